/*
 * Runs DeviceRepository's startup through SdkStart against the in-process endpoints. It checks
 * device registration, reuse of the stored udi, retries after failed calls, channel change
 * notification and the stay report.
 */
package app.common.util

import app.common.util.SdkStart.await
import app.common.util.SdkStart.endpoints
import app.common.util.SdkStart.start
import app.core.storage.UdiStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.api.DeviceEndpoints
import java.time.Duration

/**
 * The plain Application keeps the app's own Application class, and its consent handling, out of
 * these tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeviceRepositoryTest {

    @Test
    fun firstStartRegistersTheDeviceAndSecondStartReusesItsUdi() {
        val app = start()
        await { endpoints.devices.size == 1 && DeviceValues.getUniqueDeviceId() == endpoints.devices.values.first().udi }
        val udi = DeviceValues.getUniqueDeviceId()

        // A later start in the same process; the sleep gives a second registration time to happen,
        // so the count of 1 shows none did.
        start(again = true)
        Thread.sleep(300)
        assertEquals(1, endpoints.devices.values.single().registrations)
        assertEquals(udi, DeviceValues.getUniqueDeviceId())
        assert(UdiStore.isUdiSuccess(app))
    }

    @Test
    fun failedRegistrationIsRetriedByTheScheduler() {
        start(outage = mapOf("regist_device_v3" to 1))
        // A null step leaves the looper clock alone, so the scheduled retry cannot run yet and no
        // device exists. The next wait advances the clock one second per round.
        await(step = null) { endpoints.outage["regist_device_v3"] == 0 }
        assertEquals(0, endpoints.devices.size)
        await(Duration.ofSeconds(1)) { endpoints.devices.size == 1 && DeviceValues.getUniqueDeviceId() == endpoints.devices.values.first().udi }
    }

    @Test
    fun registrationReplyWithoutACreationDateStillStoresTheUdi() {
        SdkStart.newProcess()
        // The device is keyed by the ANDROID_ID that SdkStart sets, so it counts as already
        // registered; again = true keeps newProcess from clearing it.
        endpoints.devices["a1b2c3d4"] = DeviceEndpoints.Device().apply { udi = "u1"; channel = "" }
        start(again = true)
        await { DeviceValues.getUniqueDeviceId() == "u1" }
    }

    @Test
    fun startStateIsPolledAfterEachDelayWhileTheServerFails() {
        start(outage = mapOf("regist_device_v3" to 1000, "backhaul/info/v2" to 1000))
        // Going from 1000 to 995 means five failed polls, with the clock advancing one second per
        // round.
        await(Duration.ofSeconds(1)) { endpoints.outage["backhaul/info/v2"] == 995 }
    }

    @Test
    fun channelChangeReachesTheChangeListener() {
        var changed: Map<String, String>? = null
        @Suppress("DEPRECATION")
        DeviceRepository.setChangeListener { updated, params -> if (updated) changed = params }
        start(channel = "store_b")
        await { changed != null }
        assertEquals("store_b", changed!!["qid"])
        assertEquals("store_b", DeviceValues.getChannel())
        @Suppress("DEPRECATION")
        DeviceRepository.setChangeListener(null)
    }

    @Test
    fun stayReportReachesTheServer() {
        start()
        await { DeviceValues.getUniqueDeviceId() == endpoints.devices.values.firstOrNull()?.udi }
        DeviceRepository.reportForegroundStay()
        await { endpoints.devices.values.single().stays == 1 }
    }
}
