// Stands in for PictureSelector v2's com.luck.picture.lib.config.PictureMimeType (not served here).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    /** The choose mode for images, the only mode the app opens. */
    public static int ofImage() {
        return 1;
    }
}
