/*
 * Exposes a NestedScrollView as the binding root, so getRoot returns the scroll container held in
 * rootView.
 */
package com.hs.aichuxd.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ScrollPageBinding implements ViewBinding {
  @NonNull
  private NestedScrollView rootView;

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
