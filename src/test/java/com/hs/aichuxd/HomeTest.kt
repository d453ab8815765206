/*
 * Robolectric tests run Home, the first tab of the main screen, through login, role choice,
 * binding, date picking, background and music, and quick posting. pair() creates users and their
 * roles over the API. openHome then starts the activity and waits until Home has loaded, and click
 * taps a view and runs the looper until a given condition holds. The MediaPlayer shadow records
 * every player created, so playing() can tell which raw track the newest player loops. Every
 * activity started is remembered so tearDown can remove its fragments.
 */
package com.hs.aichuxd

import android.media.MediaPlayer
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.app.ui.utils.Router
import com.fenmelin.ui.utils.data.TabLockManager
import com.hs.aichuxd.databinding.Ah80l8Binding
import com.hs.aichuxd.databinding.HomeBinding
import com.hs.aichuxd.testing.App
import com.hs.aichuxd.testing.TestServer
import com.hs.aichuxd.ui.AcxdBindFragment
import com.hs.aichuxd.ui.AcxdBindSuccessFragment
import com.hs.aichuxd.ui.AcxdCharacterSelectionFragment
import com.hs.aichuxd.ui.AcxdEditDiaryFragment
import com.hs.aichuxd.ui.AcxdHomeFragment
import com.hs.aichuxd.ui.AcxdLoginFragment
import com.hs.aichuxd.ui.AcxdMainFragment
import app.common.util.SdkStart
import com.hs.aichuxd.utils.AcxdExpressionUtils
import com.hs.aichuxd.utils.DateTimeUtils
import com.ralratec.cfleda.network.AcxdApiManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import shared.user.data.local.store.UserInfo
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Read on each use, so it always goes through AcxdApiManager's current service.
     */
    private val api get() = AcxdApiManager.apiService
    /**
     * Filled by the create listener in setUp in creation order, so the last entry is the newest
     * player.
     */
    private val players = ArrayList<Pair<MediaPlayer, ShadowMediaPlayer>>()

    @Before
    fun setUp() {
        SdkStart.start() // the device SDK the request headers read, as after consent
        // Every media source gets a 500 ms duration and no preparation delay, so players can
        // prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        ShadowMediaPlayer.setCreateListener { player, shadow -> players += player to shadow }
    }

    /**
     * Each activity openHome starts, kept for tearDown.
     */
    private val started = ArrayList<AcxdIndexAct>()

    /** Started activities are never destroyed: drop their screens so their bus observers go too. */
    @After
    fun tearDown() = started.forEach { act ->
        act.supportFragmentManager.run { beginTransaction().apply { fragments.forEach { remove(it) } }.commitNowAllowingStateLoss() }
    }

    /** Logs in as the login screen does (the session is kept); returns the invitation code. */
    private fun login(phone: String): String = App.login(phone).invitation_code!!

    /** Two users, the second logged in with [role], bound to the first unless [bound] is false. */
    private fun pair(n: Int, role: Int = 1, bound: Boolean = true) {
        // Phones are 1390000, then n, then 001 or 002, e.g. n = 3 gives 13900003001 and
        // 13900003002; the second login keeps the session, so selectRole and matchUser act for
        // that user.
        val code = login("1390000${n}001")
        login("1390000${n}002")
        runBlocking {
            api.selectRole(mapOf("type" to role))
            if (bound) api.matchUser(mapOf("invication_code" to code))
        }
    }

    /** Starts the app; Home is its first tab. Returns Home once it has [loaded]. */
    private fun openHome(loaded: (HomeBinding) -> Boolean = { it.matchedLayout.isShown || it.nonMatchedRoleText.text.isNotEmpty() }): HomeBinding {
        Router.setLastNavigateTime(0)
        // single() fails the test if the main fragment or Home is missing or duplicated.
        val tabs = App.start().also { started += it }.supportFragmentManager.fragments.single { it is AcxdMainFragment }
        val home = HomeBinding.bind(tabs.childFragmentManager.fragments.single { it is AcxdHomeFragment }.requireView())
        // With the default check, Home has loaded when the matched card is shown or the unmatched
        // role text is filled.
        SdkStart.await { loaded(home) }
        return home
    }

    /** Taps [view], then runs the main looper [until] the app's requests have come back. */
    private fun click(view: View, until: () -> Boolean = { true }) {
        App.tap(view)
        // The default condition is true at once, so a plain click waits for nothing more.
        SdkStart.await(done = until)
    }

    private fun top() = Router.findTopFragment()!!.requireView()

    private fun dialog(tag: String): View =
        (Router.getActivity()!!.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()

    private fun View.find(id: Int): View = findViewById<View>(id)!!

    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun RecyclerView.clickItem(position: Int) {
        // Measuring and laying out at 1080 by 1920 makes the list create holders, which
        // findViewHolderForAdapterPosition needs.
        measure(0, 0); layout(0, 0, 1080, 1920)
        click(findViewHolderForAdapterPosition(position)!!.itemView)
    }

    @Test
    fun firstStartLogsInChoosesRoleBindsAndHomeShowsTheMatchedCard() {
        // The partner is created first, then logged out, so the app starts on the login screen.
        val partnerCode = login("13900001001")
        UserInfo.logout()
        val home = openHome { Router.findTopFragment() is AcxdLoginFragment }
        top().run {
            (find(R.id.edit_phone) as EditText).setText("13900001002")
            // Waits until the server has issued an SMS code for this phone.
            click(find(R.id.tv_code)) { TestServer.smsCode("13900001002") != null }
            (find(R.id.edit_code) as EditText).setText(TestServer.smsCode("13900001002"))
            (find(R.id.cb) as CheckBox).isChecked = true
            click(find(R.id.tv_login)) { Router.findTopFragment() is AcxdCharacterSelectionFragment }
        }
        // Before binding, Home shows its no-match layout and tab 1 is locked.
        assertTrue(home.noMatchLayout.visibility == View.VISIBLE)
        assertTrue(TabLockManager.isTabLocked(1))

        App.idle(1000) // Home's role and partner requests after the login settle first
        // The first option must save role type 1.
        top().find(R.id.option_one).performClick()
        click(top().find(R.id.btn_confirm)) { Router.findTopFragment() is AcxdBindFragment }
        assertEquals(1, UserInfo.roleType)

        val bind = Ah80l8Binding.bind(top())
        // On this first-run path Skip is visible; when binding is opened from Home it is
        // INVISIBLE, as the next test checks.
        assertEquals(View.VISIBLE, bind.tvSkip.visibility)
        assertEquals(UserInfo.userInfo!!.invitation_code, bind.tvCode.text.toString())
        bind.editCode.setText(partnerCode)
        // Binding first shows a tip with the partner's nickname; confirming it completes the
        // match.
        click(bind.tvBind) { bind.vTip.isShown }
        assertEquals("User1001", bind.tvTipName.text.toString())
        click(bind.tvConfirm) { Router.findTopFragment() is AcxdBindSuccessFragment }

        // Binding unlocks tab 1 and stores the partner in UserInfo.
        assertFalse(TabLockManager.isTabLocked(1))
        assertEquals("User1001", UserInfo.matchedUserInfo!!.matched_user_nickname)
        click(top().find(R.id.tv_finish)) { home.matchedLayout.isShown }
        // A new couple shows 0 days together.
        assertEquals("0", home.centerTitle1Text.text.toString())
        assertEquals("投喂达人", home.matchedRoleText.text.toString())
    }

    @Test
    fun bindingRefusesAnUnknownCode() {
        pair(2, bound = false)
        val home = openHome()
        click(home.bindText) { Router.findTopFragment() is AcxdBindFragment }
        val bind = Ah80l8Binding.bind(top())
        // Opened from Home, Skip is INVISIBLE.
        assertEquals(View.INVISIBLE, bind.tvSkip.visibility)
        bind.editCode.setText("NOSUCH")
        click(bind.tvBind) { toast() == "no user has this invitation code" }
        // An unknown code only toasts; the partner tip never shows.
        assertFalse(bind.vTip.isShown)
    }

    @Test
    fun switchingRoleFromHome() {
        pair(3, role = 1, bound = false)
        val home = openHome()
        assertEquals("投喂达人", home.nonMatchedRoleText.text.toString())
        // Tapping the role already held only shows a toast.
        click(home.breederImage)
        assertEquals("您当前已是投喂达人角色了", toast())

        // Waits until the tap has saved role 2 locally, then checks the server and Home's label.
        click(home.eatImage) { UserInfo.roleType == 2 }
        assertEquals(2, runBlocking { api.getUserRoleInfo().data!!.type })
        assertEquals("干饭搭子", home.nonMatchedRoleText.text.toString())
        val roleDialog = dialog("AcxdChangeRoleDialog")
        assertEquals("干饭搭子", (roleDialog.find(R.id.tv_role) as TextView).text.toString())
        // Confirming the role dialog needs a partner, so this unbound user is asked to bind first.
        click(roleDialog.find(R.id.tv_confirm))
        assertEquals("使用此功能请先绑定另一半", toast())
    }

    @Test
    fun pickingTheTogetherDateUpdatesTheDaysAndAFutureDateIsRefused() {
        pair(4)
        val home = openHome()
        click(home.matchedLayout)
        var date = dialog("AcxdSelectedDateDialog")
        // Goes back one month; calendar cells are tagged with their LocalDate, which
        // findViewWithTag matches.
        click(date.find(R.id.iv_prev))
        val first = LocalDate.now().minusMonths(1).withDayOfMonth(1)
        click(date.findViewWithTag<View>(first)!!)
        // The expected day count, from DateTimeUtils.daysSince on the ISO date string.
        val days = DateTimeUtils.daysSince(first.toString()).toString()
        click(date.find(R.id.tv_finish)) { home.centerTitle1Text.text.toString() == days }
        assertEquals(first.toString(), runBlocking { api.getMatchedUserInfo().data!!.matched_date })

        click(home.matchedLayout)
        date = dialog("AcxdSelectedDateDialog")
        val future = LocalDate.now().plusMonths(1).withDayOfMonth(1)
        // Pages forward until the future date's cell is shown.
        while (date.findViewWithTag<View>(future) == null) click(date.find(R.id.iv_next))
        click(date.findViewWithTag<View>(future)!!)
        click(date.find(R.id.tv_finish))
        // A future date is refused with a toast; the dialog stays open and Home keeps the earlier
        // count.
        assertEquals("不可选择大于当前日期", toast())
        assertTrue(date.isShown)
        assertEquals(days, home.centerTitle1Text.text.toString())
    }

    @Test
    fun theChosenBackgroundAndTrackAreWhatHomeShowsAndPlaysAfterARestart() {
        pair(5)
        var home = openHome()
        // A new start plays bg_music by default.
        assertEquals(R.raw.bg_music, playing())

        click(home.changeBgButton)
        (dialog("AcxdChangeHomeBgDialog").find(R.id.rv_bg) as RecyclerView).clickItem(2)
        click(home.changeMusicButton)
        (dialog("AcxdChangeBgMusicDialog").find(R.id.rv_music) as RecyclerView).clickItem(3)
        // Item 3 of the music list must now be the looping track.
        assertEquals(R.raw.mhcu5lw, playing())

        home = openHome() // a restart: Home reads what was kept
        assertEquals(R.drawable.home_bg_3, shadowOf(home.homeBgImage.drawable).createdFromResId)
        assertEquals(R.raw.mhcu5lw, playing())
        assertEquals(1, players.count { runCatching { it.first.isPlaying }.getOrDefault(false) }) // the closed start's music stopped

        val tabs = Router.getActivity()!!.supportFragmentManager.fragments.single { it is AcxdMainFragment }
        // Capping the main fragment at STARTED stands for leaving the app; music stops, and
        // resumes once RESUMED is allowed again.
        tabs.parentFragmentManager.beginTransaction().setMaxLifecycle(tabs, Lifecycle.State.STARTED).commitNow() // the app is left
        assertEquals(null, playing())
        tabs.parentFragmentManager.beginTransaction().setMaxLifecycle(tabs, Lifecycle.State.RESUMED).commitNow()
        assertEquals(R.raw.mhcu5lw, playing())

        click(home.changeMusicButton)
        (dialog("AcxdChangeBgMusicDialog").find(R.id.rv_music) as RecyclerView).clickItem(0)
        // Item 0 of the music list leaves no track playing.
        assertEquals(null, playing())
    }

    /** The raw track Home plays (looping), null for silence. */
    private fun playing(): Int? = players.lastOrNull()?.takeIf { runCatching { it.first.isPlaying && it.first.isLooping }.getOrDefault(false) }
        ?.second?.sourceResId

    @Test
    fun aQuickPostReachesTheServerAndAnEmptyOneIsRefused() {
        pair(6)
        val home = openHome()
        click(home.releaseText)
        // An empty quick post is refused with a toast.
        assertEquals("请输入内容", toast())

        home.diaryEdit.setText("today we cooked")
        click(home.releaseText) { toast() == "发布成功" }
        // A posted text clears the field and appears in the server's action 2 list.
        assertEquals("", home.diaryEdit.text.toString())
        val posts = runBlocking { api.getDiaryList(mapOf("page" to 1, "page_size" to 100, "action" to 2)).data!!.list }
        assertEquals(listOf("today we cooked"), posts.map { it.content })
    }

    @Test
    fun theExpressionShortcutGoesOnToWriteWithTheChosenExpression() {
        pair(7)
        val home = openHome()
        click(home.expressionImage)
        (dialog("AcxdSelectedExpressionDialog").find(R.id.rv_expression) as RecyclerView).clickItem(4)
        // Picking item 4 opens the edit screen, which must carry that same expression.
        val edit = Router.findTopFragment() as AcxdEditDiaryFragment
        assertEquals(AcxdExpressionUtils.expressionList[4], edit.expressionEntity)
    }
}
