/*
 * Immutable record of one item held in a diary entry's comment_list, carrying author fields and
 * two forms of creation time.
 */
package com.hs.aichuxd.network.acxd.data

import androidx.annotation.Keep

@Keep
data class AcxdDiaryCommentEntity(
    val id: Int,
    val app_id: Int,
    val uid: Int,
    val mood_id: Int,
    val content: String,
    val created_at: String,
    val updated_at: String,
    val nick_name: String,
    val avatar: String,
    val phone: String,
    val created_at_timestamp: Long
)
