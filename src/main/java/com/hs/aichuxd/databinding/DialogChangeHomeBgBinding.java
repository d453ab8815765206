/*
 * Holds typed references to the close button and background list of dialog_change_home_bg, so
 * callers need no repeated findViewById. inflate builds the view tree and passes it to bind, which
 * looks up each child once and wraps them with the ConstraintLayout root returned by getRoot.
 */
package com.hs.aichuxd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hs.aichuxd.R;

/**
 * Binding for the R.layout.dialog_change_home_bg dialog: the list of backgrounds and a close
 * button.
 */
public final class DialogChangeHomeBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final RecyclerView rvBg;

  private DialogChangeHomeBgBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivClose,
      @NonNull RecyclerView rvBg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvBg = rvBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeHomeBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still uses parent for layout params; the root is added by hand
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_change_home_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeHomeBgBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves this labeled block by break with id still set to that view, so the
    // error names only the first missing view.
    missingId: {
      id = R.id.iv_close;
      TextView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_bg;
      RecyclerView rvBg = rootView.findViewById(id);
      if (rvBg == null) {
        break missingId;
      }

      return new DialogChangeHomeBgBinding((ConstraintLayout) rootView, ivClose, rvBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
