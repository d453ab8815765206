/*
 * Checks the four-tab host and the Me tab's links under Robolectric: locked tabs refuse a tap with
 * a toast until unlocked, the agreement links load their URLs in a web page fragment or activity,
 * and the router opens a page given a list parameter. Each test starts the app anew through
 * App.start, and the helpers find the single tab host and the child fragments it shows.
 */
package com.hs.aichuxd.ui

import android.widget.TextView
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.agreement.url.AgreementUrls
import com.app.ui.utils.Router
import com.fenmelin.ui.utils.data.TabJumpEvent
import com.fenmelin.ui.utils.data.TabLockManager
import com.hs.aichuxd.AcxdAboutUsAct
import com.hs.aichuxd.AcxdPolicyWebAct
import com.hs.aichuxd.AcxdPolicyWebFgm
import com.hs.aichuxd.R
import com.hs.aichuxd.network.acxd.data.AcxdRecipeCategoryEntity
import com.hs.aichuxd.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TabsTest {

    /**
     * single() fails the test if the activity holds no tab host or more than one.
     */
    private fun tabs() = Router.getActivity()!!.supportFragmentManager.fragments.filterIsInstance<AcxdMainFragment>().single()

    private fun View.at(id: Int): View = findViewById(id)!!

    /**
     * Consumes the next intent the app started, so successive calls see successive starts.
     */
    private fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun shown(tabs: Fragment) = tabs.childFragmentManager.fragments.filter { it.isVisible }

    @Test
    fun tabHostShowsFourTabsAndRefusesLockedOnesUntilBound() {
        App.start()
        val tabs = tabs()
        assertEquals(listOf("首页", "菜单", "日记", "我的"), listOf(R.id.tab_home, R.id.tab_recipe, R.id.tab_diary, R.id.tab_me)
            .map { (tabs.requireView().at(it) as TextView).text.toString() })
        // Locks the tabs at 1 and 2; Me is not among them, so its tap below is accepted while the
        // Menu tap is refused and Me stays selected.
        TabLockManager.lockTabs(listOf(1, 2))
        App.tap(tabs.requireView().at(R.id.tab_me))
        assertTrue(shown(tabs).single() is AcxdMeFragment)
        App.tap(tabs.requireView().at(R.id.tab_recipe))
        assertEquals("使用此功能请先绑定另一半", ShadowToast.getTextOfLatestToast())
        assertTrue(tabs.requireView().at(R.id.tab_me).isSelected)
        TabLockManager.clearLockedTabs()
        // Index 1 is the Menu tab, as the checks below show; the jump takes effect once the main
        // looper runs.
        TabJumpEvent.postValue(1)
        App.idle()
        assertTrue(tabs.requireView().at(R.id.tab_recipe).isSelected)
        assertTrue(shown(tabs).single() is AcxdRecipeFragment)
    }

    @Test
    fun meAgreementLinksAndAboutOpenTheirPages() {
        App.start()
        val tabs = tabs()
        App.tap(tabs.requireView().at(R.id.tab_me))
        val me = shown(tabs).single().requireView()
        for ((id, url) in listOf(R.id.user_agreement_view to AgreementUrls.getUserUrlAdaptive(), R.id.privacy_policy_view to AgreementUrls.getSecretUrlAdaptive())) {
            App.tap(me.at(id))
            val page = Router.findTopFragment() as AcxdPolicyWebFgm
            assertEquals(url, shadowOf(page.requireView() as WebView).lastLoadedUrl)
            // Returns to the Me tab before the next link is tapped.
            Router.goBack(); App.idle()
        }

        App.tap(me.at(R.id.about_view))
        // About is a separate activity, so the test builds it from the intent the tap started
        // instead of finding it through the router.
        val about = Robolectric.buildActivity(AcxdAboutUsAct::class.java, started()).setup().get()
        assertEquals(listOf("关于我们", "Aichuxd", "1.0.0", "用户协议", "隐私政策"), App.texts(about.window.decorView))
        for ((id, url) in listOf(R.id.about_user_link to AgreementUrls.getUserUrlAdaptive(), R.id.about_secret_link to AgreementUrls.getSecretUrlAdaptive())) {
            App.tap(about.window.decorView.at(id))
            val page = Robolectric.buildActivity(AcxdPolicyWebAct::class.java, started()).setup().get()
            // The web activity's content root holds the WebView as its first child.
            assertEquals(url, shadowOf(page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView).lastLoadedUrl)
        }
        // No user logged in during this test, so the log-out entry stays hidden.
        assertFalse(me.at(R.id.login_view).isShown) // logged out: no log-out entry
    }

    @Test
    fun routerOpensAPageWhoseParameterIsAnyList() {
        App.start()
        App.push("/module_flavors/categorymanager", mapOf("categoryList" to listOf(AcxdRecipeCategoryEntity(7, 0, "Soup", 0, 0, 0))))
        assertTrue(Router.findTopFragment() is AcxdRecipeCategoryManagerFragment)
    }
}
