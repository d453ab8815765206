/*
 * Holds a serializable role type that defaults to 0 when omitted.
 */
package com.hs.aichuxd.network.acxd.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AcxdRoleEntity(
    val type: Int = 0
) : Serializable
