/*
 * Checks the privacy consent dialogs shown at a first start: back does not close the first one,
 * agreeing is kept across a restart, disagreeing twice sends the user to the home screen, the
 * agreement texts open their web page over the dialog, and the event SDK's uploads arrive after a
 * late agreement. Each test starts with agree = false so the dialog is left for the test to
 * answer.
 */
package com.telvivik.nopro

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.agreement.url.AgreementUrls
import app.common.util.SdkStart
import app.util.SettingsStore
import com.app.ui.utils.Router
import com.hs.aichuxd.AcxdPolicyWebAct
import com.hs.aichuxd.testing.App
import com.telvivik.nopro.ctl.PolicyCmDialog
import com.telvivik.nopro.ctl.PolicyCmUnAgreeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ConsentTest {

    /**
     * Unlike App.find it does not skip hidden views, so it matches any view with exactly this
     * text.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun click(dialog: Dialog, text: String) {
        // A missing text fails here with a NullPointerException; idling lets the click's work run
        // before the checks.
        find(dialog.window!!.decorView, text)!!.performClick()
        App.idle()
    }

    @Test
    fun firstStartShowsTheDialogAndWaits() {
        App.start(agree = false)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PolicyCmDialog && dialog.isShowing)
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        assertFalse(SettingsStore.getInstance().isAcknowledged)
    }

    @Test
    fun agreeIsRememberedAcrossARestart() {
        App.start(agree = false)
        val dialog = ShadowDialog.getLatestDialog()
        click(dialog, "同意")
        assertFalse(dialog.isShowing)
        App.start(agree = false)
        // The second start shows no new dialog, so the latest dialog is still the one agreed to.
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun disagreeThenDisagreeAgainLeavesTheApp() {
        App.start(agree = false)
        click(ShadowDialog.getLatestDialog(), "不同意")
        val unAgree = ShadowDialog.getLatestDialog()
        assertTrue(unAgree is PolicyCmUnAgreeDialog && unAgree.isShowing)
        click(unAgree, "不同意")
        // Leaving the app is checked as a start of the launcher's home intent, with consent still
        // not given.
        val home = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
        assertEquals(Intent.ACTION_MAIN, home.action)
        assertFalse(SettingsStore.getInstance().isAcknowledged)
    }

    @Test
    fun agreementTextsOpenTheirPagesOverTheDialog() {
        App.start(agree = false)
        val dialog = ShadowDialog.getLatestDialog()
        for ((text, url) in listOf("《用户协议》" to AgreementUrls.getUserUrlAdaptive(), "《隐私政策》" to AgreementUrls.getSecretUrlAdaptive())) {
            // Both clicks come within moments of each other, so the router's 500 ms guard is
            // cleared before each.
            Router.setLastNavigateTime(0)
            click(dialog, text)
            val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(AcxdPolicyWebAct::class.java.name, page.component!!.className)
            assertEquals(url, page.getStringExtra("url"))
        }
        assertTrue(dialog.isShowing)
    }

    @Test
    fun eventsOfTheDialogsReachTheStandInOnceTheUserAgrees() {
        SdkStart.newProcess()
        App.start(agree = false)
        click(ShadowDialog.getLatestDialog(), "不同意")
        click(ShadowDialog.getLatestDialog(), "同意")
        assertTrue(SettingsStore.getInstance().isAcknowledged)
        // Waits until the uploads to the device endpoints include an event whose sub_en is stop.
        SdkStart.await { SdkStart.endpoints.uploads.any { it.toString().contains("\"sub_en\":\"stop\"") } }
    }
}
