/*
 * Links the current user to another user through an invitation code, and lets them copy their own
 * code. The bind button only looks up the code's owner and shows that nickname in a tip; the tip's
 * confirm button then performs the bind through matchViewModel. A bind result starts a fetch of
 * the matched user. That answer is stored in UserInfo, unlocks or locks tabs 1 and 2, posts a home
 * refresh event and leads to the success page. Views, listeners and observers are all set up in
 * onLazyInit, after onCreateView has assigned binding.
 */
package com.hs.aichuxd.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.hs.aichuxd.databinding.Ah80l8Binding
import com.hs.aichuxd.network.acxd.data.AcxdMatchedUserInfoEntity
import com.hs.aichuxd.network.acxd.vm.AcxdMatchViewModel
import com.hs.aichuxd.network.acxd.vm.AcxdMatchedUserInfoViewModel
import com.app.ui.utils.BaseFragment
import com.fenmelin.ui.utils.data.TabLockManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralratec.cfleda.entity.AcxdApiException
import shared.user.data.local.store.UserInfo

@Route(path = "/module_flavors/bind")
class AcxdBindFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; every listener and callback below reads it, so none may run before
     * the view is created.
     */
    private lateinit var binding: Ah80l8Binding

    /**
     * 从 ARouter 接收页面类型参数
     * 0: 不显示返回键
     * 其他: 不显示跳过按钮
     */
    @Autowired @JvmField var pageType = 0

    /**
     * Performs the bind itself; its result and error feed onRefreshUserInfo and onMatchError.
     */
    private val matchViewModel by viewModels<AcxdMatchViewModel>()
    /**
     * Serves two lookups: matchingUserInfo and matchingError answer a query by code, while
     * matchedUserInfo and matchedError answer the refresh after a bind.
     */
    private val matchedUserInfoViewModel by viewModels<AcxdMatchedUserInfoViewModel>()

    // ==================== 初始化 ====================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = Ah80l8Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onLazyInit() {
        super.onLazyInit()
        initViews()
        setListeners()
        observeViewModels()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initViews() {
        // pageType 为 0 时隐藏返回键，否则隐藏跳过按钮
        if (pageType == 0) {
            binding.ivBack.visibility = View.INVISIBLE
        } else {
            binding.tvSkip.visibility = View.INVISIBLE
        }

        // 初始化绑定按钮为禁用状态
        binding.tvBind.isEnabled = false

        // 显示并设置当前用户的邀请码
        binding.tvCode.text = UserInfo.userInfo?.invitation_code
        binding.vCopy.setOnClickListener { onCopyInviteCode(it) }
    }

    // ==================== 监听器 ====================

    private fun setListeners() {
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.tvSkip.setOnClickListener { onSkipClick(it) }

        // 监听输入框，有内容才允许点击绑定
        binding.editCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Logs each change only; the button state is handled in afterTextChanged.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.e("LedFragment", "onTextChanged :   ${s} ")
            }
            override fun afterTextChanged(s: Editable?) {
                // The bind button is enabled only while the field has text. A null Editable leaves
                // the current state unchanged. An edit closes the tip of the code queried before.
                s?.let { binding.tvBind.isEnabled = it.isNotEmpty() }
                binding.vTip.visibility = View.GONE
                Log.e("LedFragment", "seekbar_speed  afterTextChanged:   $s ")
            }
        })

        // These three buttons form the two-step bind: tvBind queries, tvCancel closes the tip
        // without clearing the field, and tvConfirm binds the queried code.
        binding.tvBind.setOnClickListener { onSubmitCode(it) }
        binding.tvCancel.setOnClickListener { hideMatchedUser(it) }
        binding.tvConfirm.setOnClickListener { onConfirmBindClick(it) }
    }

    // ==================== 核心逻辑 ====================

    private fun observeViewModels() {
        // 1. 观察查询到的匹配用户信息，显示浮动提示框
        matchedUserInfoViewModel.matchingUserInfo.observe(this) { showMatchedUser(it) }

        // 2. 查询失败时提示
        matchedUserInfoViewModel.matchingError.observe(this) { onQueryError(it) }

        // 3. 监听绑定结果，成功后重新获取匹配用户信息
        matchViewModel.result.observe(this) { onRefreshUserInfo(it) }
        // A failed bind also closes the tip, so the code must be queried again before it can be
        // confirmed.
        matchViewModel.error.observe(this) { onMatchError(it) }

        // 4. 监听重新获取的匹配用户信息
        matchedUserInfoViewModel.matchedUserInfo.observe(this) { onMatchSuccess(it) }
        // Refresh results split on the nickname: a non-empty one unlocks the tabs, while an empty
        // one or an error clears the stored match and locks tabs 1 and 2.
        matchedUserInfoViewModel.matchedError.observe(this) { onMatchedUserError(it) }
    }

    /**
     * 使用输入的邀请码确认绑定
     */
    private fun onConfirmBindClick(it: View?) {
        // Sends the field's text, which is the code queried: an edit closes the tip with this
        // button.
        matchViewModel.matchUser(binding.editCode.text.toString())
    }

    /**
     * 根据输入的邀请码查询对方用户信息
     */
    private fun onSubmitCode(it: View?) {
        with(binding.editCode.text) {
            // Inside with, this is the field's Editable; an empty field sends no query, in
            // addition to the button being disabled then.
            if (this.isNotEmpty()) matchedUserInfoViewModel.fetchMatchingUserInfo(binding.editCode.text.toString())
        }
    }

    // ==================== 回调处理 ====================

    /**
     * 绑定成功后的业务分发
     */
    private fun onMatchSuccess(it: AcxdMatchedUserInfoEntity) {
        // 有匹配用户时解锁标签页，否则清空匹配用户并锁定标签页
        if (it.matched_user_nickname.isNotEmpty()) {
            UserInfo.matchedUserInfo = it
            TabLockManager.clearLockedTabs()
        } else {
            UserInfo.matchedUserInfo = null
            TabLockManager.lockTabs(listOf(1, 2))
        }
        // 通知刷新
        LiveEventBus.get<Any>("homeViewUpdate").post("")
        // 页面路由
        router.goBack()
        router.push("/module_flavors/bind_success")
    }

    /**
     * The bind result's value is ignored: any emission only starts the refresh, whose answer
     * arrives in onMatchSuccess or onMatchedUserError.
     */
    private fun onRefreshUserInfo(it: Any) {
        matchedUserInfoViewModel.fetchMatchedUserInfo()
    }

    private fun onMatchError(it: AcxdApiException) {
        binding.vTip.visibility = View.GONE
        Toast.makeText(requireContext(), it.msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Only reports the message: the tip stays as the last successful query or edit left it.
     */
    private fun onQueryError(it: AcxdApiException) {
        Toast.makeText(requireContext(), it.msg, Toast.LENGTH_SHORT).show()
    }

    private fun onMatchedUserError(it: AcxdApiException) {
        // Treats a failed refresh as having no match, so the stored match is dropped even when the
        // bind itself succeeded.
        UserInfo.matchedUserInfo = null
        TabLockManager.lockTabs(listOf(1, 2))

        Toast.makeText(requireContext(), it.msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * 返回上一页
     */
    private fun onBackClick(it: View?) {
        router.goBack()
    }

    /**
     * 跳过：返回上一页
     */
    private fun onSkipClick(it: View?) {
        router.goBack()
    }

    /**
     * 复制邀请码
     */
    private fun onCopyInviteCode(it: View?) {
        val clipManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies the same code shown in tvCode, under the clip label invitation_code.
        val clipData = ClipData.newPlainText("invitation_code", UserInfo.userInfo?.invitation_code)
        clipManager.setPrimaryClip(clipData)
        showToast("复制成功")
    }

    /**
     * 显示匹配到的用户名
     */
    private fun showMatchedUser(it: AcxdMatchedUserInfoEntity) {
        // Shows the queried nickname; editing the field or a failed bind hides the tip again.
        binding.vTip.visibility = View.VISIBLE
        binding.tvTipName.text = it.matched_user_nickname
    }

    /**
     * 隐藏匹配框
     */
    private fun hideMatchedUser(it: View?) {
        binding.vTip.visibility = View.GONE
    }
}
