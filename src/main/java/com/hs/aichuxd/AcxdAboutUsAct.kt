/*
 * An About-us screen, opened by route, fills a shared layout with a title and the installed app
 * version and hides the footer text. The agreement and privacy links both open one in-app page and
 * differ only in the URL they pass. The status and navigation bars get an immersive full-screen
 * setup in onCreate and again on every resume.
 */
package com.hs.aichuxd

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.agreement.url.AgreementUrls
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.app.ui.utils.BaseApplication
import com.app.ui.utils.Router
import com.app.ui.utils.StatusBarUtils

/**
 * 关于我们
 */
@Route(path = "/module_mine/index/about")
class AcxdAboutUsAct : AppCompatActivity() {

    /**
     * Read from the package manager on first access only. The !! throws if the package reports no
     * versionName.
     */
    val VERSION: String by lazy {
        val packageManager = BaseApplication.app.packageManager
        val packageName = BaseApplication.app.packageName
        packageManager.getPackageInfo(packageName, 0).versionName!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)

        // The layout must be set before initViews runs, because each lookup there uses !! and
        // throws when an ID is not found in the current content view.
        setContentView(R.layout.a19866)
        setupStatusBar()
        initViews()
    }

    private fun initViews() {
        // Find views
        val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(ViewIds.aboutToolbarId)!!
        val tvAbout = findViewById<TextView>(ViewIds.aboutFooterId)!!
        val tvTitle = findViewById<TextView>(ViewIds.aboutTitleId)!!
        val btnAgreement = findViewById<TextView>(ViewIds.aboutUserLinkId)!!
        val btnPrivacyPolicy = findViewById<TextView>(ViewIds.aboutSecretLinkId)!!
        val version = findViewById<TextView>(ViewIds.aboutVersionId)!!

        // The back arrow only closes this activity.
        toolbar.setNavigationOnClickListener { onNavigationClick(it) }

        // Text
        tvAbout.visibility = View.GONE
        tvTitle.text = "关于我们"
        btnAgreement.setOnClickListener { openAgreement(it) }
        btnPrivacyPolicy.setOnClickListener { openPrivacyPolicy(it) }
        version.text = VERSION
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    private fun openAgreement(view: View) {
        // Same destination as the privacy link; only the url value decides which document is
        // shown.
        val paramMap = mapOf("url" to AgreementUrls.getUserUrlAdaptive())
        Router.push(
            "/module_mine/index/secrets_hw", paramMap
        )
    }

    private fun openPrivacyPolicy(view: View) {
        val paramMap = mapOf("url" to AgreementUrls.getSecretUrlAdaptive())
        Router.push(
            "/module_mine/index/secrets_hw", paramMap
        )
    }

    private fun setupStatusBar() {
        // Always true here, so the whole setup runs every time.
        if (shouldSetupStatusBar()) {
            //透明状态栏
            val immersionBar = ImmersionBar.with(this)
            // Light status-bar text on a transparent bar, with a fixed light-grey navigation bar.
            immersionBar.statusBarDarkFont(false, 0.3F)
            immersionBar.statusBarColor(android.R.color.transparent)
            immersionBar.navigationBarColor("#F7F7F7")
            immersionBar.init()
            //设置状态栏背景
            StatusBarUtils.setTransparentStatusBar(this)
            StatusBarUtils.setImmersiveStatusBar(this)
            // Together with the flags below, this hides both bars and lays content out behind
            // them. With sticky immersion, a swipe shows the bars only for a short time.
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or  //隐藏导航栏
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    protected fun shouldSetupStatusBar(): Boolean = true

    override fun onResume() {
        super.onResume()
        // Applies the bar setup again on each return to the foreground.
        setupStatusBar()
    }


}
