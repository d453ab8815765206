/*
 * Builds the privacy dialog's view tree in code. It is a vertical column padded through SizeHelper
 * that holds the optional content view, then a centred row with the user agreement and privacy
 * policy texts, then the agree and disagree buttons stacked below. No listeners are set here; the
 * getters hand the four views out as plain View so the dialog owning this layout can attach its
 * click handling.
 */
package com.telvivik.nopro.ctl;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.sdk.common.gui.SizeHelper;
import com.hs.aichuxd.R;

/**
 * The privacy dialog's layout: the given content view, the two agreement texts and the two buttons.
 */
public class PolicyCmDialogLayout extends LinearLayout {

    private final TextView userText;
    private final TextView privateText;
    private final TextView agreeBtn;
    private final TextView disAgreeBtn;

    public PolicyCmDialogLayout(Context context, View contentView, int mode) {
        super(context);
        setOrientation(VERTICAL);
        int padding = SizeHelper.fromPxWidth(15);
        setPadding(padding, padding, padding, padding);
        if (contentView != null) {
            addView(contentView);
        }
        // A LinearLayout is horizontal by default, so the two agreement texts sit side by side.
        LinearLayout texts = new LinearLayout(context);
        texts.setGravity(Gravity.CENTER);
        addView(texts);
        userText = addText(texts, R.string.cm_user_agreement, 0xFF3F7FFF);
        privateText = addText(texts, R.string.cm_privacy_policy, 0xFF3F7FFF);
        agreeBtn = addText(this, R.string.cm_agree, Color.WHITE);
        agreeBtn.setBackgroundResource(R.drawable.cm_agree_bg);
        disAgreeBtn = addText(this, R.string.cm_disagree, 0xFF9B9B9B);
    }

    /**
     * Creates a centred, padded text from a string resource and appends it to parent. The size
     * uses COMPLEX_UNIT_PX with SizeHelper's value, so it follows that helper rather than the
     * user's font scale.
     */
    private TextView addText(LinearLayout parent, int text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeHelper.fromPxWidth(14));
        view.setGravity(Gravity.CENTER);
        int padding = SizeHelper.fromPxWidth(10);
        view.setPadding(padding, padding, padding, padding);
        parent.addView(view);
        return view;
    }

    public View getUserText() {
        return userText;
    }

    public View getPrivateText() {
        return privateText;
    }

    public View getAgreeBtn() {
        return agreeBtn;
    }

    public View getDisAgreeBtn() {
        return disAgreeBtn;
    }
}
