/*
 * Diary entry holding its comments and images; only view_status and my_like_status are var, so
 * just those two can be updated in place.
 */
package com.hs.aichuxd.network.acxd.data

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class AcxdDiaryEntity(
    val id: Int,
    val app_id: Int,
    val uid: Int,
    val content: String,
    val images: String,
    val expression_id: Int,
    var view_status: Int,
    var my_like_status: Int,
    val other_like_status: Int,
    val created_at: String,
    val updated_at: String,
    val full_images: ArrayList<String>,
    val comment_list: ArrayList<AcxdDiaryCommentEntity>,
    val nick_name: String
)
