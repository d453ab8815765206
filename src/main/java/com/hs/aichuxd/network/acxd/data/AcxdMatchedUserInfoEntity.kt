/*
 * Holds the profile picture, nickname, role type, day count and date of a matched user; role type
 * and day default to 0.
 */
package com.hs.aichuxd.network.acxd.data

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class AcxdMatchedUserInfoEntity(
    val matched_user_headimgurl: String,

    var matched_user_nickname: String,

    val matched_role_type: Int = 0,

    var matched_day: Int = 0,

    var matched_date: String

) : Serializable
