/*
 * Holds the confirm button and two option views of fragment_character_selection. inflate creates
 * the views and bind resolves the three children in a fixed order, confirm, option one, option
 * two, then wraps them with the ConstraintLayout root.
 */
package com.hs.aichuxd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hs.aichuxd.R;

/**
 * Binding for the R.layout.fragment_character_selection page: the two roles and the confirm
 * button.
 */
public final class FragmentCharacterSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView optionOne;

  @NonNull
  public final TextView optionTwo;

  private FragmentCharacterSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView optionOne, @NonNull TextView optionTwo) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCharacterSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true the root is added to
    // parent afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.fragment_character_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCharacterSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that failed; if both
    // options were missing, only option_one is reported because lookup stops at the first gap.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.option_one;
      TextView optionOne = rootView.findViewById(id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.option_two;
      TextView optionTwo = rootView.findViewById(id);
      if (optionTwo == null) {
        break missingId;
      }

      return new FragmentCharacterSelectionBinding((ConstraintLayout) rootView, btnConfirm,
          optionOne, optionTwo);
    }
    // A failed lookup ends as a NullPointerException carrying the resource name, never as a
    // partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
