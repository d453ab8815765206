/*
 * Gives typed, non-null access to the views of one layout with a ConstraintLayout root: a
 * CheckBox, two EditTexts and three TextViews. inflate creates the tree and forwards it to bind.
 * bind checks eight ids in a fixed order and, if one is missing, throws naming the first missing
 * id before any binding exists. The two ConstraintLayouts among those ids are required by bind but
 * not kept by the constructor.
 */
package com.hs.aichuxd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hs.aichuxd.R;

public final class PhoneLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Every public field is final and set once from bind's lookups, so a binding always refers to
     * the tree it was built from.
     */
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final TextView sendCodeText;

    @NonNull
    public final TextView loginText;

    @NonNull
    public final TextView policyText;

    /**
     * codeLayout and photoLayout arrive as parameters and are then ignored; only the other six
     * views and the root become fields.
     */
    private PhoneLoginBinding(@NonNull ConstraintLayout root, @NonNull CheckBox checkBox,
                           @NonNull EditText codeInput, @NonNull EditText phoneInput,
                           @NonNull TextView sendCodeText, @NonNull TextView loginText,
                           @NonNull TextView policyText, @NonNull ConstraintLayout codeLayout,
                           @NonNull ConstraintLayout photoLayout) {
        this.root = root;
        this.checkBox = checkBox;
        this.codeInput = codeInput;
        this.phoneInput = phoneInput;
        this.sendCodeText = sendCodeText;
        this.loginText = loginText;
        this.policyText = policyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching, so parent only supplies layout params, then attaches through
     * addView when asked. A null parent with attachToParent true throws there.
     */
    @NonNull
    public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.g0nsu14, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhoneLoginBinding bind(@NonNull View rootView) {
        // Breaks out to the error below on the first missing view.
        int id;
        // Each failed lookup breaks out with id left at that view's id. With cb and edit_code
        // present but edit_phone missing, the message names edit_phone.
        missingId: {
            id = R.id.cb;
            CheckBox checkBox = rootView.findViewById(id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.edit_code;
            EditText codeInput = rootView.findViewById(id);
            if (codeInput == null) {
                break missingId;
            }

            id = R.id.edit_phone;
            EditText phoneInput = rootView.findViewById(id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.tv_code;
            TextView sendCodeText = rootView.findViewById(id);
            if (sendCodeText == null) {
                break missingId;
            }

            id = R.id.tv_login;
            TextView loginText = rootView.findViewById(id);
            if (loginText == null) {
                break missingId;
            }

            id = R.id.tv_policy;
            TextView policyText = rootView.findViewById(id);
            if (policyText == null) {
                break missingId;
            }

            // These last two checks guard views that no field keeps, so a layout lacking either
            // still fails even though nothing reads them.
            id = R.id.v_code;
            ConstraintLayout codeLayout = rootView.findViewById(id);
            if (codeLayout == null) {
                break missingId;
            }

            id = R.id.v_photo;
            ConstraintLayout photoLayout = rootView.findViewById(id);
            if (photoLayout == null) {
                break missingId;
            }

            return new PhoneLoginBinding((ConstraintLayout) rootView, checkBox, codeInput, phoneInput,
                    sendCodeText, loginText, policyText, codeLayout, photoLayout);
        }
        // getResourceName builds the package:type/entry form used in the message, such as
        // com.hs.aichuxd:id/v_photo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
