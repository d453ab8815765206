/*
 * Holds the add and confirm buttons and the category list of fragment_recipe_category_manager on a
 * ConstraintLayout root. inflate builds the views and bind resolves all three by id before getRoot
 * can hand out the root.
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
 * Binding for layout fragment_recipe_category_manager (category management).
 */
public final class FragmentRecipeCategoryManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The constructor is private, so instances come only from bind once every view is found.
   */
  private FragmentRecipeCategoryManagerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAdd, @NonNull TextView btnConfirm, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnConfirm = btnConfirm;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentRecipeCategoryManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false borrows parent's layout params; the root is added next, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recipe_category_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipeCategoryManagerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run add, confirm, list; the first null breaks out with id still set to that view, so
    // only it is named in the error.
    missingId: {
      id = R.id.btn_add;
      TextView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentRecipeCategoryManagerBinding((ConstraintLayout) rootView, btnAdd, btnConfirm, recyclerView);
    }
    // The failing id becomes its resource name in a NullPointerException, never a partial binding.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
