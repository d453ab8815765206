/*
 * Exposes a CoordinatorLayout field as this binding's root through the ViewBinding contract; it
 * holds no child view references.
 */
package com.hs.aichuxd.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorPageBinding implements ViewBinding {
    @NonNull
    private CoordinatorLayout root;

    @Override
    public @NonNull CoordinatorLayout getRoot() {
        return root;
    }

}
