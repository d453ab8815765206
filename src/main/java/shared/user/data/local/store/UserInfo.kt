/*
 * Each property reads or writes one key in the preferences at the moment it is used, so nothing is
 * cached in this object. Entities are stored as JSON strings through Gson.
 */
package shared.user.data.local.store

import android.content.Context
import android.content.SharedPreferences
import com.app.ui.utils.BaseApplication
import com.google.gson.Gson
import com.hs.aichuxd.network.acxd.data.AcxdMatchedUserInfoEntity
import com.qualator.youdaoti.network.user.data.AcxdUserInfoEntity

/**
 * The session: token, user, role and partner, kept in SharedPreferences "GLOBAL_SP", where
 * `app.common.util.TokenStore` reads the token (`SAVE_TOKEN`), so a login survives a restart.
 */
object UserInfo {
    private val gson = Gson()

    private val prefs: SharedPreferences
        get() = BaseApplication.app.getSharedPreferences("GLOBAL_SP", Context.MODE_PRIVATE)

    /**
     * An absent token reads as an empty string, never null, and isLogin depends on exactly that.
     */
    var token: String
        get() = prefs.getString("SAVE_TOKEN", "") ?: ""
        set(value) = prefs.edit().putString("SAVE_TOKEN", value).apply()

    var userInfo: AcxdUserInfoEntity?
        get() = prefs.getString("USER_INFO", null)?.let { gson.fromJson(it, AcxdUserInfoEntity::class.java) }
        set(value) = prefs.edit().putString("USER_INFO", value?.let { gson.toJson(it) }).apply()

    /** 1 feeder, 2 eater, 0 not chosen. */
    var roleType: Int
        get() = prefs.getInt("ROLE_TYPE", 0)
        set(value) = prefs.edit().putInt("ROLE_TYPE", value).apply()

    var matchedUserInfo: AcxdMatchedUserInfoEntity?
        get() = prefs.getString("MATCHED_USER", null)?.let { gson.fromJson(it, AcxdMatchedUserInfoEntity::class.java) }
        set(value) = prefs.edit().putString("MATCHED_USER", value?.let { gson.toJson(it) }).apply()

    fun isLogin(): Boolean = token.isNotEmpty()

    fun logout() {
        // After logout the getters fall back to their defaults: an empty token, no user or
        // partner, and role 0.
        prefs.edit().remove("SAVE_TOKEN").remove("USER_INFO").remove("ROLE_TYPE").remove("MATCHED_USER").apply()
    }
}
