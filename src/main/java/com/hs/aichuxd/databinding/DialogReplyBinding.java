/*
 * Gives typed access to the reply field and send button of dialog_reply, with a LinearLayout root.
 * inflate makes the tree and hands it to bind, which finds both children or throws if either is
 * absent.
 */
package com.hs.aichuxd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hs.aichuxd.R;

/**
 * Binding for R.layout.dialog_reply: the comment field and its send button.
 */
public final class DialogReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editReply;

  @NonNull
  public final TextView submitButton;

  private DialogReplyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editReply,
      @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.editReply = editReply;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only borrows its layout params; when attachToParent is true the
    // root is added next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_reply;
      EditText editReply = rootView.findViewById(id);
      if (editReply == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found; a root of another
      // type throws ClassCastException here.
      return new DialogReplyBinding((LinearLayout) rootView, editReply, submitButton);
    }
    // getResourceName turns the failing id into its resource name for the message, so a missing
    // send button reports the submit_button id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
