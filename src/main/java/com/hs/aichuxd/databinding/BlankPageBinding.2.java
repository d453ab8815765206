package com.hs.aichuxd.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a root view but has no constructor or bind method, so the field is only ever null and
 * getRoot returns null despite the annotation.
 */
public final class BlankPageBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout root;

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return root;
    }

}
