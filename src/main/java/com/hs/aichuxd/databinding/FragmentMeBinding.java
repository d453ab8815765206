/*
 * Exposes the Me tab's eight views from fragment_me as typed fields on a LinearLayout root.
 * inflate produces the tree and bind finds the views in alphabetical field order, from the about
 * entry to the user agreement entry, before constructing the holder.
 */
package com.hs.aichuxd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hs.aichuxd.R;

/**
 * Binding for R.layout.fragment_me (the Me tab).
 */
public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Six entries are typed as plain View, so click listeners can be set on them, but text can be
   * set without a cast only on emailText and phoneText.
   */
  @NonNull
  public final View aboutView;

  @NonNull
  public final View emailCopyView;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final View loginView;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final View privacyPolicyView;

  @NonNull
  public final View qqCopyView;

  @NonNull
  public final View userAgreementView;

  /**
   * The constructor is private, so instances come only from bind after all eight lookups succeed.
   */
  private FragmentMeBinding(@NonNull LinearLayout rootView, @NonNull View aboutView,
      @NonNull View emailCopyView, @NonNull TextView emailText, @NonNull View loginView,
      @NonNull TextView phoneText, @NonNull View privacyPolicyView, @NonNull View qqCopyView,
      @NonNull View userAgreementView) {
    this.rootView = rootView;
    this.aboutView = aboutView;
    this.emailCopyView = emailCopyView;
    this.emailText = emailText;
    this.loginView = loginView;
    this.phoneText = phoneText;
    this.privacyPolicyView = privacyPolicyView;
    this.qqCopyView = qqCopyView;
    this.userAgreementView = userAgreementView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false uses parent only for layout params; the root is attached afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first; a null result breaks to the throw below with id naming that
    // view, and the remaining views are not searched.
    missingId: {
      id = R.id.about_view;
      View aboutView = rootView.findViewById(id);
      if (aboutView == null) {
        break missingId;
      }

      id = R.id.email_copy_view;
      View emailCopyView = rootView.findViewById(id);
      if (emailCopyView == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = rootView.findViewById(id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.login_view;
      View loginView = rootView.findViewById(id);
      if (loginView == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.privacy_policy_view;
      View privacyPolicyView = rootView.findViewById(id);
      if (privacyPolicyView == null) {
        break missingId;
      }

      id = R.id.qq_copy_view;
      View qqCopyView = rootView.findViewById(id);
      if (qqCopyView == null) {
        break missingId;
      }

      id = R.id.user_agreement_view;
      View userAgreementView = rootView.findViewById(id);
      if (userAgreementView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once all eight views are found; a root of another type
      // throws ClassCastException.
      return new FragmentMeBinding((LinearLayout) rootView, aboutView, emailCopyView, emailText,
          loginView, phoneText, privacyPolicyView, qqCopyView, userAgreementView);
    }
    // A missing view ends as a NullPointerException that names its resource, never as a binding
    // with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
