/*
 * Pairs a presigned URL string with a relative URL string.
 */
package com.hs.aichuxd.network.acxd.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AcxdRecipePicUpdateEntity(
    val presigned_url: String,
    val relative_url: String
) : Serializable
