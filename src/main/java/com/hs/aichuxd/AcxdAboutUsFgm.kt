/*
 * Fragment form of the About-us screen, using the same layout and the same view setup as the
 * activity. Views are bound in onLazyInit instead of at creation. Back and the two links go
 * through the fragment's router rather than finishing an activity.
 */
package com.hs.aichuxd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.agreement.url.AgreementUrls
import com.app.ui.utils.BaseApplication
import com.app.ui.utils.BaseFragment

/**
 * 关于我们
 */
class AcxdAboutUsFgm : BaseFragment() {

    /**
     * Resolved once on first use; the !! throws if the package has no versionName.
     */
    val VERSION: String by lazy {
        val packageManager = BaseApplication.app.packageManager
        val packageName = BaseApplication.app.packageName
        packageManager.getPackageInfo(packageName, 0).versionName!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.a19866, container, false)
    }

    override fun onLazyInit() {
        super.onLazyInit()
        // Binding waits for onLazyInit, so it needs the view returned by onCreateView to exist by
        // then.
        initViews()
    }

    private fun initViews() {
        // Find views
        val toolbar = requireView().findViewById<androidx.appcompat.widget.Toolbar>(ViewIds.aboutToolbarId)!!
        val tvAbout = requireView().findViewById<TextView>(ViewIds.aboutFooterId)!!
        val tvTitle = requireView().findViewById<TextView>(ViewIds.aboutTitleId)!!
        val btnAgreement = requireView().findViewById<TextView>(ViewIds.aboutUserLinkId)!!
        val btnPrivacyPolicy = requireView().findViewById<TextView>(ViewIds.aboutSecretLinkId)!!
        val version = requireView().findViewById<TextView>(ViewIds.aboutVersionId)!!

        toolbar.setNavigationOnClickListener { onNavigationClick(it) }

        // Text
        tvAbout.visibility = View.GONE
        tvTitle.text = "关于我们"
        // As in the activity: agreement opens the user URL and privacy policy the secret URL.
        btnAgreement.setOnClickListener { openAgreement(it) }
        btnPrivacyPolicy.setOnClickListener { openPrivacyPolicy(it) }
        version.text = VERSION
    }

    private fun onNavigationClick(view: View) {
        // Pops this screen through the router rather than calling finish().
        router.goBack()
    }

    private fun openPrivacyPolicy(view: View) {
        val paramMap = mapOf("url" to AgreementUrls.getSecretUrlAdaptive())
        router.push(
            "/module_mine/index/secrets_hw", paramMap
        )
    }

    private fun openAgreement(view: View) {
        val paramMap = mapOf("url" to AgreementUrls.getUserUrlAdaptive())
        router.push(
            "/module_mine/index/secrets_hw", paramMap
        )
    }


}
