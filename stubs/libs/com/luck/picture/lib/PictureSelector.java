// Stands in for PictureSelector v2's entry class (com.luck.picture.lib.PictureSelector), which no
// registry here serves: the gallery and the camera are the system's picker and capture intents.
package com.luck.picture.lib;

import androidx.fragment.app.Fragment;

public final class PictureSelector {
    private final Fragment fragment;

    private PictureSelector(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    /**
     * Both ignore chooseMode and pick images only.
     */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(fragment, false);
    }

    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(fragment, true);
    }
}
