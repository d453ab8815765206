/*
 * Shows the page that AcxdBindFragment opens after a successful bind; its only action is the
 * finish button, which leaves the page through the router.
 */
package com.hs.aichuxd.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.hs.aichuxd.databinding.WelcomeSuccessBinding
import com.app.ui.utils.BaseFragment

@Route(path = "/module_flavors/bind_success")
class AcxdBindSuccessFragment : BaseFragment() {
    private lateinit var binding: WelcomeSuccessBinding

    // ==================== 初始化 ====================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = WelcomeSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The finish listener is attached here, once onCreateView has assigned binding.
     */
    override fun onLazyInit() {
        super.onLazyInit()
        setupData()
        setListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupData() {
    }

    // ==================== 监听 ====================

    private fun setListeners() {
        // 点击“完成”按钮，返回上一页
        binding.tvFinish.setOnClickListener { onConfirmClick(it) }
    }

    // ==================== 回调处理 ====================

    private fun onConfirmClick(it: View?) {
        // Finishing does nothing besides goBack; no data is read or saved on this page.
        router.goBack()
    }
}
