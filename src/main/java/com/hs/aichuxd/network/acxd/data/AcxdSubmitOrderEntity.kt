/*
 * Pairs a food id with a count as a serializable value.
 */
package com.hs.aichuxd.network.acxd.data

import java.io.Serializable

data class AcxdSubmitOrderEntity(
    val food_id: Int,
    val count: Int
) : Serializable
