package com.hs.aichuxd.utils

import com.app.ui.utils.BaseApplication

/** Where picked photos are compressed to. */
object MediaPathConfig {
    /**
     * App-private cache directory, which the system may clear when storage runs low.
     */
    fun getCachePath(): String = BaseApplication.app.cacheDir.absolutePath
}
