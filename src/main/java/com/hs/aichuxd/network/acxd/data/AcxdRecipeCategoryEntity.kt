/*
 * Holds one recipe category: its name, status, bound match id and its system_category value.
 */
package com.hs.aichuxd.network.acxd.data

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class AcxdRecipeCategoryEntity(
    val id: Int,
    val app_id: Int,
    val category_name: String,
    val match_bind_id: Int,
    val status: Int,
    val system_category: Int
) : Serializable
