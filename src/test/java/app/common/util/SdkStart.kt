package app.common.util

import android.app.Application
import android.os.Build
import android.os.Looper
import android.provider.Settings
import app.eventlog.EventReporter
import app.report.api.ReportFacade
import app.report.api.ReportOptions
import app.sdk.stats.eventlog.db.LogDatabase
import com.hs.aichuxd.testing.TestServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.api.DeviceEndpoints
import java.time.Duration

/** Starts the device and event SDKs as the app does after consent, against the in-process stand-in. */
object SdkStart {
    /**
     * One server shared by all tests. Every access here locks on it.
     */
    val endpoints: DeviceEndpoints = TestServer.endpoints()

    /** A new process: SDK state cleared, server emptied, new devices get [channel], [outage] set. */
    fun newProcess(channel: String = "", outage: Map<String, Int> = emptyMap()): Application {
        val app = RuntimeEnvironment.getApplication()
        // Resetting these singletons makes each test behave like a fresh process.
        PrefsMigrator.initialized = false
        ReportFacade.initialized = false
        EventReporter.instance = null
        EventReporter.blackListConfig = null
        synchronized(endpoints) { endpoints.devices.clear(); endpoints.uploads.clear(); endpoints.outage.clear(); endpoints.outage.putAll(outage); endpoints.channel = channel }
        LogDatabase.getInstance(app).writableDatabase.delete("table_log", null, null)
        // A fixed ANDROID_ID, so a later start finds the same device.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
        return app
    }

    /** The SDKs' start as the app does it after consent: in a [newProcess], or `again` = a later start in the same process. */
    fun start(again: Boolean = false, channel: String = "", outage: Map<String, Int> = emptyMap()): Application {
        // again keeps all state and skips ReportFacade.init. A new process inits ReportFacade
        // before DeviceRepository, as CsdLApp does.
        val app = if (again) RuntimeEnvironment.getApplication() else newProcess(channel, outage).also {
            ReportFacade.init(it, ReportOptions().also { o -> o.appId = "1286"; o.channel = "official" }, null)
        }
        DeviceRepository.init(app, ReportParams.ReportParamsBuilder("1286", "1286", "official", "1.0.0", Build.MODEL,
            Build.VERSION.RELEASE, false, false, ReportParams.ExtraInfo()).build()) { "" }
        return app
    }

    /** Waits up to 10 s for [done], running the main looper's due tasks (advancing its clock by [step]; null: not at all). */
    fun await(step: Duration? = Duration.ZERO, done: () -> Boolean) {
        // 10 s deadline; check() then fails with "timed out".
        val end = System.currentTimeMillis() + 10_000
        // done() runs under the server lock, so it never sees a half-applied change.
        while (!synchronized(endpoints) { done() }) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // With Duration.ZERO, only tasks already due run; the clock does not move.
            if (step != null) shadowOf(Looper.getMainLooper()).idleFor(step)
            // Gives the SDK's background threads time to run between checks.
            Thread.sleep(20)
        }
    }
}
