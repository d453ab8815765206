/*
 * Builds a routed "me" screen fragment offering contact copying, agreement and about links, and an
 * area shown only when logged in. When the base fragment calls onLazyInit, it first syncs
 * login-dependent views from UserInfo, then wires click listeners and subscribes to the
 * loginSuccess bus event, which reruns that sync. Clicks either copy a fixed contact string to the
 * clipboard or push routes through the inherited router. The binding is set in onCreateView and
 * must exist before onLazyInit touches it.
 */
package com.hs.aichuxd.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.agreement.url.AgreementUrls
import com.alibaba.android.arouter.facade.annotation.Route
import com.hs.aichuxd.databinding.FragmentMeBinding
import com.hs.aichuxd.utils.PhoneUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.app.ui.utils.BaseFragment
import shared.user.data.local.store.UserInfo

@Route(path = "/module_pure/me")
class AcxdMeFragment : BaseFragment() {

    private lateinit var binding: FragmentMeBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMeBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    /**
     * refreshUi runs before initViews, so visibility already matches the current login state
     * before any listener can fire.
     */
    public override fun onLazyInit() {
        super.onLazyInit()
        refreshUi()
        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun refreshUi() {
        // 根据实际业务初始化UI
        updateUserView()
    }

    private fun initViews() {
        binding.emailText.text = "contact@mail.example"

        binding.emailCopyView.setOnClickListener {
            onEmailCopyClick(it)
        }

        binding.userAgreementView.setOnClickListener {
            onUserAgreementClick(it)
        }

        binding.privacyPolicyView.setOnClickListener {
            onPrivacyPolicyClick(it)
        }

        binding.aboutView.setOnClickListener {
            onAboutClick(it)
        }

        binding.qqCopyView.setOnClickListener {
            onQqCopyClick(it)
        }

        binding.loginView.setOnClickListener {
            onLoginClick(it)
        }

        // 监听登录成功事件
        LiveEventBus.get<Any>("loginSuccess").observe(this) {
            // The fragment is the lifecycle owner of this observer, so each posted loginSuccess
            // event re-syncs the views while that owner is active.
            updateUserView()
        }

    }

    private fun updateUserView() {
        // When logged out only the two views are hidden and phoneText keeps whatever it held; when
        // logged in the phone, null if userInfo is null, goes through maskPhone.
        if (UserInfo.isLogin()) {
            val user = UserInfo.userInfo
            binding.phoneText.text = PhoneUtils.maskPhone(user?.phone)
            binding.loginView.visibility = View.VISIBLE
            binding.qqCopyView.visibility = View.VISIBLE
        } else {
            binding.loginView.visibility = View.GONE
            binding.qqCopyView.visibility = View.GONE
        }
    }

    private fun onEmailCopyClick(view: View) {
        val clipboard =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label is just the clip's description; the copied text is the same fixed string shown
        // in emailText.
        val clip: ClipData = ClipData.newPlainText(
            "qq_number",
            "contact@mail.example"
        )
        clipboard.setPrimaryClip(clip)
        showToast("复制成功")
    }

    private fun onUserAgreementClick(view: View) {
        // Both agreement entries open this one route and differ only in the url value taken from
        // AgreementUrls.
        router.push(
            "/module_mine/index/secrets",
            mapOf("url" to AgreementUrls.getUserUrlAdaptive())
        )
    }

    private fun onPrivacyPolicyClick(view: View) {
        router.push(
            "/module_mine/index/secrets",
            mapOf("url" to AgreementUrls.getSecretUrlAdaptive())
        )
    }

    private fun onAboutClick(view: View) {
        router.push("/module_mine/index/about")
    }

    private fun onQqCopyClick(view: View) {
        // Copying happens only inside the callback handed to AcxdLogoffDialog.show, so nothing
        // reaches the clipboard unless the dialog invokes it.
        AcxdLogoffDialog.show(requireActivity()) {
            val clipboard =
                context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip: ClipData = ClipData.newPlainText(
                "qq_number",
                "contact@mail.example"
            )
            clipboard.setPrimaryClip(clip)
            showToast("复制成功")
        }
    }

    private fun onLoginClick(view: View) {
        // logout runs first, so the check below pushes the login route only when the user is no
        // longer logged in afterwards.
        UserInfo.logout()
        if (!UserInfo.isLogin()) {
            router.push("/module_flavors/login")
        }
    }

}
