/*
 * Holds one order with its food totals, remark, status and times, and its items, which are also
 * Serializable, so the whole order serializes together.
 */
package com.hs.aichuxd.network.acxd.data

import androidx.annotation.Keep

import java.io.Serializable
import java.util.ArrayList

@Keep
data class AcxdOrderEntity(
    val id: Int,
    val app_id: Int,
    val match_bind_id: Int,
    val food_total_num: Int,
    val food_name: String,
    val remark: String,
    val status: Int,
    val created_at: String,
    val updated_at: String,
    val created_at_timestamp: Long,
    val order_items: ArrayList<AcxdOrderItemEntity>
) : Serializable
