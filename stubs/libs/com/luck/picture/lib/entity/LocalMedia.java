// Stands in for PictureSelector v2's com.luck.picture.lib.entity.LocalMedia (not served here): one
// picked image as its compressed JPEG in the app's files (compressPath).
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
