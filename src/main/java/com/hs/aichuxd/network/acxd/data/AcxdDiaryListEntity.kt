/*
 * Holds diary entries in one mutable ArrayList field, list.
 */
package com.hs.aichuxd.network.acxd.data

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class AcxdDiaryListEntity(
    val list: ArrayList<AcxdDiaryEntity>
)
