/*
 * Binds layout a7ubo6zjh, which contains three EditTexts, several ImageViews including a
 * ShapeableImageView, TextViews and ConstraintLayout containers. inflate creates the tree
 * detached, attaches it if asked, and passes the root to bind. bind resolves seventeen ids in
 * alphabetical order and stops at the first absent view. Eleven of those views become public final
 * fields; ivArrow, tvTitle1 to tvTitle4 and vTop are dropped after the check, yet removing any of
 * them from the layout still makes bind throw.
 */
package com.hs.aichuxd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.hs.aichuxd.R;

public final class A7ubo6zjhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editCategory;

  @NonNull
  public final EditText editDetail;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeletePic;

  @NonNull
  public final ShapeableImageView ivRecipePic;

  @NonNull
  public final ImageView ivSoldOutSwitch;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final ConstraintLayout vAddPic;

  @NonNull
  public final ConstraintLayout vCategory;

  @NonNull
  public final ConstraintLayout vShowPic;

  /**
   * Arguments are positional and many share a type, so this order must match the call at the end
   * of bind exactly; swapping two ImageView or ConstraintLayout arguments still compiles but wires
   * the wrong view to a field.
   */
  private A7ubo6zjhBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editCategory,
      @NonNull EditText editDetail, @NonNull EditText editName, @NonNull ImageView ivArrow,
      @NonNull ImageView ivBack, @NonNull ImageView ivDeletePic,
      @NonNull ShapeableImageView ivRecipePic, @NonNull ImageView ivSoldOutSwitch,
      @NonNull TextView tvAdd, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull TextView tvTitle3, @NonNull TextView tvTitle4, @NonNull ConstraintLayout vAddPic,
      @NonNull ConstraintLayout vCategory, @NonNull ConstraintLayout vShowPic,
      @NonNull ConstraintLayout vTop) {
    this.rootView = rootView;
    this.editCategory = editCategory;
    this.editDetail = editDetail;
    this.editName = editName;
    this.ivBack = ivBack;
    this.ivDeletePic = ivDeletePic;
    this.ivRecipePic = ivRecipePic;
    this.ivSoldOutSwitch = ivSoldOutSwitch;
    this.tvAdd = tvAdd;
    this.vAddPic = vAddPic;
    this.vCategory = vCategory;
    this.vShowPic = vShowPic;
  }

  @NonNull
  public static A7ubo6zjhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root while parent still supplies layout
    // params; addView then attaches it, which needs parent non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.a7ubo6zjh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A7ubo6zjhBinding bind(@NonNull View rootView) {
    // Id of the first required view that is missing
    int id;
    // On a failed lookup, break leaves this block with id still holding the id just searched; for
    // example, if v_category is the first one missing, the fourteen earlier lookups succeed, id
    // ends as R.id.v_category and the exception below names it.
    missingId: {
      id = R.id.edit_category;
      EditText editCategory = rootView.findViewById(id);
      if (editCategory == null) {
        break missingId;
      }

      id = R.id.edit_detail;
      EditText editDetail = rootView.findViewById(id);
      if (editDetail == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete_pic;
      ImageView ivDeletePic = rootView.findViewById(id);
      if (ivDeletePic == null) {
        break missingId;
      }

      id = R.id.iv_recipe_pic;
      // The generic findViewById result is cast at this assignment, so if the id names a view that
      // is not a ShapeableImageView, a ClassCastException is thrown instead of the missing-view
      // error.
      ShapeableImageView ivRecipePic = rootView.findViewById(id);
      if (ivRecipePic == null) {
        break missingId;
      }

      id = R.id.iv_sold_out_switch;
      ImageView ivSoldOutSwitch = rootView.findViewById(id);
      if (ivSoldOutSwitch == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title4;
      TextView tvTitle4 = rootView.findViewById(id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.v_add_pic;
      ConstraintLayout vAddPic = rootView.findViewById(id);
      if (vAddPic == null) {
        break missingId;
      }

      id = R.id.v_category;
      ConstraintLayout vCategory = rootView.findViewById(id);
      if (vCategory == null) {
        break missingId;
      }

      id = R.id.v_show_pic;
      ConstraintLayout vShowPic = rootView.findViewById(id);
      if (vShowPic == null) {
        break missingId;
      }

      id = R.id.v_top;
      ConstraintLayout vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      // This cast needs the root passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException even when all seventeen children are present.
      return new A7ubo6zjhBinding((ConstraintLayout) rootView, editCategory, editDetail, editName,
          ivArrow, ivBack, ivDeletePic, ivRecipePic, ivSoldOutSwitch, tvAdd, tvTitle1, tvTitle2,
          tvTitle3, tvTitle4, vAddPic, vCategory, vShowPic, vTop);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like id/v_category.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
