/*
 * Binds a layout holding a RecyclerView and a title text view. inflate inflates the layout and
 * hands the root to bind, which checks for both children by ID and throws a NullPointerException
 * naming the first one absent. Only the RecyclerView is stored; the title view must exist but is
 * not exposed.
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

public final class ExpressionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvExpression;

  private ExpressionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvExpression, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvExpression = rvExpression;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only shapes layout params here; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.aj4b6xo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so a layout lacking both views reports rv_expression in the
      // exception message.
      id = R.id.rv_expression;
      RecyclerView rvExpression = rootView.findViewById(id);
      if (rvExpression == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ExpressionListBinding((ConstraintLayout) rootView, rvExpression, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
