/*
 * Exposes a ConstraintLayout as the binding root, and getRoot returns the layout kept in the
 * rootView field.
 */
package com.hs.aichuxd.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BlankScreenBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
