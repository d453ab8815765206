/*
 * Wraps a mutable ArrayList of recipes in one serializable value.
 */
package com.hs.aichuxd.network.acxd.data

import androidx.annotation.Keep
import java.io.Serializable
import java.util.ArrayList

@Keep
data class AcxdRecipeListEntity(
    val list: ArrayList<AcxdRecipeEntity>
) : Serializable
