package com.hs.aichuxd.utils

import com.luck.picture.lib.style.PictureParameterStyle

/** The picker's look, as the screens pass it to PictureSelector's setPictureStyle. */
object PictureSelectorUtils {
    /**
     * A fresh default style on each call, so callers never share one instance.
     */
    fun pictureStyle(): PictureParameterStyle = PictureParameterStyle()
}
