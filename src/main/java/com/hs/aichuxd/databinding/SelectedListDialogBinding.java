/*
 * Binds a dialog layout that holds a RecyclerView of selected items and a cancel text view.
 * inflate inflates the layout and hands it to bind, which looks up both IDs in order. It then
 * constructs the binding or throws a NullPointerException naming the first ID missing. Both
 * looked-up views are stored as public fields.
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

public final class SelectedListDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSelected;

  /**
   * Filled from the view with ID tv_cancle, so any layout change must keep that exact ID.
   */
  @NonNull
  public final TextView tvCancel;

  private SelectedListDialogBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvSelected,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvSelected = rvSelected;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.bbn8wfe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedListDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_selected;
      RecyclerView rvSelected = rootView.findViewById(id);
      if (rvSelected == null) {
        break missingId;
      }

      // Reached only when rv_selected was found; if tv_cancle is then absent, id still holds
      // tv_cancle and that name is reported.
      id = R.id.tv_cancle;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      return new SelectedListDialogBinding((ConstraintLayout) rootView, rvSelected, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
