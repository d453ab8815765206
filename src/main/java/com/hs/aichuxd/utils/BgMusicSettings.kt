package com.hs.aichuxd.utils

import android.content.Context
import android.content.SharedPreferences
import com.app.ui.utils.BaseApplication

/**
 * Home's background and music, kept in SharedPreferences so the choice survives a restart.
 * bgRes: drawable id, 0 = not chosen; musicRes: raw id, -1 = not chosen, 101 = silent.
 */
object BgMusicSettings {
    /**
     * Looked up on every access rather than held.
     */
    private val prefs: SharedPreferences
        get() = BaseApplication.app.getSharedPreferences("BG_MUSIC_SP", Context.MODE_PRIVATE)

    /**
     * apply() writes in the background. A read straight after still sees the new value.
     */
    var bgRes: Int
        get() = prefs.getInt("bgRes", 0)
        set(value) = prefs.edit().putInt("bgRes", value).apply()

    var musicRes: Int
        get() = prefs.getInt("musicRes", -1)
        set(value) = prefs.edit().putInt("musicRes", value).apply()
}
