package com.hs.aichuxd

import androidx.fragment.app.Fragment
import org.robolectric.RuntimeEnvironment
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.app.ui.utils.BaseApplication
import com.app.ui.utils.Router
import com.hs.aichuxd.testing.App
import com.hs.aichuxd.ui.AcxdMainFragment
import app.common.util.DeviceValues
import app.common.util.SdkStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric builds the Application the manifest names, so this checks the app's own class.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    class PageFragment : Fragment()

    @Test
    fun appAndLauncherComeUpFromTheManifest() {
        assertTrue(RuntimeEnvironment.getApplication() is BaseApplication)
        /**
         * Comes before App.start: the device SDK starts with the process, and the registration
         * checked below follows that start.
         */
        SdkStart.newProcess()
        /**
         * Agrees to the consent by default, which the device id and the events below depend on.
         */
        val activity = App.start()
        assertTrue(activity.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED))
        // The first screen is the route king_fragment_main names: the tab host.
        assertEquals("/module_king/index", activity.resources.getStringArray(R.array.king_fragment_main)[0])
        /**
         * The tab host sits directly in the activity's fragment manager, not as a child fragment.
         */
        assertTrue(activity.supportFragmentManager.fragments.any { it is AcxdMainFragment })
        // After consent (a first start) the device SDK registers this device with the stand-in, and requests carry its id.
        App.idle(1500)
        /**
         * Registration answers on a background thread; the 1.5 s wait lets it post back before the
         * id is read.
         */
        assertTrue(DeviceValues.getUniqueDeviceId().isNotEmpty())
        // So do the consent's own event and the device SDK's start events (registered: u/as).
        SdkStart.await { SdkStart.endpoints.uploads.map { it["list"].asJsonArray[0].asJsonObject.run { this["en"].asString + "/" + this["sub_en"].asString } }
            .containsAll(listOf("on/heartbeat", "u/as")) }
    }

    @Test
    fun routerRules() {
        // parseParams: "key_type=value" pairs, typed by their suffix; the jump form keeps the decoded url.
        assertEquals(mapOf("id" to 5, "name" to "a b", "user" to "x"), Router.parseParams("p?id_int=5&name_str=a%20b&user_id=x"))
        assertEquals(mapOf("url" to "https://h/x?a=1&jumpyket6=2"), Router.parseParams("p?u=https%3A%2F%2Fh%2Fx%3Fa%3D1&jumpyket6=2"))

        val activity = App.start()
        ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
            for (path in listOf("/test/a", "/test/b")) {
                // Both paths build the same empty fragment; only the back stack count is asserted.
                atlas[path] = RouteMeta.build(RouteType.FRAGMENT, PageFragment::class.java, path, "test", null, -1, Int.MIN_VALUE)
            }
        })
        val fm = activity.supportFragmentManager
        val base = fm.backStackEntryCount // what the first screen pushed (login, for nobody logged in)
        // Clears the 500 ms guard so the first push is not dropped as too soon after App.start's
        // own navigation.
        Router.setLastNavigateTime(0)
        Router.push("/test/a")
        Router.push("/test/b") // within 500 ms of the last push: dropped
        App.idle()
        assertEquals(base + 1, fm.backStackEntryCount)
        assertEquals("/test/a", Router.getCurrentLocation())

        Router.setLastNavigateTime(0)
        Router.push("/test/b")
        App.idle()
        assertEquals(base + 2, fm.backStackEntryCount)
        // An unknown path pops the whole stack.
        Router.popBackTo("/test/none", 0)
        App.idle()
        // Zero, below base: the first screen's entries are popped too.
        assertEquals(0, fm.backStackEntryCount)
    }
}
