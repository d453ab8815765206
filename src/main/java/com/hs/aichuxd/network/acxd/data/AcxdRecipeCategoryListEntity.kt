/*
 * Wraps a mutable ArrayList of recipe categories in one serializable value.
 */
package com.hs.aichuxd.network.acxd.data

import androidx.annotation.Keep
import java.io.Serializable
import java.util.ArrayList

@Keep
data class AcxdRecipeCategoryListEntity(
    val list: ArrayList<AcxdRecipeCategoryEntity>
) : Serializable
