/*
 * Serializable, immutable pairing of an integer imageId with a title.
 */
package com.hs.aichuxd.network.acxd.data

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class AcxdExpressionEntity(
    val imageId: Int,
    val title: String
) : Serializable {
}
