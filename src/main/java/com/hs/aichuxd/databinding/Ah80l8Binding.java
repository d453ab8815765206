/*
 * Binds the views of the ah80l8 layout, which has a ConstraintLayout as its root, to typed fields.
 * A caller can pass a LayoutInflater to inflate, which builds the view tree and then hands it to
 * bind. A caller can also pass an existing root straight to bind. bind looks up fourteen child ids
 * in a fixed order and passes the views it finds, with the root, to the private constructor, which
 * keeps the root and ten of those views as public final fields. If any lookup fails, no binding is
 * built and a NullPointerException that names the missing id is thrown.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hs.aichuxd.R;

public final class Ah80l8Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EditText editCode;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvBind;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvSkip;
    @NonNull
    public final TextView tvTipName;
    @NonNull
    public final LinearLayout vCopy;
    @NonNull
    public final ConstraintLayout vTip;

    /**
     * Only bind calls this constructor, and only after every lookup has returned non-null, so
     * every stored field stays non-null for the life of the binding.
     */
    private Ah80l8Binding(@NonNull ConstraintLayout rootView, @NonNull EditText editCode,
                          @NonNull ImageView ivBack, @NonNull ImageView ivHeader, @NonNull ImageView ivTipHeader,
                          @NonNull TextView tvBind, @NonNull TextView tvCancel, @NonNull TextView tvCode,
                          @NonNull TextView tvConfirm, @NonNull TextView tvSkip, @NonNull TextView tvTipName,
                          @NonNull TextView tvTipTitle, @NonNull LinearLayout vCopy,
                          @NonNull ConstraintLayout vTip, @NonNull ConstraintLayout vTop) {
        this.rootView = rootView;
        this.editCode = editCode;
        this.ivBack = ivBack;
        this.tvBind = tvBind;
        this.tvCancel = tvCancel;
        this.tvCode = tvCode;
        this.tvConfirm = tvConfirm;
        this.tvSkip = tvSkip;
        this.tvTipName = tvTipName;
        this.vCopy = vCopy;
        this.vTip = vTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Ah80l8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets parent supply layout parameters for the root. Because
        // the attach is done by hand below, the returned view is always the layout's own root and
        // never the parent.
        View root = inflater.inflate(R.layout.ah80l8, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The inflated tree goes through the same lookups as an externally supplied view, so a
        // layout that lacks a view fails here with the same exception.
        return bind(root);
    }

    @NonNull
    public static Ah80l8Binding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // If a lookup fails, the labeled block jumps straight to the error path below, and id
        // still holds the id that was not found. On success the method returns from inside the
        // block, so the code after it runs only on failure.
        missingId:
        {
            // Lookups run in this order, so when several views are missing only the first one is
            // reported; for example, if both tv_skip and v_top are absent, the message names
            // tv_skip.
            id = R.id.edit_code;
            EditText editCode = rootView.findViewById(id);
            if (editCode == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_header;
            ImageView ivHeader = rootView.findViewById(id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.iv_tip_header;
            ImageView ivTipHeader = rootView.findViewById(id);
            if (ivTipHeader == null) {
                break missingId;
            }

            id = R.id.tv_bind;
            TextView tvBind = rootView.findViewById(id);
            if (tvBind == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_code;
            TextView tvCode = rootView.findViewById(id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_skip;
            TextView tvSkip = rootView.findViewById(id);
            if (tvSkip == null) {
                break missingId;
            }

            id = R.id.tv_tip_name;
            TextView tvTipName = rootView.findViewById(id);
            if (tvTipName == null) {
                break missingId;
            }

            id = R.id.tv_tip_title;
            TextView tvTipTitle = rootView.findViewById(id);
            if (tvTipTitle == null) {
                break missingId;
            }

            id = R.id.v_copy;
            LinearLayout vCopy = rootView.findViewById(id);
            if (vCopy == null) {
                break missingId;
            }

            id = R.id.v_tip;
            ConstraintLayout vTip = rootView.findViewById(id);
            if (vTip == null) {
                break missingId;
            }

            id = R.id.v_top;
            ConstraintLayout vTop = rootView.findViewById(id);
            if (vTop == null) {
                break missingId;
            }

            // All fourteen views found go to the constructor. The cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new Ah80l8Binding((ConstraintLayout) rootView, editCode, ivBack, ivHeader,
                    ivTipHeader, tvBind, tvCancel, tvCode, tvConfirm, tvSkip, tvTipName, tvTipTitle,
                    vCopy, vTip, vTop);
        }
        // getResourceName turns the numeric id into its full resource name for the message, and it
        // throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
