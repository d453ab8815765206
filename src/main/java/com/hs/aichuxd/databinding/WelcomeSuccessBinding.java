/*
 * Binds a welcome-result screen with two icons, a finish button, success and welcome texts, and a
 * top container. inflate inflates the layout and calls bind, which searches for six IDs in
 * sequence. bind either constructs the binding or throws a NullPointerException with the first
 * missing ID's resource name. Only tvFinish is kept as a field; every other lookup only confirms
 * that the view exists.
 */
package com.hs.aichuxd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hs.aichuxd.R;

public final class WelcomeSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child view reachable from this binding; the other five are checked in bind but
   * dropped by the constructor.
   */
  @NonNull
  public final TextView tvFinish;

  private WelcomeSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIc1,
      @NonNull ImageView ivIc2, @NonNull TextView tvFinish, @NonNull TextView tvSuccess,
      @NonNull TextView tvWelcome, @NonNull ConstraintLayout vTop) {
    this.rootView = rootView;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params during inflation, while attaching is done by hand
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.bquep6li, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each findViewById, it names the view that failed: with iv_ic2
    // missing, iv_ic1 passes, the break fires, and the message reports iv_ic2.
    missingId: {
      id = R.id.iv_ic1;
      ImageView ivIc1 = rootView.findViewById(id);
      if (ivIc1 == null) {
        break missingId;
      }

      id = R.id.iv_ic2;
      ImageView ivIc2 = rootView.findViewById(id);
      if (ivIc2 == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = rootView.findViewById(id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = rootView.findViewById(id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = rootView.findViewById(id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.v_top;
      ConstraintLayout vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      return new WelcomeSuccessBinding((ConstraintLayout) rootView, ivIc1, ivIc2, tvFinish, tvSuccess,
          tvWelcome, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
