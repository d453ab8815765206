/*
 * Exposes a ConstraintLayout field as this binding's root through the ViewBinding contract; it
 * holds no child view references.
 */
package com.hs.aichuxd.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EmptyPageBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout root;

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return root;
    }

}
