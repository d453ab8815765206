/*
 * Lets the user choose one of two roles and sends the choice to AcxdRoleViewModel. When the view
 * model emits a role entity, the fragment stores its type in UserInfo, posts two change events and
 * moves on to the bind page. All setup happens in onLazyInit, which relies on binding already
 * being inflated in onCreateView. The two options act as a radio pair: tapping one clears the
 * other and enables confirm, which starts disabled.
 */
package com.hs.aichuxd.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.alibaba.android.arouter.facade.annotation.Route
import com.app.ui.utils.BaseFragment
import com.hs.aichuxd.databinding.FragmentCharacterSelectionBinding
import com.hs.aichuxd.network.acxd.vm.AcxdRoleViewModel

import com.jeremyliao.liveeventbus.LiveEventBus
import shared.user.data.local.store.UserInfo

@Route(path = "/module_flavors/characterselection")
class AcxdCharacterSelectionFragment : BaseFragment() {
    /**
     * Scoped to this fragment, so the observer in observeRole and the confirm click share one
     * instance.
     */
    private val viewModel by viewModels<AcxdRoleViewModel>()
    private lateinit var binding: FragmentCharacterSelectionBinding

    override fun onLazyInit() {
        super.onLazyInit()
        // Confirm stays off until an option is tapped, so onConfirmClick only runs once one option
        // is selected.
        disableConfirmButton()
        bindClicks()
        observeRole()
    }

    private fun disableConfirmButton() {
        binding.btnConfirm.isEnabled = false
    }

    private fun bindClicks() {
        binding.optionOne.setOnClickListener {
            onOptionOneClick(it)
        }
        binding.optionTwo.setOnClickListener {
            onOptionTwoClick(it)
        }
        binding.btnConfirm.setOnClickListener {
            onConfirmClick(it)
        }
    }

    // 投喂达人
    private fun onOptionOneClick(v: View) {
        v.isSelected = true
        binding.optionTwo.isSelected = false
        binding.btnConfirm.isEnabled = true
    }

    // 干饭搭子
    private fun onOptionTwoClick(v: View) {
        v.isSelected = true
        binding.optionOne.isSelected = false
        binding.btnConfirm.isEnabled = true
    }

    private fun onConfirmClick(v: View) {
        // 1=投喂达人, 2=干饭搭子
        val role = if (binding.optionOne.isSelected) 1 else 2

        // 切换了身份我们就更新身份
        viewModel.selectRole(role)
    }

    private fun observeRole() {
        // Fires once per emitted role: stores the role, sends both events, then leaves
        // this page and opens the bind page with pageType 0.
        viewModel.getSelectedRole().observe(this) { roleEntity ->
            UserInfo.roleType = roleEntity.type
            // Both events carry an empty string, so receivers only get the signal, not any data.
            LiveEventBus.get<Any>("roleChange").post("")
            LiveEventBus.get<Any>("homeViewUpdate").post("")
            router.goBack()
            router.push("/module_flavors/bind", mapOf("pageType" to 0))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCharacterSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun isImmersive(): Boolean {
        return true
    }
}
