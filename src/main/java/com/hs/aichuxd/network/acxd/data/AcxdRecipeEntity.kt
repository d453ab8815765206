/*
 * Holds one recipe's data as a serializable value.
 */
package com.hs.aichuxd.network.acxd.data

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Only orderNum is mutable, and it defaults to 0 when omitted.
 */
@Keep
data class AcxdRecipeEntity(
    val id: Int,
    val app_id: Int,
    val match_bind_id: Int,
    val category_id: Int,
    val food_name: String,
    val image: String,
    val full_image: String,
    val description: String,
    val sale_status: Int,
    val sale_num: Int,
    var orderNum: Int = 0
) : Serializable
