/*
 * Holds one order line: a food id and count tied to an order id, plus the food's name, image,
 * description and sale count.
 */
package com.hs.aichuxd.network.acxd.data

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class AcxdOrderItemEntity(
    val id: Int,
    val app_id: Int,
    val match_bind_id: Int,
    val order_id: Int,
    val food_id: Int,
    val food_num: Int,
    val created_at: String,
    val updated_at: String,
    val full_image: String,
    val sale_num: Int,
    val food_name: String,
    val description: String,

    ) : Serializable
