/*
 * Wraps a list of orders in one Serializable object.
 */
package com.hs.aichuxd.network.acxd.data

import androidx.annotation.Keep

import java.io.Serializable
import java.util.ArrayList

@Keep
data class AcxdOrderListEntity(
    val list: ArrayList<AcxdOrderEntity>
) : Serializable
