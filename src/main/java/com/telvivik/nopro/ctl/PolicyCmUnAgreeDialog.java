package com.telvivik.nopro.ctl;

import app.report.crypto.XorCipher;
import app.ui.common.DialogListener;
import app.ui.common.PrivacyDialogController;
import app.analytics.event.EventReporter;
import app.util.SettingsStore;
import app.util.AppInfoUtils;
import app.lifecycle.ListenerHub;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.cp.sdk.common.gui.RoundRectLayout;
import com.cp.sdk.common.gui.SizeHelper;

/**
 * 取消同意弹窗
 */
public class PolicyCmUnAgreeDialog extends Dialog {

    private PolicyCmUnAgreeDialogLayout dialogLayout;
    public Runnable agreeAction = new Runnable() {
        @Override
        public void run() {
        }
    };
    private boolean requireConfirm = false;
    private Activity activity;

    public PolicyCmUnAgreeDialog(Activity activity, int themeResId, boolean requestConfirm) {
        super(activity, themeResId);
        this.activity = activity;
        this.requireConfirm = requestConfirm;
        SizeHelper.prepare(getContext());
        buildLayout();
    }

    public PolicyCmUnAgreeDialog(Activity activity, boolean requestConfirm) {
        this(activity, 0, requestConfirm);
    }

    private void buildLayout() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        RelativeLayout roundRectLayout = new RoundRectLayout(getContext());
        dialogLayout = new PolicyCmUnAgreeDialogLayout(getContext());
        dialogLayout.setOnClickListener(view -> {
            DialogListener listener = PrivacyDialogController.listener;
            if (listener != null) {
                listener.onContentClicked();
            }
        });
        roundRectLayout.addView(dialogLayout);
        setContentView(roundRectLayout);
        bindListeners();
    }

    @Override
    public void show() {
        super.show();
        //事件上报
        EventReporter.sendEventName(XorCipher.decryptBase64Xor("", ""));
    }

    /**
     * 关闭弹窗
     */
    private void onCloseClicked(final View view) {
        // 事件上报
        EventReporter.sendEventName(XorCipher.decryptBase64Xor("", ""));
        dismiss();
    }

    /**
     * 绑定监听事件
     */
    private void bindListeners() {
        if (dialogLayout.getCloseLayoutView() != null) {
            dialogLayout.getCloseLayoutView().setOnClickListener(view -> {
                onCloseClicked(view);
            });
        }
        if (dialogLayout.getDisAgreeBtn() != null) {
            dialogLayout.getDisAgreeBtn().setOnClickListener(view -> {
                onDisAgreeClick(view);
            });
        }
        if (dialogLayout.getAgreeBtn() != null) {
            dialogLayout.getAgreeBtn().setOnClickListener(view -> {
                onAgreeClick(view);
            });
        }
    }


    /**
     * 不同意
     */
    private void onDisAgreeClick(final View view) {
        // 事件上报
        EventReporter.sendEventName(XorCipher.decryptBase64Xor("", ""));
        boolean isAllow = true;
        if (requireConfirm) {
            DialogListener listener = PrivacyDialogController.listener;
            isAllow = listener != null && listener.isDisagreeAllowed();
        }
        if (!isAllow && AppInfoUtils.launchLauncher(getContext()) != 1) {
            if (activity != null) activity.finish();
        }
        if (isAllow) {
            // 运行待执行任务
            agreeAction.run();
        }
        //关闭取消同意弹窗
        dismiss();
        DialogListener listener = PrivacyDialogController.listener;
        if (listener != null) {
            listener.onDisagreed(isAllow);
        }
        ListenerHub.getInstance().postEnabled(isAllow);
        SettingsStore.getInstance().setLevel(0);
    }


    /**
     * 同意
     */
    private void onAgreeClick(final View view) {
        EventReporter.sendEventName(XorCipher.decryptBase64Xor("", ""));
        // 运行待执行任务
        agreeAction.run();
        dismiss();
        SettingsStore.getInstance().markAcknowledged();
        DialogListener listener = PrivacyDialogController.listener;
        if (listener != null) {
            listener.onAgreedAfterRefusal();
        }
        ListenerHub.getInstance().postReady();
    }
}
