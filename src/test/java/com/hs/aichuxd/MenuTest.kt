/*
 * Robolectric tests drive the menu, dish editing, ordering, order history and the lottery screen
 * by tapping shown texts and ids. setUp starts the activity, logs in a feeder with role 1 and an
 * eater with role 2, and binds them, leaving the feeder as the session. Tests switch users by
 * setting UserInfo.token and roleType. Dishes are seeded and checked over the API with dish(),
 * category() and dishes(), while all() walks the shown view tree so tap and tapId reach only views
 * on screen. SdkStart.await polls until texts or views appear.
 */
package com.hs.aichuxd

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import com.app.ui.utils.BaseFragment
import com.fenmelin.ui.utils.data.TabChangeBus
import app.common.util.SdkStart
import com.hs.aichuxd.testing.App
import com.hs.aichuxd.network.acxd.vm.AcxdMatchViewModel
import com.hs.aichuxd.network.acxd.vm.AcxdRoleViewModel
import com.qualator.youdaoti.network.user.data.AcxdUserInfoEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralratec.cfleda.network.AcxdApiManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import shared.user.data.local.store.UserInfo
import java.time.Duration

/** Menu and orders through their screens, against the stand-in server; two partners per test. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {
    private val api get() = AcxdApiManager.apiService
    private lateinit var activity: AcxdIndexAct
    private lateinit var feeder: String
    private lateinit var eater: String

    @Before
    fun setUp() {
        activity = App.start()
        // Log in, choose roles and bind through the view models, as the login, Home and bind screens do.
        val f = login(1)
        val e = login(2)
        // Runs as the eater, the last user logged in, binding it to the feeder's code.
        await(AcxdMatchViewModel().apply { matchUser(f.invitation_code!!) }.result)
        feeder = f.token!!
        eater = e.token!!
        // Screens read the role from UserInfo, so roleType is set locally along with the token.
        UserInfo.token = feeder
        UserInfo.roleType = 1
    }

    private fun <T> await(live: LiveData<T>): T {
        SdkStart.await { live.value != null }
        return live.value!!
    }

    private fun login(role: Int): AcxdUserInfoEntity =
        App.login("139" + (System.nanoTime() % 100_000_000)).also { await(AcxdRoleViewModel().apply { selectRole(role) }.getSelectedRole()) }

    private fun dish(name: String) = runBlocking {
        // Seeds a dish in the Default category with sale_status 1 and no image; the sold-out test
        // expects 2 after switching.
        api.saveFood(mapOf("category_id" to category("Default"), "image" to "", "food_name" to name, "sale_status" to 1, "description" to "d"))
    }

    /**
     * first throws if no category has that name.
     */
    private fun category(name: String) = runBlocking { api.getCategoryList() }.data!!.list.first { it.category_name == name }.id

    private fun dishes() = runBlocking { api.getRecipeList() }.data!!.list

    /**
     * The last visible BaseFragment is the page on top.
     */
    private fun top() = activity.supportFragmentManager.fragments.last { it is BaseFragment && it.isVisible }.requireView()

    private fun dialog(tag: String) = (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()

    private fun texts() = App.texts(top())

    /**
     * Depth first, parent before children; children of hidden groups are walked too but drop out,
     * since isShown also checks ancestors.
     */
    private fun all(v: View, match: (View) -> Boolean): List<View> = (if (v.isShown && match(v)) listOf(v) else emptyList()) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it), match) } } ?: emptyList())

    /** Taps the view showing [text] (or its first clickable parent), as a finger would. */
    private fun tap(root: View, text: String) {
        // [0] fails if no shown text matches; the loop climbs to the nearest parent with a click
        // listener.
        var v = all(root) { it is TextView && it.text.toString() == text }[0]
        while (!v.hasOnClickListeners()) v = v.parent as View
        tap(v)
    }

    private fun tap(v: View) = App.tap(v, 100)

    /** Taps the [index]th shown view with this id (negative: from the end). */
    private fun View.tapId(id: Int, index: Int = 0) = all(this) { it.id == id }.let { tap(it[(index + it.size) % it.size]) }

    private fun <T : View> view(id: Int): T = top().findViewById<T>(id)!!

    private fun edit(id: Int, text: String) = view<EditText>(id).setText(text)

    private fun on(id: Int) = top().findViewById<View?>(id) != null

    private fun openMenu() {
        App.push("/module_flavors/recipe")
        // The bottom title holds text once the menu has loaded.
        SdkStart.await { view<TextView>(R.id.tv_bottom_title).text.isNotEmpty() }
    }

    @Test
    fun feederAddsCategoryAndDishWithPhotoThenEditsKeepingThePhoto() {
        openMenu()
        tap(top(), "分类管理")
        // The system category has no delete button.
        assertEquals(listOf("Default", "上移", "下移", "编辑"), texts().filter { it != "分类管理" && it != "添加分类" && it != "确定" })
        tap(top(), "添加分类")
        tap(top(), "保存")
        // Saving a category without a name is refused with a toast.
        assertEquals("请先输入名称~", ShadowToast.getTextOfLatestToast())
        edit(R.id.edit_category, "Soup")
        tap(top(), "保存")
        SdkStart.await { on(R.id.btn_confirm) && "Soup" in texts() }
        tap(top(), "确定")
        SdkStart.await { on(R.id.rv_category) && "Soup" in texts() }

        // The last tv_num shown opens the new-dish page.
        top().tapId(R.id.tv_num, -1)
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        top().tapId(R.id.v_add_pic)
        tap(dialog("AcxdBottomSelectedDialog"), "从相册选择")
        App.answerPicker(activity, 1)
        edit(R.id.edit_name, "Tomato egg")
        edit(R.id.edit_detail, "Home style")
        top().tapId(R.id.v_category)
        tap(dialog("AcxdBottomSelectedDialog"), "Soup")
        top().tapId(R.id.tv_add)
        // Adding a dish opens a tip dialog offering the way back to the menu.
        SdkStart.await { activity.supportFragmentManager.findFragmentByTag("AcxdTipDialog") != null }
        tap(dialog("AcxdTipDialog"), "返回菜单页")
        SdkStart.await { on(R.id.rv_category) && "Tomato egg" in texts() }
        val added = dishes().single()
        assertEquals(category("Soup"), added.category_id)
        assertTrue(added.image.endsWith(".jpg"))

        tap(top(), "编辑")
        edit(R.id.edit_name, "Tomato eggs")
        top().tapId(R.id.tv_add)
        SdkStart.await { on(R.id.rv_category) && "Tomato eggs" in texts() }
        // Editing only the name keeps the stored image.
        assertEquals(added.image, dishes().single().image)
    }

    @Test
    fun soldOutDishShowsToTheEaterAndDeletedDishLeavesTheMenu() {
        dish("Noodles")
        openMenu()
        tap(top(), "编辑")
        top().tapId(R.id.iv_sold_out_switch)
        top().tapId(R.id.tv_add)
        // The sold-out switch must save sale_status 2.
        SdkStart.await { dishes().single().sale_status == 2 }

        UserInfo.roleType = 2
        // Posting roleChange redraws the menu for the new role; the eater sees the sold-out label
        // and no add button.
        LiveEventBus.get<Any>("roleChange").post("")
        SdkStart.await { "已抢光" in texts() }
        assertTrue(all(top()) { it.id == R.id.iv_recipe_add }.isEmpty())

        UserInfo.roleType = 1
        LiveEventBus.get<Any>("roleChange").post("")
        SdkStart.await { "删除" in texts() }
        tap(top(), "删除")
        // Deleting asks for confirmation, then the dish leaves both the screen and the server.
        tap(dialog("AcxdTipDialog"), "确定")
        SdkStart.await { "Noodles" !in texts() }
        assertTrue(dishes().isEmpty())
    }

    @Test
    fun choosingTheTabReloadsAndSearchFindsADishAndClearingRestoresTheList() {
        dish("Rice")
        openMenu()
        // Fish is added after the menu has loaded, so it appears only after the reload below.
        dish("Fish")
        TabChangeBus.postTabChange(1) // the tab host tells the menu its tab was chosen: it reloads
        SdkStart.await { "Fish" in texts() }
        edit(R.id.edit_search, "Fi")
        top().tapId(R.id.tv_recipe_operation)
        // The search keeps only dishes matching the typed text.
        assertTrue("Fish" in texts() && "Rice" !in texts())
        edit(R.id.edit_search, "")
        // Clearing the field restores the full list after a short idle.
        App.idle(100)
        assertTrue("Fish" in texts() && "Rice" in texts())
    }

    @Test
    fun eaterOrdersAndTheFeedersPastOrdersShowIt() {
        dish("Rice")
        dish("Fish")
        UserInfo.token = eater
        UserInfo.roleType = 2
        openMenu()
        SdkStart.await { "Fish" in texts() }
        top().tapId(R.id.tv_num, -1)
        // Ordering with nothing chosen is refused with a toast.
        assertEquals("请选择你喜欢的菜下单", ShadowToast.getTextOfLatestToast())

        top().tapId(R.id.iv_recipe_add, 0)
        top().tapId(R.id.iv_recipe_add, 0)
        top().tapId(R.id.iv_recipe_add, 1)
        // Two taps on the first add button and one on the second: the title counts two dishes,
        // while the history below counts three items.
        assertEquals("2", view<TextView>(R.id.tv_bottom_title).text.toString())
        top().tapId(R.id.tv_num, -1)
        assertTrue(texts().containsAll(listOf("Rice", "x 2", "Fish", "x 1")))
        edit(R.id.edit_detail, "less salt")
        top().tapId(R.id.tv_add)
        // The order is sent once the count is back to 0.
        SdkStart.await { top().findViewById<View?>(R.id.tv_bottom_title)?.let { (it as TextView).text == "0" } == true }

        UserInfo.token = feeder
        UserInfo.roleType = 1
        App.push("/module_flavors/historicalorders")
        SdkStart.await { "共3件" in texts() }
        assertTrue(texts().containsAll(listOf("备注:less salt", "Rice", "x2", "Fish", "x1")))
        // Tapping a dish in the history opens its details: its name and description d.
        tap(top(), "Fish")
        assertEquals(listOf("Fish", "d"), texts())
    }

    @Test
    fun lotteryPicksOneOfTheMenusDishes() {
        dish("Rice")
        dish("Fish")
        App.push("/module_flavors/whattoeat")
        val result = { view<TextView>(R.id.tv_recipe_result_title) }
        SdkStart.await(Duration.ofMillis(100)) { result().isShown }
        // The result must be one of the seeded dishes, and the animation view must be hidden by
        // then.
        assertTrue(result().text.toString() in listOf("Rice", "Fish"))
        assertFalse(view<View>(R.id.v_animation).isShown)
    }
}
