/*
 * Holds the back button, cover image, description and name of fragment_recipe_detail on a
 * ConstraintLayout root. inflate builds the views and bind resolves all four by id before wrapping
 * them, so every field is non-null once a binding exists.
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

/**
 * Binding for layout fragment_recipe_detail (dish detail).
 */
public final class FragmentRecipeDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * backButton is an ImageView here, while fragment_edit_diary's back_button is a TextView; each
   * bind resolves the shared id inside its own root, so each binding gets its own type.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView nameText;

  private FragmentRecipeDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull ImageView coverImage, @NonNull TextView descriptionText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.coverImage = coverImage;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
  }

  @NonNull
  public static FragmentRecipeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false uses parent only for layout params; the root is added afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recipe_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipeDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; a null result breaks out with id naming that view, and later
    // views are not searched.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four views are found; another root type
      // throws ClassCastException.
      return new FragmentRecipeDetailBinding((ConstraintLayout) rootView, backButton, coverImage, descriptionText, nameText);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
