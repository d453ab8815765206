/*
 * Keeps typed references to the twelve views of fragment_diary: two tab buttons with their label
 * and indicator, a hint panel, the content area with its list, and retry, edit and empty views.
 * inflate builds the tree and bind fills every field, in declaration order, from findViewById on
 * the FrameLayout root. Callers use the fields after one bind call instead of searching the tree
 * again.
 */
package com.hs.aichuxd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hs.aichuxd.R;

/**
 * Binding for R.layout.fragment_diary: the two tabs, the list and the not-bound hint.
 */
public final class FragmentDiaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView allTabText;

  /**
   * allTabIndicator is typed as plain View, so only View methods such as setVisibility are
   * available on it without a cast.
   */
  @NonNull
  public final View allTabIndicator;

  /**
   * The all and own tabs each have three fields, button, text and indicator, each found
   * independently from the root by its own id.
   */
  @NonNull
  public final LinearLayout allTabButton;

  @NonNull
  public final TextView ownTabText;

  @NonNull
  public final View ownTabIndicator;

  @NonNull
  public final LinearLayout ownTabButton;

  /**
   * loginHint and contentLayout are separate containers; this binding sets no visibility, so which
   * one shows is up to the caller.
   */
  @NonNull
  public final LinearLayout loginHint;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final TextView emptyView;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every field is non-null.
   */
  private FragmentDiaryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView allTabText,
      @NonNull View allTabIndicator,
      @NonNull LinearLayout allTabButton,
      @NonNull TextView ownTabText,
      @NonNull View ownTabIndicator,
      @NonNull LinearLayout ownTabButton,
      @NonNull LinearLayout loginHint,
      @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView retryButton,
      @NonNull TextView editButton,
      @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.allTabText = allTabText;
    this.allTabIndicator = allTabIndicator;
    this.allTabButton = allTabButton;
    this.ownTabText = ownTabText;
    this.ownTabIndicator = ownTabIndicator;
    this.ownTabButton = ownTabButton;
    this.loginHint = loginHint;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.retryButton = retryButton;
    this.editButton = editButton;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params without attaching; the root is added
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiaryBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in field order; the first null breaks out with id still set to that
    // view's id, and the views after it are not searched.
    missingId: {
      id = R.id.all_tab_text;
      TextView allTabText = rootView.findViewById(id);
      if (allTabText == null) {
        break missingId;
      }

      id = R.id.all_tab_indicator;
      View allTabIndicator = rootView.findViewById(id);
      if (allTabIndicator == null) {
        break missingId;
      }

      id = R.id.all_tab_button;
      LinearLayout allTabButton = rootView.findViewById(id);
      if (allTabButton == null) {
        break missingId;
      }

      id = R.id.own_tab_text;
      TextView ownTabText = rootView.findViewById(id);
      if (ownTabText == null) {
        break missingId;
      }

      id = R.id.own_tab_indicator;
      View ownTabIndicator = rootView.findViewById(id);
      if (ownTabIndicator == null) {
        break missingId;
      }

      id = R.id.own_tab_button;
      LinearLayout ownTabButton = rootView.findViewById(id);
      if (ownTabButton == null) {
        break missingId;
      }

      id = R.id.login_hint;
      LinearLayout loginHint = rootView.findViewById(id);
      if (loginHint == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry_button;
      TextView retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      TextView editButton = rootView.findViewById(id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all twelve children are found; another root type
      // throws ClassCastException.
      return new FragmentDiaryBinding((FrameLayout) rootView, allTabText, allTabIndicator, allTabButton, ownTabText, ownTabIndicator, ownTabButton, loginHint, contentLayout, recyclerView, retryButton, editButton, emptyView);
    }
    // A missing child surfaces as a NullPointerException naming the id's resource, never as a
    // binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
