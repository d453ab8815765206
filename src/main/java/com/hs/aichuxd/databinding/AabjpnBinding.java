/*
 * Wraps the view tree of R.layout.aabjpn so callers reach its child views through typed fields
 * instead of repeated lookups. inflate builds the tree from the layout and hands it to bind, which
 * looks up sixteen ids in a fixed order and throws on the first one that is absent. Only when
 * every lookup succeeds does bind call the private constructor, which keeps twelve of those views
 * plus the root. The fields are final, so a binding stays tied to the one tree it was built from.
 */
package com.hs.aichuxd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.hs.aichuxd.R;

/**
 * Binding for R.layout.aabjpn. The root and the twelve public child views are fixed once bind
 * succeeds, and none of them is ever null.
 */
public final class AabjpnBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts the view it is given to ConstraintLayout, so a tree with
   * another root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ShapeableImageView oneRecipeImage;

  @NonNull
  public final ShapeableImageView recipeResultImage;

  @NonNull
  public final TextView aginText;

  @NonNull
  public final TextView animationTitle;

  @NonNull
  public final TextView oneRecipeName;

  @NonNull
  public final TextView recipeResultTitle;

  @NonNull
  public final ConstraintLayout animationView;

  @NonNull
  public final ConstraintLayout moreRecipeView;

  @NonNull
  public final ConstraintLayout noDataView;

  @NonNull
  public final ConstraintLayout oneRecipeView;

  @NonNull
  public final LinearLayout moreResultView;

  /**
   * Only bind calls this, after every lookup has returned a view; the parameter moreResultLayout
   * is stored under the field name moreResultView.
   */
  private AabjpnBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView animationImage,
      @NonNull ImageView backImage, @NonNull ImageView noDataImage,
      @NonNull ShapeableImageView oneRecipeImage, @NonNull ShapeableImageView recipeResultImage,
      @NonNull TextView aginText, @NonNull TextView animationTitle,
      @NonNull TextView oneRecipeName, @NonNull TextView recipeResultTitle,
      @NonNull ConstraintLayout animationView, @NonNull ConstraintLayout moreRecipeView,
      @NonNull LinearLayout moreResultLayout, @NonNull ConstraintLayout noDataView,
      @NonNull ConstraintLayout oneRecipeView, @NonNull LinearLayout oneResultLayout,
      @NonNull ConstraintLayout topView) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.oneRecipeImage = oneRecipeImage;
    this.recipeResultImage = recipeResultImage;
    this.aginText = aginText;
    this.animationTitle = animationTitle;
    this.oneRecipeName = oneRecipeName;
    this.recipeResultTitle = recipeResultTitle;
    this.animationView = animationView;
    this.moreRecipeView = moreRecipeView;
    this.noDataView = noDataView;
    this.oneRecipeView = oneRecipeView;
    this.moreResultView = moreResultLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false so that the parent, if any, only supplies layout params,
   * then adds the root itself when asked; passing true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static AabjpnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.aabjpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree as well, such as one set by an activity's setContentView.
   * All sixteen ids must be found under rootView, including four whose views the binding keeps no
   * field for.
   */
  @NonNull
  public static AabjpnBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error below can name it.
    int id;
    // Leaving this labeled block by break skips the constructor and falls through to the throw,
    // with id still holding the id whose lookup returned null. Example: if iv_animation is found
    // but iv_back is not, id equals R.id.iv_back at the break, the message names that id, and the
    // later ids are never looked up.
    missingId: {
      id = R.id.iv_animation;
      ImageView animationImage = rootView.findViewById(id);
      if (animationImage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_nodata;
      ImageView noDataImage = rootView.findViewById(id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.iv_one_recipe;
      ShapeableImageView oneRecipeImage = rootView.findViewById(id);
      if (oneRecipeImage == null) {
        break missingId;
      }

      id = R.id.iv_recipe_result;
      ShapeableImageView recipeResultImage = rootView.findViewById(id);
      if (recipeResultImage == null) {
        break missingId;
      }

      id = R.id.tv_agin;
      TextView aginText = rootView.findViewById(id);
      if (aginText == null) {
        break missingId;
      }

      id = R.id.tv_animation_title;
      TextView animationTitle = rootView.findViewById(id);
      if (animationTitle == null) {
        break missingId;
      }

      id = R.id.tv_one_recipe_name;
      TextView oneRecipeName = rootView.findViewById(id);
      if (oneRecipeName == null) {
        break missingId;
      }

      id = R.id.tv_recipe_result_title;
      TextView recipeResultTitle = rootView.findViewById(id);
      if (recipeResultTitle == null) {
        break missingId;
      }

      id = R.id.v_animation;
      ConstraintLayout animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.v_more_recipe;
      ConstraintLayout moreRecipeView = rootView.findViewById(id);
      if (moreRecipeView == null) {
        break missingId;
      }

      id = R.id.v_more_result;
      LinearLayout moreResultLayout = rootView.findViewById(id);
      if (moreResultLayout == null) {
        break missingId;
      }

      id = R.id.v_nodata;
      ConstraintLayout noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.v_one_recipe;
      ConstraintLayout oneRecipeView = rootView.findViewById(id);
      if (oneRecipeView == null) {
        break missingId;
      }

      id = R.id.v_one_result;
      LinearLayout oneResultLayout = rootView.findViewById(id);
      if (oneResultLayout == null) {
        break missingId;
      }

      id = R.id.v_top;
      ConstraintLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views, which is what lets every field be
      // non-null.
      return new AabjpnBinding((ConstraintLayout) rootView, animationImage, backImage, noDataImage,
          oneRecipeImage, recipeResultImage, aginText, animationTitle, oneRecipeName,
          recipeResultTitle, animationView, moreRecipeView, moreResultLayout, noDataView,
          oneRecipeView, oneResultLayout, topView);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
