package com.telvivik.nopro.ctl;

import app.report.crypto.XorCipher;
import app.ui.common.DialogListener;
import app.ui.common.PrivacyDialogController;
import app.analytics.event.EventReporter;
import app.util.SettingsStore;
import app.util.DebugLog;
import app.lifecycle.AgreementClickTracker;
import app.lifecycle.ListenerHub;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.cp.sdk.common.gui.RoundRectLayout;
import com.cp.sdk.common.gui.SizeHelper;

/**
 * 隐私协议弹窗
 */
public class PolicyCmDialog extends Dialog {

    private PolicyCmDialogLayout dialogLayout;
    private int mode = 0;
    public Runnable disagreeAction = new Runnable() {
        @Override
        public void run() {

        }
    };
    private View anchorView;

    public PolicyCmDialog(Activity activity, int themeResId, View view, int mode, boolean enableMode) {
        super(activity, themeResId);
        this.mode = mode;
        this.anchorView = view;
        SizeHelper.prepare(getContext());
        buildLayout();
    }

    public PolicyCmDialog(Activity activity, View view, int mode, boolean enableMode) {
        this(activity, 0, view, mode, enableMode);
    }

    private void buildLayout() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        RelativeLayout roundRectLayout = new RoundRectLayout(getContext());
        dialogLayout = new PolicyCmDialogLayout(getContext(), anchorView, mode);
        dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                DialogListener listener = PrivacyDialogController.listener;
                if (listener != null) {
                    listener.onContentClicked();
                }
                if (mode == 1) {
                    dismiss();
                }
            }
        });
        roundRectLayout.addView(dialogLayout);
        setContentView(roundRectLayout);
        bindListeners();
    }

    /**
     * 绑定监听事件
     */
    private void bindListeners() {
        setOnDismissListener(dialog -> handleDismiss(dialog));

        if (dialogLayout.getDisAgreeBtn() != null) {
            dialogLayout.getDisAgreeBtn().setOnClickListener(view -> onDisAgreeClick(view));
        }
        if (dialogLayout.getAgreeBtn() != null) {
            dialogLayout.getAgreeBtn().setOnClickListener(view -> onAgreeClick(view));
        }

        if (dialogLayout.getUserText() != null) {
            dialogLayout.getUserText().setOnClickListener(view -> {
                AgreementClickTracker.getInstance().lastUserAgreementClickTime = System.currentTimeMillis();
                DialogListener listener = PrivacyDialogController.listener;
                if (listener != null) {
                    listener.onUserAgreementClicked();
                }
                SettingsStore.getInstance().setUserAgreementViewed(true);
            });
        }

        if (dialogLayout.getPrivateText() != null) {
            dialogLayout.getPrivateText().setOnClickListener(view -> {
                AgreementClickTracker.getInstance().lastPrivacyPolicyClickTime = System.currentTimeMillis();
                DialogListener listener = PrivacyDialogController.listener;
                if (listener != null) {
                    listener.onPrivacyPolicyClicked();
                }
                SettingsStore.getInstance().setPrivacyPolicyViewed(true);
            });
        }
    }



    /**
     * 不同意
     */
    private void onDisAgreeClick(final View view) {
        // 事件上报
        EventReporter.sendStop();
        // 运行待执行任务
        disagreeAction.run();
        SettingsStore.getInstance().setLevel(0);
    }

    /**
     * 弹窗关闭时的处理
     */
    private void handleDismiss(final DialogInterface dialog) {
        DebugLog.logDebug(XorCipher.decryptBase64Xor("", "") + mode);
        if (mode == 1) {
            //事件上报
            SettingsStore.getInstance().markAcknowledged();
            EventReporter.sendForeground();
            ListenerHub.getInstance().postReady();
        }
        DialogListener listener = PrivacyDialogController.listener;
        if (listener != null) {
            listener.onDismissed();
        }
    }

    /**
     * 同意
     */
    private void onAgreeClick(final View view) {
        //关闭同意弹窗
        dismiss();
        DebugLog.logDebug(XorCipher.decryptBase64Xor("", "")+ mode);
        if (mode == 0) {
            //事件上报
            SettingsStore.getInstance().markAcknowledged();
            EventReporter.sendHeartbeat();
            ListenerHub.getInstance().postReady();
        }
    }
}
