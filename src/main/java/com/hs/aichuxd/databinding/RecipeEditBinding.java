/*
 * Binds an edit screen with a text input, a back icon, a RecyclerView and an add button. bind
 * checks nine IDs one after another and throws a NullPointerException naming the first that the
 * root lacks. When all are present, it passes every view to the private constructor, which keeps
 * four of them as public fields. The two titles, two line layouts and the top bar must exist in
 * the layout but cannot be reached through the binding.
 */
package com.hs.aichuxd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hs.aichuxd.R;

public final class RecipeEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with ID edit_detail; the field name does not match that ID.
   */
  @NonNull
  public final EditText etDetail;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvRecipe;

  @NonNull
  public final TextView tvAdd;

  private RecipeEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etDetail,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvRecipe, @NonNull TextView tvAdd,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle1, @NonNull LinearLayout vLine,
      @NonNull LinearLayout vLine1, @NonNull ConstraintLayout vTop) {
    this.rootView = rootView;
    this.etDetail = etDetail;
    this.ivBack = ivBack;
    this.rvRecipe = rvRecipe;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; attaching happens by hand so bind always receives the
    // inflated root, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bdyyd1xyp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeEditBinding bind(@NonNull View rootView) {
    int id;
    // If tv_title1 is missing, the checks for edit_detail through tv_title pass, the break leaves
    // id set to tv_title1, and that resource name goes into the exception message.
    missingId: {
      id = R.id.edit_detail;
      EditText etDetail = rootView.findViewById(id);
      if (etDetail == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_recipe;
      RecyclerView rvRecipe = rootView.findViewById(id);
      if (rvRecipe == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.v_line;
      LinearLayout vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line1;
      LinearLayout vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_top;
      ConstraintLayout vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; the child views have already
      // been type-checked by their assignments above.
      return new RecipeEditBinding((ConstraintLayout) rootView, etDetail, ivBack, rvRecipe, tvAdd,
          tvTitle, tvTitle1, vLine, vLine1, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
