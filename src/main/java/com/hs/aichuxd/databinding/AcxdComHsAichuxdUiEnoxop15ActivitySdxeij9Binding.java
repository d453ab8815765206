/*
 * Gives ViewBinding a LinearLayout root with no typed children; getRoot reads the private rootView
 * field and does nothing more.
 */
package com.hs.aichuxd.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AcxdComHsAichuxdUiEnoxop15ActivitySdxeij9Binding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
