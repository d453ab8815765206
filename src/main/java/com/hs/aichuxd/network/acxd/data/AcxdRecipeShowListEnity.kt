/*
 * Groups recipes under one category's id and name as a serializable value.
 */
package com.hs.aichuxd.network.acxd.data

import androidx.annotation.Keep
import java.io.Serializable
import java.util.ArrayList

@Keep
data class AcxdRecipeShowListEnity(
    val categoryId: Int,
    val categoryName: String,
    val recipeList: ArrayList<AcxdRecipeEntity>
) : Serializable
