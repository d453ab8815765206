/*
 * Drives the login screen end to end against the in-process backend: a code is requested, a login
 * without the terms box and one with a wrong code are refused by toast, the sent code logs in, and
 * the Me tab's log-out returns to login. TestServer.smsCode reads the code the server generated,
 * so the send tap's network round trip must finish before it is read.
 */
package com.hs.aichuxd.ui

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.common.util.SdkStart
import app.common.util.TokenStore
import com.app.ui.utils.Router
import com.hs.aichuxd.R
import com.hs.aichuxd.testing.App
import com.hs.aichuxd.testing.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import shared.user.data.local.store.UserInfo

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * Fails with a NullPointerException at the lookup itself when the id is missing from the view.
     */
    private fun View.at(id: Int): View = findViewById(id)!!

    @Test
    fun logInWithTheSentCodeThenMeShowsThePhoneAndLogOutReturnsToLogin() {
        SdkStart.newProcess() // TokenStore reads through the device SDK, which starts with this process
        App.start()
        // Home opens the login screen when nobody is logged in.
        val login = Router.findTopFragment() as AcxdLoginFragment
        val view = login.requireView()
        (view.at(R.id.edit_phone) as EditText).setText("13812345678")
        // The 2000 ms let the send-code request reach the server; before that, smsCode would find
        // no code for the phone.
        App.tap(view.at(R.id.tv_code), 2000)
        val code = TestServer.smsCode("13812345678")

        (view.at(R.id.edit_code) as EditText).setText(code)
        App.tap(view.at(R.id.tv_login))
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast())
        (view.at(R.id.cb) as CheckBox).isChecked = true
        (view.at(R.id.edit_code) as EditText).setText(if (code == "000000") "111111" else "000000")
        App.tap(view.at(R.id.tv_login), 2000)
        assertEquals("wrong verification code", ShadowToast.getTextOfLatestToast())
        assertFalse(UserInfo.isLogin())

        (view.at(R.id.edit_code) as EditText).setText(code)
        App.tap(view.at(R.id.tv_login), 2000)
        assertTrue(UserInfo.isLogin())
        // Kept in SharedPreferences where TokenStore reads the token, so it outlives the process.
        assertEquals("Bearer " + UserInfo.token, TokenStore.getToken())
        // A new user goes on to choose a role, over the tabs at Home.
        assertTrue(Router.findTopFragment() is AcxdCharacterSelectionFragment)
        val tabs = Router.getActivity()!!.supportFragmentManager.fragments.filterIsInstance<AcxdMainFragment>().single()
        assertTrue(tabs.requireView().at(R.id.tab_home).isSelected)

        App.tap(tabs.requireView().at(R.id.tab_me))
        val me = tabs.childFragmentManager.fragments.single { it is AcxdMeFragment }.requireView()
        assertEquals("138****5678", (me.at(R.id.phone_text) as TextView).text.toString())
        App.tap(me.at(R.id.login_view))
        assertFalse(UserInfo.isLogin())
        assertTrue(Router.findTopFragment() is AcxdLoginFragment)
    }
}
