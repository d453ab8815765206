/*
 * Carries a user's profile and session token as nullable fields defaulting to null, made
 * Serializable.
 */
package com.qualator.youdaoti.network.user.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AcxdUserInfoEntity(
    val id: Int? = null,
    val avatar: String? = null,
    var nick_name: String? = null,
    val token: String? = null,
    val phone: String? = null,
    val invitation_code: String? = null
) : Serializable
