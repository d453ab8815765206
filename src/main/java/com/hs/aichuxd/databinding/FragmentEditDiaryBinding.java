/*
 * Collects the eleven views of fragment_edit_diary under a LinearLayout root: date texts, the
 * photo list, visibility text and toggle, expression icon and tag, photo source, back and submit
 * buttons, and the content field. inflate creates the tree and bind resolves each view once by id,
 * so the caller holds them as non-null fields for as long as the binding lives.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hs.aichuxd.R;

/**
 * Binding for R.layout.fragment_edit_diary: date header, text, photos, expression and visibility.
 */
public final class FragmentEditDiaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayText;

  /**
   * dayText and yearMonthWeekText are separate views; this binding only finds them and sets no
   * text on either.
   */
  @NonNull
  public final TextView yearMonthWeekText;

  @NonNull
  public final RecyclerView photoRecycler;

  @NonNull
  public final TextView visibilityText;

  /**
   * visibilityToggle and expressionIcon are ImageViews, unlike the text fields around them, so
   * they take drawables rather than text.
   */
  @NonNull
  public final ImageView visibilityToggle;

  @NonNull
  public final ImageView expressionIcon;

  @NonNull
  public final TextView expressionTag;

  @NonNull
  public final TextView photoSourceButton;

  @NonNull
  public final TextView backButton;

  /**
   * submitButton uses the submit_button id that dialog_reply also uses; each bind searches only
   * inside its own root, so the two bindings do not clash.
   */
  @NonNull
  public final TextView submitButton;

  @NonNull
  public final EditText editContent;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentEditDiaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dayText,
      @NonNull TextView yearMonthWeekText,
      @NonNull RecyclerView photoRecycler,
      @NonNull TextView visibilityText,
      @NonNull ImageView visibilityToggle,
      @NonNull ImageView expressionIcon,
      @NonNull TextView expressionTag,
      @NonNull TextView photoSourceButton,
      @NonNull TextView backButton,
      @NonNull TextView submitButton,
      @NonNull EditText editContent) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.yearMonthWeekText = yearMonthWeekText;
    this.photoRecycler = photoRecycler;
    this.visibilityText = visibilityText;
    this.visibilityToggle = visibilityToggle;
    this.expressionIcon = expressionIcon;
    this.expressionTag = expressionTag;
    this.photoSourceButton = photoSourceButton;
    this.backButton = backButton;
    this.submitButton = submitButton;
    this.editContent = editContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here; with attachToParent true the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditDiaryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null; id then still holds that view's id,
    // so only the first missing view is reported.
    missingId: {
      id = R.id.day_text;
      TextView dayText = rootView.findViewById(id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.year_month_week_text;
      TextView yearMonthWeekText = rootView.findViewById(id);
      if (yearMonthWeekText == null) {
        break missingId;
      }

      id = R.id.photo_recycler;
      RecyclerView photoRecycler = rootView.findViewById(id);
      if (photoRecycler == null) {
        break missingId;
      }

      id = R.id.visibility_text;
      TextView visibilityText = rootView.findViewById(id);
      if (visibilityText == null) {
        break missingId;
      }

      id = R.id.visibility_toggle;
      ImageView visibilityToggle = rootView.findViewById(id);
      if (visibilityToggle == null) {
        break missingId;
      }

      id = R.id.expression_icon;
      ImageView expressionIcon = rootView.findViewById(id);
      if (expressionIcon == null) {
        break missingId;
      }

      id = R.id.expression_tag;
      TextView expressionTag = rootView.findViewById(id);
      if (expressionTag == null) {
        break missingId;
      }

      id = R.id.photo_source_button;
      TextView photoSourceButton = rootView.findViewById(id);
      if (photoSourceButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      TextView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.edit_content;
      EditText editContent = rootView.findViewById(id);
      if (editContent == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all eleven children are found; another root type
      // throws ClassCastException.
      return new FragmentEditDiaryBinding((LinearLayout) rootView, dayText, yearMonthWeekText, photoRecycler, visibilityText, visibilityToggle, expressionIcon, expressionTag, photoSourceButton, backButton, submitButton, editContent);
    }
    // A missing view ends as a NullPointerException naming its resource id, never as a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
