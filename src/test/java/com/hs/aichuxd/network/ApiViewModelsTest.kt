package com.hs.aichuxd.network

import android.os.Looper
import app.common.util.SdkStart
import androidx.lifecycle.LiveData
import org.robolectric.RobolectricTestRunner
import com.app.ui.utils.BaseActivity
import com.hs.aichuxd.network.acxd.data.AcxdSubmitOrderEntity
import com.hs.aichuxd.network.acxd.vm.*
import com.hs.aichuxd.testing.TestServer
import app.common.util.TokenStore
import com.hs.aichuxd.utils.AcxdUploadPicUtils
import com.qualator.youdaoti.network.user.data.AcxdUserInfoEntity
import com.qualator.youdaoti.network.user.vm.AcxdUserViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import shared.user.data.local.store.UserInfo
import java.io.File
import java.net.URL

/** The view models against the in-process stand-in backend (stubs/api-server). */
@RunWith(RobolectricTestRunner::class)
class ApiViewModelsTest {
    @Before
    fun setUp() {
        TestServer.start()
        SdkStart.start() // the device SDK the request headers read, as after consent
        Robolectric.buildActivity(BaseActivity::class.java).setup()
    }

    private fun <T> await(live: LiveData<T>): T {
        val end = System.currentTimeMillis() + 10_000
        while (live.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return live.value ?: throw AssertionError("no answer")
    }

    private fun awaitToast(): String {
        val end = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return ShadowToast.getTextOfLatestToast()
    }

    private fun login(phone: String): AcxdUserInfoEntity {
        val vm = AcxdUserViewModel()
        vm.sendSmsCode(phone)
        await(vm.smsCodeResult)
        vm.phoneLogin(phone, TestServer.smsCode(phone))
        return await(vm.userInfo)
    }

    /** Logs in two users and binds them; the session is left on the second (the eater). */
    private fun couple(a: String, b: String): Pair<AcxdUserInfoEntity, AcxdUserInfoEntity> {
        val feeder = login(a)
        val eater = login(b)
        await(AcxdMatchViewModel().apply { matchUser(feeder.invitation_code!!) }.result)
        return feeder to eater
    }

    @Test
    fun loginWithTheSentCodeStoresTheSession() {
        val user = login("13900000001")
        assertEquals(user.token, UserInfo.token)
        assertEquals("13900000001", UserInfo.userInfo!!.phone)
        // Kept in SharedPreferences where TokenStore reads the token, so it outlives the process.
        assertEquals("Bearer " + user.token, TokenStore.getToken())
    }

    @Test
    fun loginWithAWrongCodeShowsTheServerError() {
        val vm = AcxdUserViewModel()
        vm.sendSmsCode("13900000002")
        await(vm.smsCodeResult)
        vm.phoneLogin("13900000002", "000000x")
        assertEquals("wrong verification code", awaitToast())
        assertNull(vm.userInfo.value)
    }

    @Test
    fun roleIsStoredPerUser() {
        login("13900000003")
        val vm = AcxdRoleViewModel()
        vm.selectRole(2)
        assertEquals(2, await(vm.getSelectedRole()).type)
        vm.getUserRoleInfo()
        assertEquals(2, await(vm.getUserRole()).type)
    }

    @Test
    fun bindByInvitationCode() {
        val feeder = login("13900000004")
        login("13900000005")
        val info = AcxdMatchedUserInfoViewModel()
        info.fetchMatchingUserInfo("NOSUCH")
        assertEquals("no user has this invitation code", await(info.matchingError).msg)
        await(AcxdMatchViewModel().apply { matchUser(feeder.invitation_code!!) }.result)
        info.fetchMatchedUserInfo()
        assertEquals(feeder.nick_name, await(info.matchedUserInfo).matched_user_nickname)
        val date = AcxdMatchDateViewModel().apply { setMatchDate("2024-02-14") }
        assertEquals("2024-02-14", await(date.matchedUserInfo).matched_date)
    }

    @Test
    fun diaryPostsReachThePartnerUnlessPrivate() {
        val (feeder, eater) = couple("13900000006", "13900000007")
        UserInfo.token = feeder.token!!
        val diary = AcxdDiaryViewModel()
        diary.saveDiary("for both", arrayListOf(), 3, 1)
        await(diary.diarySaved)
        diary.diarySaved.value = null
        diary.saveDiary("only me", arrayListOf(), 0, 2)
        await(diary.diarySaved)
        diary.saveDiary("", arrayListOf(), 0, 1)
        assertEquals("write something or add a photo", await(diary.diarySaveError).msg)
        UserInfo.token = eater.token!!
        val list = AcxdDiaryListViewModel().apply { getDiaryList(1) }
        assertEquals(listOf("for both"), await(list.diaryList).list.map { it.content })
    }

    @Test
    fun menuAndOrderCountSales() {
        val (feeder, _) = couple("13900000008", "13900000009")
        UserInfo.token = feeder.token!!
        val categories = AcxdRecipeCategoryViewModel().apply { getCategoryList() }
        val system = await(categories.categoryList).list.single()
        assertEquals(1, system.system_category)
        val recipes = AcxdRecipeViewModel()
        recipes.saveFood(-5, "", "Soup", 1, "hot", null)
        assertEquals("category not found", await(recipes.error).msg)
        recipes.saveFood(system.id, "", "Soup", 1, "hot", null)
        await(recipes.saveResult)
        recipes.getRecipeList()
        val soup = await(recipes.recipeListData).list.single()
        val orders = AcxdOrderViewModel()
        orders.submitOrderFoodList(listOf(), null)
        assertEquals("choose at least one dish", await(orders.error).msg)
        orders.submitOrderFoodList(listOf(AcxdSubmitOrderEntity(soup.id, 2)), "less salt")
        await(orders.submitResult)
        orders.getOrderFoodList()
        val order = await(orders.orderList).list.single()
        assertEquals("less salt", order.remark)
        assertEquals(2, order.order_items.single().sale_num)
    }

    @Test
    fun uploadGoesToThePresignedUrlAndIsServed() {
        login("13900000010")
        val recipes = AcxdRecipeViewModel()
        recipes.uploadRecipePic("gif", "love")
        assertEquals("only png/jpg/jpeg can be uploaded", awaitToast())
        recipes.uploadRecipePic("png", "love")
        val target = await(recipes.picUpdate)
        val file = File.createTempFile("pic", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }
        var done: String? = null
        AcxdUploadPicUtils.uploadPic(file, target.presigned_url, { done = "ok" }, { done = it })
        val end = System.currentTimeMillis() + 10_000
        while (done == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals("ok", done)
        val url = URL(System.getProperty("aichuxd.api.url") + "files/" + target.relative_url)
        assertEquals(listOf<Byte>(1, 2, 3, 4, 5), url.readBytes().toList())
    }
}
