/*
 * Binds a list screen with a back icon, a RecyclerView of orders and a no-data container. inflate
 * builds the view tree and passes it to bind, which searches the root for five IDs in turn. The
 * binding is constructed only when all five are found; otherwise bind throws with the resource
 * name of the first missing ID. The no-data image and top bar are checked but not kept, so callers
 * reach only ivBack, rvOrder and vNodata.
 */
package com.hs.aichuxd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hs.aichuxd.R;

public final class OrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvOrder;

  /**
   * Typed as ConstraintLayout; if the view with ID v_nodata is of another type, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout vNodata;

  private OrderListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivNodata, @NonNull RecyclerView rvOrder,
      @NonNull ConstraintLayout vNodata, @NonNull ConstraintLayout vTop) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvOrder = rvOrder;
    this.vNodata = vNodata;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached; with attachToParent true it is added to parent afterwards,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.c9bkm7im, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so when v_top alone is missing, the earlier four succeed
    // and the thrown message names v_top.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_nodata;
      ImageView ivNodata = rootView.findViewById(id);
      if (ivNodata == null) {
        break missingId;
      }

      id = R.id.rv_order;
      RecyclerView rvOrder = rootView.findViewById(id);
      if (rvOrder == null) {
        break missingId;
      }

      id = R.id.v_nodata;
      ConstraintLayout vNodata = rootView.findViewById(id);
      if (vNodata == null) {
        break missingId;
      }

      id = R.id.v_top;
      ConstraintLayout vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      return new OrderListBinding((ConstraintLayout) rootView, ivBack, ivNodata, rvOrder, vNodata,
          vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
