/*
 * Shows the phone login screen: a policy line with two tappable agreement links, a send-code
 * action, and a login action gated by the consent checkbox. Both actions go to AcxdUserViewModel,
 * and the screen reacts only to its smsCodeResult and userInfo streams. When a user arrives, it
 * broadcasts the login, calls router.goBack and posts 0 to TabJumpEvent, which the main tabs turn
 * into selecting Home.
 */
package com.hs.aichuxd.ui

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.agreement.url.AgreementUrls
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.ui.utils.BaseFragment
import com.fenmelin.ui.utils.data.TabJumpEvent
import com.hs.aichuxd.databinding.PhoneLoginBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qualator.youdaoti.network.user.vm.AcxdUserViewModel

/** Login by phone and SMS code; on success back to the Home tab. */
@Route(path = "/module_flavors/login")
class AcxdLoginFragment : BaseFragment() {
    private lateinit var binding: PhoneLoginBinding
    private val userViewModel by viewModels<AcxdUserViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PhoneLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onLazyInit() {
        super.onLazyInit()
        // Span offsets count characters: 7 until 13 covers the six characters of 《用户协议》 and 14
        // until 20 covers 《隐私政策》, so any change to the sentence means recounting them.
        binding.policyText.text = SpannableString("我已阅读并同意《用户协议》和《隐私政策》").apply {
            setSpan(policyLink(AgreementUrls.getUserUrlAdaptive()), 7, 13, 0)
            setSpan(policyLink(AgreementUrls.getSecretUrlAdaptive()), 14, 20, 0)
        }
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        binding.policyText.movementMethod = LinkMovementMethod.getInstance()
        binding.sendCodeText.setOnClickListener { userViewModel.sendSmsCode(binding.phoneInput.text.toString()) }
        binding.loginText.setOnClickListener {
            // The phone and code go to the view model unchecked here; only the consent box blocks
            // the request.
            if (!binding.checkBox.isChecked) {
                showToast("请先阅读并同意用户协议和隐私政策")
            } else {
                userViewModel.phoneLogin(binding.phoneInput.text.toString(), binding.codeInput.text.toString())
            }
        }
        userViewModel.smsCodeResult.observe(viewLifecycleOwner) { showToast("验证码已发送") }
        // The view model has stored the token and the user.
        userViewModel.userInfo.observe(viewLifecycleOwner) {
            LiveEventBus.get<Int>("loginSuccess").post(0)
            router.goBack()
            TabJumpEvent.postValue(0)
        }
    }

    private fun policyLink(url: String) = object : ClickableSpan() {
        override fun onClick(widget: View) = router.push("/module_mine/index/secrets", mapOf("url" to url))
    }
}
