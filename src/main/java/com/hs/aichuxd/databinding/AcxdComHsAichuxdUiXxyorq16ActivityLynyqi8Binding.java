/*
 * Implements ViewBinding for a layout whose root is a LinearLayout, and getRoot hands back the
 * view kept in rootView.
 */
package com.hs.aichuxd.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AcxdComHsAichuxdUiXxyorq16ActivityLynyqi8Binding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
