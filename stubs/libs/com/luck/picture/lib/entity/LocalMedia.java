// Stands in for PictureSelector v2's com.luck.picture.lib.entity.LocalMedia (not served here): one
// picked image as a file of the app (path) and, when compression was asked, its JPEG (compressPath).
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
