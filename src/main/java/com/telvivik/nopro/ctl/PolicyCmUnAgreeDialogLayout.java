package com.telvivik.nopro.ctl;

import sdk.res.ui.icons.Drawables;
import app.report.crypto.XorCipher;
import app.ui.common.DialogListener;
import app.ui.common.PrivacyDialogController;
import app.util.ResourceUtils;
import app.lifecycle.AgreementClickTracker;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cp.sdk.common.gui.SizeHelper;

/**
 * 取消同意弹窗的布局：关闭按钮、协议文字与两个按钮
 */
public class PolicyCmUnAgreeDialogLayout extends LinearLayout {

    private int verticalMargin;
    private int buttonTopPadding;
    private int smallSpacing;
    private int spacerBottomMargin;

    private int contentMarginHorizontal;
    private int horizontalPadding;
    private int separatorHeight;

    private int iconSize;
    private int agreeTextSize;
    private int disAgreeTextSize;

    private LinearLayout closeLayout;
    private TextView agreeBtn;
    private TextView disAgreeBtn;

    public PolicyCmUnAgreeDialogLayout(final Context context) {
        super(context);
        SizeHelper.prepare(context);
        separatorHeight = SizeHelper.fromPxWidth(1);
        verticalMargin = SizeHelper.fromPxWidth(10);
        smallSpacing = SizeHelper.fromPxWidth(5);
        buttonTopPadding = SizeHelper.fromPxWidth(20);

        SizeHelper.fromPxWidth(3);
        SizeHelper.fromPxWidth(7);
        spacerBottomMargin = SizeHelper.fromPxWidth(8);
        SizeHelper.fromPxWidth(16);
        SizeHelper.fromPxWidth(22);
        SizeHelper.fromPxWidth(32);

        SizeHelper.fromPxWidth(50);
        contentMarginHorizontal = SizeHelper.fromPxWidth(18);
        horizontalPadding = SizeHelper.fromPxWidth(15);
        iconSize = SizeHelper.fromPxWidth(12);
        agreeTextSize = SizeHelper.fromPxWidth(14);
        disAgreeTextSize = SizeHelper.fromPxWidth(17);

        initView();
    }

    /**
     * 创建关闭按钮
     */
    private View buildCloseView() {
        closeLayout = new LinearLayout(getContext());
        closeLayout.setOrientation(LinearLayout.VERTICAL);
        closeLayout.setGravity(Gravity.RIGHT);
        ImageView closeIcon = new ImageView(getContext());
        LayoutParams params = new LayoutParams(iconSize, iconSize);
        closeIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        closeIcon.setImageResource(Drawables.closeIcon);
        closeLayout.addView(closeIcon, params);
        return closeLayout;
    }

    /**
     * 创建协议文字部分
     */
    private View buildPolicyTextView() {
        LinearLayout containers = new LinearLayout(getContext());
        containers.setOrientation(LinearLayout.VERTICAL);
        int layoutId = ResourceUtils.getLayoutId(getContext(), XorCipher.decryptBase64Xor("", ""));
        if (layoutId == 0) {
            // The layout's name is blank in the source, so the dialog goes without this part.
            return containers;
        }
        View view = LayoutInflater.from(getContext()).inflate(layoutId, null);
        ConstraintLayout constraintLayout = view.findViewById(ResourceUtils.getViewId(getContext(), XorCipher.decryptBase64Xor("", "")));
        CmColorTextView cmColorTextView = view.findViewById(ResourceUtils.getViewId(getContext(), XorCipher.decryptBase64Xor("", "")));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, verticalMargin, 0, verticalMargin);

        cmColorTextView.firstClickAction = new Runnable() {
            @Override
            public void run() {
                AgreementClickTracker.getInstance().lastUserAgreementClickTime = System.currentTimeMillis();
                DialogListener listener = PrivacyDialogController.listener;
                if (listener != null) {
                    listener.onUserAgreementClicked();
                }
            }
        };
        cmColorTextView.secondClickAction = new Runnable() {
            @Override
            public void run() {
                AgreementClickTracker.getInstance().lastPrivacyPolicyClickTime = System.currentTimeMillis();
                DialogListener listener = PrivacyDialogController.listener;
                if (listener != null) {
                    listener.onPrivacyPolicyClicked();
                }
            }
        };
        containers.addView(constraintLayout, params);
        return containers;
    }

    /**
     * 创建按钮
     */
    private View buildButtonView() {
        LinearLayout buttonLayout = new LinearLayout(getContext());
        buttonLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        agreeBtn = new TextView(getContext());
        agreeBtn.setGravity(Gravity.CENTER);
        agreeBtn.setBackgroundResource(ResourceUtils.getDrawableId(getContext(), XorCipher.decryptBase64Xor("", "")));
        if (PrivacyDialogController.buttonStyle != null) {
            if (PrivacyDialogController.buttonStyle.agreeBackground > 0)
                agreeBtn.setBackgroundResource(PrivacyDialogController.buttonStyle.agreeBackground);
        }
        agreeBtn.setText(PrivacyDialogController.buttonStyle != null && !TextUtils.isEmpty(PrivacyDialogController.buttonStyle.agreeText)
                ? PrivacyDialogController.buttonStyle.agreeText : XorCipher.decryptBase64Xor("", ""));
        agreeBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, agreeTextSize);
        if (PrivacyDialogController.buttonStyle != null && PrivacyDialogController.buttonStyle.agreeFontSize > 0) {
            agreeBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, PrivacyDialogController.buttonStyle.agreeFontSize);
        }
        agreeBtn.setTextColor(Color.WHITE);
        if (PrivacyDialogController.buttonStyle != null && PrivacyDialogController.buttonStyle.agreeTextColor != 0) {
            agreeBtn.setTextColor(PrivacyDialogController.buttonStyle.agreeTextColor);
        }
        agreeBtn.setPadding(0, verticalMargin, 0, verticalMargin);
        buttonLayout.addView(agreeBtn, params);

        disAgreeBtn = new TextView(getContext());
        disAgreeBtn.setGravity(Gravity.CENTER);
        if (PrivacyDialogController.buttonStyle != null) {
            if (PrivacyDialogController.buttonStyle.disAgreeBackground > 0)
                disAgreeBtn.setBackgroundResource(PrivacyDialogController.buttonStyle.disAgreeBackground);
        }
        disAgreeBtn.setText(PrivacyDialogController.buttonStyle != null && !TextUtils.isEmpty(PrivacyDialogController.buttonStyle.disAgreeText)
                ? PrivacyDialogController.buttonStyle.disAgreeText : XorCipher.decryptBase64Xor("", ""));
        disAgreeBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, disAgreeTextSize);
        if (PrivacyDialogController.buttonStyle != null && PrivacyDialogController.buttonStyle.disAgreeFontSize > 0) {
            disAgreeBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, PrivacyDialogController.buttonStyle.disAgreeFontSize);
        }
        disAgreeBtn.setTextColor(0xFF9B9B9B);
        if (PrivacyDialogController.buttonStyle != null && PrivacyDialogController.buttonStyle.disAgreeTextColor != 0) {
            disAgreeBtn.setTextColor(PrivacyDialogController.buttonStyle.disAgreeTextColor);
        }
        disAgreeBtn.setPadding(0, buttonTopPadding, 0, smallSpacing);
        buttonLayout.addView(disAgreeBtn, params);

        return buttonLayout;
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundResource(ResourceUtils.getDrawableId(getContext(), XorCipher.decryptBase64Xor("", "")));
        setPadding(0, horizontalPadding, 0, 0);
        LayoutParams closeParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        closeParam.setMargins(0, 0, horizontalPadding, verticalMargin);
        addView(buildCloseView(), closeParam);

        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        titleParams.setMargins(horizontalPadding, 0, horizontalPadding, 0);
        addView(buildPolicyTextView(), titleParams);

        View separator = new View(getContext());
        LayoutParams separatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, separatorHeight);
        separatorParams.setMargins(horizontalPadding, 0, 0, spacerBottomMargin);
        addView(separator, separatorParams);

        LayoutParams buttonParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        buttonParams.setMargins(contentMarginHorizontal, verticalMargin, contentMarginHorizontal, buttonTopPadding);
        buttonParams.gravity = Gravity.CENTER;
        addView(buildButtonView(), buttonParams);
    }

    public LinearLayout getCloseLayoutView() {
        return closeLayout;
    }

    public View getAgreeBtn() {
        return agreeBtn;
    }

    public View getDisAgreeBtn() {
        return disAgreeBtn;
    }
}
