/*
 * Holds the back and save buttons and the category text field of layout ug333ki on a
 * ConstraintLayout root. inflate builds the views and passes them to bind, which resolves all
 * three by id before building the holder.
 */
package com.hs.aichuxd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hs.aichuxd.R;

/**
 * Binding for layout ug333ki (add or rename a category).
 */
public final class Ug333kiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText editCategory;

  private Ug333kiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBack, @NonNull TextView btnSave, @NonNull EditText editCategory) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.editCategory = editCategory;
  }

  @NonNull
  public static Ug333kiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params only; the root is added afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ug333ki, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ug333kiBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run back, save, field; the first null breaks out with id still on that view, so the
    // error names only that one.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edit_category;
      EditText editCategory = rootView.findViewById(id);
      if (editCategory == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all three views are found; another root type
      // throws ClassCastException.
      return new Ug333kiBinding((ConstraintLayout) rootView, btnBack, btnSave, editCategory);
    }
    // A missing view ends as a NullPointerException naming its resource, not as a partial binding.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
