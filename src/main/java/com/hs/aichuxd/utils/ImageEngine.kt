package com.hs.aichuxd.utils

/** The picker's image engine; the PictureSelector replacement draws nothing itself, so it is empty. */
object ImageEngine {
    /**
     * A new engine on each call; every member keeps its interface default.
     */
    fun create(): com.luck.picture.lib.engine.ImageEngine = object : com.luck.picture.lib.engine.ImageEngine {}
}
