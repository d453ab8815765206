/*
 * Robolectric tests drive the diary screens end to end: each test logs users in through App, binds
 * couples as the bind screen does, then pushes routes, taps views and reads texts back from the
 * fragments on screen. The helpers share the act field set in setUp and the session kept in
 * UserInfo. So use() must run before any screen or view-model call that should act as a given
 * user. Waiting is done by SdkStart.await polling a condition, so LiveData values, RecyclerView
 * rows and dialogs are read only after they appear. One test answers a photo upload from a local
 * HttpServer to check how the failure is reported.
 */
package com.hs.aichuxd

import android.Manifest
import android.os.Build
import app.common.util.SdkStart
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.app.ui.utils.BaseFragment
import com.hs.aichuxd.network.acxd.data.AcxdDiaryEntity
import com.hs.aichuxd.network.acxd.vm.AcxdDiaryListViewModel
import com.hs.aichuxd.network.acxd.vm.AcxdDiaryViewModel
import com.hs.aichuxd.network.acxd.vm.AcxdMatchViewModel
import com.hs.aichuxd.network.acxd.vm.AcxdMatchedUserInfoViewModel
import com.hs.aichuxd.testing.App
import com.hs.aichuxd.ui.AcxdEditDiaryFragment
import com.hs.aichuxd.ui.AcxdBottomSelectedDialog
import com.hs.aichuxd.ui.AcxdReplyDialog
import com.hs.aichuxd.ui.AcxdSelectedExpressionDialog
import com.hs.aichuxd.ui.AcxdTipDialog
import com.hs.aichuxd.ui.PhotoSourceDialog
import com.hs.aichuxd.utils.AcxdExpressionUtils
import com.hs.aichuxd.utils.AcxdUploadPicUtils
import com.sun.net.httpserver.HttpServer
import com.qualator.youdaoti.network.user.data.AcxdUserInfoEntity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import shared.user.data.local.store.UserInfo
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class DiaryTest {
    /**
     * The activity from App.start; the recreation test reassigns it with App.recreate, so later
     * helpers read the current activity.
     */
    private lateinit var act: FragmentActivity

    @Before
    fun setUp() {
        SdkStart.start() // the device SDK the request headers read, as after consent
        act = App.start()
    }

    /**
     * Polls through SdkStart.await until the LiveData holds a value, so the !! below only runs
     * once one exists.
     */
    private fun <T> await(live: LiveData<T>): T {
        SdkStart.await { live.value != null }
        return live.value!!
    }

    /** Makes [a] the session's user, with its partner as Home stores it. */
    private fun use(a: AcxdUserInfoEntity) {
        // The token is set before the view model call below so that request is made as this user;
        // token!! fails the test if login gave none.
        UserInfo.token = a.token!!
        UserInfo.userInfo = a
        val vm = AcxdMatchedUserInfoViewModel().apply { fetchMatchedUserInfo() }
        // An empty partner nickname counts as no partner, so matchedUserInfo becomes null, as for
        // a user who has not matched.
        UserInfo.matchedUserInfo = await(vm.matchedUserInfo).takeIf { it.matched_user_nickname.isNotEmpty() }
    }

    /** Two users bound as the bind screen does it: b looks up a's code, then matches. */
    private fun couple(): Pair<AcxdUserInfoEntity, AcxdUserInfoEntity> {
        // The last eight decimal digits of nanoTime give fresh numbers each run, e.g. n = 12345678
        // gives 13812345678 for a and 13912345678 for b.
        val n = System.nanoTime() % 100_000_000
        val a = App.login("138%08d".format(n))
        val b = App.login("139%08d".format(n))
        // This runs as b, the session App.login left last, so b is the one bound to a's code.
        AcxdMatchedUserInfoViewModel().apply { fetchMatchingUserInfo(a.invitation_code!!); await(matchingUserInfo) }
        AcxdMatchViewModel().apply { matchUser(a.invitation_code!!); await(result) }
        return a to b
    }

    /**
     * Saves a text-only entry with an empty photo list; waiting for diarySaved makes a following
     * list read see it.
     */
    private fun post(content: String) = AcxdDiaryViewModel().apply { saveDiary(content, arrayListOf(), 0, 1); await(diarySaved) }

    /**
     * action defaults to 1; the no-partner test reads action 2 instead.
     */
    private fun serverList(action: Int = 1): List<AcxdDiaryEntity> =
        AcxdDiaryListViewModel().run { getDiaryList(action); await(diaryList).list }

    /**
     * Takes the most recently added dialog of type T; requireView throws if it has no view yet.
     */
    private inline fun <reified T : DialogFragment> dialog(): View =
        act.supportFragmentManager.fragments.filterIsInstance<T>().last().requireView()

    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    /**
     * Holders exist only after the list has been laid out, so this polls until position i has one.
     */
    private fun RecyclerView.row(i: Int): View {
        SdkStart.await { findViewHolderForAdapterPosition(i) != null }
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun click(view: View, id: Int) = App.tap(view.find(id))

    /**
     * Opens the photo source sheet and picks its row 1, then runs the main looper so the picker is
     * launched before App.answerPicker replies with n for this activity.
     */
    private fun pickFromGallery(edit: View, n: Int) {
        click(edit, R.id.photo_source_button)
        dialog<AcxdBottomSelectedDialog>().find<RecyclerView>(R.id.rv_selected).row(1).performClick()
        App.idle()
        App.answerPicker(act, n)
    }

    /**
     * The newest BaseFragment in the manager is taken, so after a push or a closed screen it is
     * the page now on top.
     */
    private fun screen(): View = act.supportFragmentManager.fragments.filterIsInstance<BaseFragment>().last().requireView()

    @Test
    fun entryWithTwoPhotosAndExpressionReachesThePartner() {
        val (a, b) = couple()
        use(a)
        // Granted up front so the gallery path does not stop at a system permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        App.push("/module_flavors/diary")
        click(screen(), R.id.edit_button)
        val edit = screen()
        click(edit, R.id.expression_icon)
        // Row 2 of the expression list; the server check below expects expression_id 3 for it.
        dialog<AcxdSelectedExpressionDialog>().find<RecyclerView>(R.id.rv_expression).row(2).performClick()
        pickFromGallery(edit, 1)
        pickFromGallery(edit, 2)
        assertEquals(3, edit.find<RecyclerView>(R.id.photo_recycler).adapter!!.itemCount) // two photos and "+"
        edit.find<TextView>(R.id.edit_content).text = "hotpot together"
        click(edit, R.id.submit_button)
        // Waiting for the edit screen to leave makes screen() return the diary list again.
        SdkStart.await { act.supportFragmentManager.fragments.none { it is AcxdEditDiaryFragment } }
        SdkStart.await { App.texts(screen()).contains("hotpot together") } // the diary reloads on diaryReleaseSuccess

        // Switching to b and pushing the diary again shows the entry from the partner's side.
        use(b)
        App.push("/module_flavors/diary")
        val row = screen().find<RecyclerView>(R.id.recycler_view).row(0)
        assertTrue(App.texts(row).contains("hotpot together"))
        // One expression and two photos, so the third photo slot stays GONE.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE),
            listOf(R.id.iv_expression, R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3).map { row.find<View>(it).visibility })
        val entry = serverList()[0]
        assertEquals(3, entry.expression_id)
        // full_images[1] is fetched with a plain client to show the second photo was stored with
        // content.
        val photo = OkHttpClient().newCall(Request.Builder().url(entry.full_images[1]).build()).execute()
        assertTrue(photo.isSuccessful && photo.body!!.bytes().size > 0)
    }

    @Test
    fun belowApi26APickedPhotoIsListed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 25) // the screen opens as on Android 7
        try {
            App.push("/module_flavors/edit_diary")
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        val edit = screen()
        pickFromGallery(edit, 3)
        assertEquals(2, edit.find<RecyclerView>(R.id.photo_recycler).adapter!!.itemCount) // the photo and "+"
    }

    @Test
    fun confirmAndChoiceDialogsShowTheirTextsAndCloseWhenTheScreenIsRecreated() {
        val (a, _) = couple()
        use(a)
        // The post gives the list a row 0 whose visibility icon opens the tip dialog.
        post("first walk")
        App.push("/module_flavors/diary")
        click(screen().find<RecyclerView>(R.id.recycler_view).row(0), R.id.iv_visible)
        assertEquals(listOf("温馨提示", "是否改为尽自己可见？", "取消", "确定"), App.texts(dialog<AcxdTipDialog>()))
        act = App.recreate() // a rotation: the recreated dialogs have lost their texts and callbacks
        // Checked in the new activity's manager, since act was reassigned above.
        assertTrue(act.supportFragmentManager.fragments.none { it is AcxdTipDialog })

        // The same check for the photo source sheet on the edit screen.
        App.push("/module_flavors/edit_diary")
        click(screen(), R.id.photo_source_button)
        act = App.recreate()
        assertTrue(act.supportFragmentManager.fragments.none { it is AcxdBottomSelectedDialog })
    }

    @Test
    fun photoUploadTheStorageRefusesWith5xxFailsWithItsReply() {
        // Port 0 binds any free local port; the handler drains the upload body, then answers 503
        // with a four-byte body.
        val storage = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { it.requestBody.readAllBytes(); it.sendResponseHeaders(503, 4); it.responseBody.use { o -> o.write("busy".toByteArray()) } }
            start()
        }
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(ByteArray(64)) }
        var failure: String? = null
        // Only the failure callback records anything; it receives the reply text.
        AcxdUploadPicUtils.uploadPic(photo, "http://127.0.0.1:${storage.address.port}/upload/a.jpg", {}, { failure = it })
        SdkStart.await { failure != null }
        storage.stop(0)
        // Expected as the status code followed by the body: 503 and busy give 503busy.
        assertEquals("503busy", failure)
    }

    @Test
    fun likeUnlikeCommentAndHide() {
        val (a, _) = couple()
        use(a)
        post("first walk")
        App.push("/module_flavors/diary")
        val list = screen().find<RecyclerView>(R.id.recycler_view)

        click(list.row(0), R.id.iv_like)
        // A like sets my_like_status to 2; the second tap must bring it back to 1.
        SdkStart.await { serverList()[0].my_like_status == 2 }
        click(list.row(0), R.id.iv_like)
        SdkStart.await { serverList()[0].my_like_status == 1 }

        click(list.row(0), R.id.iv_reply)
        val reply = dialog<AcxdReplyDialog>()
        reply.find<TextView>(R.id.edit_reply).text = "lovely"
        click(reply, R.id.submit_button)
        // First the server must hold the comment, then row 0 must render it after a name and ": ".
        SdkStart.await { serverList()[0].comment_list.map { it.content } == listOf("lovely") }
        SdkStart.await { App.texts(list.row(0)).any { it.endsWith(": lovely") } }

        click(list.row(0), R.id.iv_visible)
        // Confirming the tip dialog must change the entry's view_status to 2 on the server.
        click(dialog<AcxdTipDialog>(), R.id.tv_confirm)
        SdkStart.await { serverList()[0].view_status == 2 }
    }

    @Test
    fun ownTabShowsOnlyOwnEntries() {
        val (a, b) = couple()
        use(b)
        // b posts before a, and the shared list below expects a's entry first.
        post("from b")
        use(a)
        post("from a")
        App.push("/module_flavors/diary")
        val diary = screen()
        // Only texts starting with "from" are kept, so other texts in the rows do not disturb the
        // comparison.
        val contents = { App.texts(diary.find<View>(R.id.recycler_view)).filter { it.startsWith("from") } }
        SdkStart.await { contents() == listOf("from a", "from b") }
        click(diary, R.id.own_tab_button)
        // The own tab must drop the partner's entry.
        SdkStart.await { contents() == listOf("from a") }
    }

    @Test
    fun withoutPartnerNoVisibilityChoiceNoDiaryAndEntryWithoutTextRefused() {
        // A lone user with no partner; the 137 prefix keeps it apart from the numbers couple()
        // makes.
        use(App.login("137%08d".format(System.nanoTime() % 100_000_000)))
        // Opened with the arguments Home passes: expression 4 and a photo path.
        App.push("/module_flavors/edit_diary", mapOf("expressionEntity" to AcxdExpressionUtils.expressionList[4], "addPhotoPath" to "/a.jpg"))
        val edit = screen()
        // The icon must be drawn from oltkez8n, the resource expected for list entry 4.
        assertEquals(R.drawable.oltkez8n, shadowOf(edit.find<ImageView>(R.id.expression_icon).drawable).createdFromResId)
        assertEquals(2, edit.find<RecyclerView>(R.id.photo_recycler).adapter!!.itemCount) // Home's photo and "+"
        // Without a partner the visibility choice is hidden.
        assertEquals(View.GONE, edit.find<View>(R.id.visibility_toggle).visibility)
        click(edit, R.id.photo_source_button)
        // Row 0 of the sheet, unlike the gallery row 1 used elsewhere; no permissions are granted
        // in this test.
        dialog<AcxdBottomSelectedDialog>().find<RecyclerView>(R.id.rv_selected).row(0).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is PhotoSourceDialog) // shown while the system asks for the permissions
        click(edit, R.id.submit_button)
        // Empty content is refused with a toast, and the action 2 list confirms nothing reached
        // the server.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        assertTrue(serverList(2).isEmpty())

        click(edit, R.id.back_button)
        App.push("/module_flavors/diary")
        // The diary shows its login hint for a user without a partner.
        assertEquals(View.VISIBLE, screen().find<View>(R.id.login_hint).visibility)
    }
}
