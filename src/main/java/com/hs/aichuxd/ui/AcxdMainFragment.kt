/*
 * Hosts four tab screens in R.id.tab_content and switches between them by hiding every created
 * page and showing the chosen one. routes, tabIds and pages are parallel by index, so index 2
 * means the diary route, the tab_diary view and its cached page. A page is built from its route on
 * its first selection and kept afterwards. TabJumpEvent posts, such as the login screen's 0,
 * select tabs the same way taps do.
 */
package com.hs.aichuxd.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.ui.utils.BaseFragment
import com.app.ui.utils.Router
import com.fenmelin.ui.utils.data.TabChangeBus
import com.fenmelin.ui.utils.data.TabJumpEvent
import com.fenmelin.ui.utils.data.TabLockManager
import com.hs.aichuxd.R

/**
 * The main tabs: Home, Menu, Diary and Me, each created by its route on first show. Menu and
 * Diary stay locked through TabLockManager until a partner is bound.
 */
@Route(path = "/module_king/index")
class AcxdMainFragment : BaseFragment() {

    private val routes = listOf("/module_flavors/home", "/module_flavors/recipe", "/module_flavors/diary", "/module_pure/me")
    private val tabIds = listOf(R.id.tab_home, R.id.tab_recipe, R.id.tab_diary, R.id.tab_me)
    private val pages = arrayOfNulls<Fragment>(routes.size)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_main_tabs, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabIds.forEachIndexed { index, id -> view.findViewById<View>(id)!!.setOnClickListener { selectTab(index) } }
        TabJumpEvent.observe(viewLifecycleOwner) { selectTab(it) }
        selectTab(0)
    }

    private fun selectTab(index: Int) {
        // A locked tab leaves the shown page, the selected tab view and TabChangeBus untouched.
        if (TabLockManager.isTabLocked(index)) {
            showToast("使用此功能请先绑定另一半")
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        pages.filterNotNull().forEach { transaction.hide(it) }
        // A tab whose screen cannot be created shows nothing.
        if (pages[index] == null) pages[index] = Router.createFragment(routes[index], emptyMap())?.also { transaction.add(R.id.tab_content, it) }
        pages[index]?.let { transaction.show(it) }
        // Commits synchronously, so the page is attached before the selection state and
        // TabChangeBus are updated below; the commit is also allowed after state has been saved.
        transaction.commitNowAllowingStateLoss()
        tabIds.forEachIndexed { i, id -> requireView().findViewById<View>(id)!!.isSelected = i == index }
        TabChangeBus.postTabChange(index)
    }
}
