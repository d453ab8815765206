package com.telvivik.nopro.base

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import app.agreement.url.AgreementUrls
import app.analytics.event.EventReporter
import app.common.util.DeviceRepository
import app.common.util.ReportParams
import app.lifecycle.ListenerHub
import app.report.api.ReportFacade
import app.report.api.ReportOptions
import app.ui.common.DialogListener
import app.ui.common.PrivacyDialogController
import app.util.SettingsStore
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$main`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$module_flavors`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$module_king`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$module_mine`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$module_pure`
import com.app.ui.utils.Router
import com.hs.aichuxd.R
import com.telvivik.nopro.ctl.PolicyCmDialog
import com.telvivik.nopro.ctl.PolicyCmUnAgreeDialog

/**
 * Base of the app's Application: starts the router, and asks for privacy consent before the SDKs start.
 */
open class CsdLApp : Application() {

    /**
     * The router is set up before the consent logic, so routes exist before any dialog link can
     * push one.
     */
    override fun onCreate() {
        super.onCreate()
        // ARouter finds its route groups by scanning the APK's dex, which a JVM host does not
        // have, so the generated groups are handed to it here. Its own group (interceptor and
        // autowired services) must be there before init looks the interceptor service up.
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        // Must come before addRouteGroup below, because getInstance throws until init has run.
        ARouter.init(this)
        listOf(`ARouter$$Group$$main`(), `ARouter$$Group$$module_flavors`(), `ARouter$$Group$$module_king`(),
            `ARouter$$Group$$module_mine`(), `ARouter$$Group$$module_pure`()).forEach { ARouter.getInstance().addRouteGroup(it) }
        // Already agreed: start the SDKs now and skip all dialog setup.
        if (SettingsStore.getInstance().isAcknowledged) return onConsentGranted()
        // Otherwise the SDK start waits on readyListener.
        ListenerHub.getInstance().readyListener = Runnable { onConsentGranted() }
        // The style is set before any activity can show the dialog.
        PrivacyDialogController.buttonStyle = PrivacyDialogController.ButtonStyle().apply {
            agreeText = getString(R.string.cm_agree)
            agreeBackground = R.drawable.cm_agree_bg
            disAgreeText = getString(R.string.cm_disagree)
        }
        // The dialog's agreement texts: the user agreement and the privacy policy, each on its page.
        PrivacyDialogController.listener = object : DialogListener {
            override fun onUserAgreementClicked() = Router.push(AGREEMENT_PAGE, mapOf("url" to AgreementUrls.getUserUrlAdaptive()))
            override fun onPrivacyPolicyClicked() = Router.push(AGREEMENT_PAGE, mapOf("url" to AgreementUrls.getSecretUrlAdaptive()))
            override fun onContentClicked() {}
            override fun onDismissed() {}
            // Disagreeing is not allowed, which matches the dialog staying until the user agrees.
            override fun isDisagreeAllowed() = false
            override fun onDisagreed(allowed: Boolean) {}
            override fun onAgreedAfterRefusal() {}
        }
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Checked on every activity creation, so an activity opened or recreated before
                // agreement shows the dialog again.
                if (!SettingsStore.getInstance().isAcknowledged) showConsent(activity)
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * The privacy dialog stays until the user agrees, there or in the "really disagree?" dialog
     * its disagree button opens; disagreeing there too leaves the app.
     */
    private fun showConsent(activity: Activity) {
        val dialog = PolicyCmDialog(activity, null, 0, false)
        // Back and outside touches do not close it; only the agree path does.
        dialog.setCancelable(false)
        // PolicyCmUnAgreeDialog runs its agreeAction on agree, and on disagree if that is allowed.
        dialog.disagreeAction = Runnable {
            // Agreeing in the second dialog also dismisses the first one.
            PolicyCmUnAgreeDialog(activity, true).apply { agreeAction = Runnable { dialog.dismiss() } }.show()
        }
        dialog.show()
    }

    /** Runs once the user has agreed, at once on later starts: the SDKs start here. */
    protected open fun onConsentGranted() {
        // The event facade first, so the device SDK's own events are recorded.
        ReportFacade.init(this, ReportOptions().also { it.appId = APP_ID; it.channel = CHANNEL }, null)
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        // Needs the versionName read above.
        DeviceRepository.init(this, ReportParams.ReportParamsBuilder(APP_ID, APP_ID, CHANNEL, version, Build.MODEL,
            Build.VERSION.RELEASE, false, false, ReportParams.ExtraInfo()).build()) { "" }
        // The consent dialogs' own events, held until now (recording reads the device SDK's channel).
        EventReporter.sendPending()
    }

    private companion object {
        /** The app id HeaderInterceptor sends. */
        const val APP_ID = "1286"
        /**
         * The same CHANNEL goes to both ReportOptions and ReportParams.
         */
        const val CHANNEL = "official"
        /**
         * The dialog's links open this route, not the "/module_mine/index/secrets" route that
         * AcxdLoginFragment uses.
         */
        const val AGREEMENT_PAGE = "/module_mine/index/secrets_hw"
    }
}
