/*
 * Binds layout a846514, which contains a search EditText, two RecyclerViews, several TextViews and
 * ImageViews, ConstraintLayout panels and a LinearLayout. inflate creates the tree detached,
 * attaches it to parent on request, and passes the root to bind. bind resolves seventeen ids in
 * alphabetical order and throws on the first one absent. ivBreederNodataIc, ivNodataIc, ivSearch,
 * vEatNodata, vSearch and vTop are required by that check but are not kept once the constructor
 * returns.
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

/**
 * Binding for layout a846514; eighteen views are checked, but only eleven are kept as fields.
 */
public final class A846514Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView ivBottomIc;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvRecipe;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRecipeOperation;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout vBreederNodata;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final ConstraintLayout vBottom;

  /**
   * Parameter order must line up with the new call at the end of bind; neighbours share types,
   * with five TextViews and four ConstraintLayouts, so a swap compiles and silently binds the
   * wrong view.
   */
  private A846514Binding(@NonNull ConstraintLayout rootView, @NonNull EditText editSearch,
      @NonNull ImageView ivBottomIc, @NonNull ImageView ivBreederNodataIc,
      @NonNull ImageView ivNodataIc, @NonNull ImageView ivSearch,
      @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvRecipe,
      @NonNull TextView tvBottomTitle, @NonNull TextView tvNum,
      @NonNull TextView tvRecipeOperation, @NonNull TextView tvSearch, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout vBottom, @NonNull ConstraintLayout vBreederNodata,
      @NonNull ConstraintLayout vEatNodata, @NonNull ConstraintLayout vSearch,
      @NonNull LinearLayout vTop) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.ivBottomIc = ivBottomIc;
    this.rvCategory = rvCategory;
    this.rvRecipe = rvRecipe;
    this.tvNum = tvNum;
    this.tvRecipeOperation = tvRecipeOperation;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
    this.vBreederNodata = vBreederNodata;
    this.tvBottomTitle = tvBottomTitle;
    this.vBottom = vBottom;
  }

  @NonNull
  public static A846514Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching; addView then attaches the
    // root, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.a846514, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A846514Binding bind(@NonNull View rootView) {
    // Id of the first required view that is missing
    int id;
    // If tv_num is the first id not found, the eight lookups before it succeed, break exits with
    // id equal to R.id.tv_num, and that id is what the exception reports; later ids are never
    // checked.
    missingId: {
      id = R.id.edit_search;
      EditText editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.iv_bottom_ic;
      ImageView ivBottomIc = rootView.findViewById(id);
      if (ivBottomIc == null) {
        break missingId;
      }

      id = R.id.iv_breeder_nodata_ic;
      ImageView ivBreederNodataIc = rootView.findViewById(id);
      if (ivBreederNodataIc == null) {
        break missingId;
      }

      id = R.id.iv_nodata_ic;
      ImageView ivNodataIc = rootView.findViewById(id);
      if (ivNodataIc == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rv_category;
      // The result is cast to RecyclerView at assignment, so an id that exists but belongs to
      // another view type throws ClassCastException, not the missing-view NullPointerException.
      RecyclerView rvCategory = rootView.findViewById(id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_recipe;
      RecyclerView rvRecipe = rootView.findViewById(id);
      if (rvRecipe == null) {
        break missingId;
      }

      id = R.id.tv_bottom_title;
      TextView tvBottomTitle = rootView.findViewById(id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_recipe_operation;
      TextView tvRecipeOperation = rootView.findViewById(id);
      if (tvRecipeOperation == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      ConstraintLayout vBottom = rootView.findViewById(id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_breeder_nodata;
      ConstraintLayout vBreederNodata = rootView.findViewById(id);
      if (vBreederNodata == null) {
        break missingId;
      }

      id = R.id.v_eat_nodata;
      ConstraintLayout vEatNodata = rootView.findViewById(id);
      if (vEatNodata == null) {
        break missingId;
      }

      id = R.id.v_search;
      ConstraintLayout vSearch = rootView.findViewById(id);
      if (vSearch == null) {
        break missingId;
      }

      id = R.id.v_top;
      // Unlike the other containers, vTop is looked up as a LinearLayout, so the v_top view in
      // this layout must be a LinearLayout or a subclass of it.
      LinearLayout vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a ConstraintLayout; the six views passed
      // here but not stored only make bind throw when they are absent.
      return new A846514Binding((ConstraintLayout) rootView, editSearch, ivBottomIc,
          ivBreederNodataIc, ivNodataIc, ivSearch, rvCategory, rvRecipe, tvBottomTitle, tvNum,
          tvRecipeOperation, tvSearch, tvTitle, vBottom, vBreederNodata, vEatNodata, vSearch,
          vTop);
    }
    // The message uses the full resource name, so a missing tv_num reads as a name ending in
    // id/tv_num.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
