/*
 * Immutable id-and-title pair that can be Java-serialized via Serializable.
 */
package com.hs.aichuxd.entity

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class AcxdBottomSelectedEntity(
    val selectedId: Int,
    val title: String
) : Serializable {
}
