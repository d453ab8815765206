package com.hs.aichuxd.utils

import com.luck.picture.lib.engine.ImageEngine

/**
 * The image engine the dish editor hands to the picture picker.
 */
object PictureEngine {
    /**
     * A new engine per call; every member keeps its interface default.
     */
    fun createEngine(): ImageEngine = object : ImageEngine {}
}
