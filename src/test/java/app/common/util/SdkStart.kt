package app.common.util

import android.app.Application
import android.os.Build
import android.os.Looper
import android.provider.Settings
import app.eventlog.EventReporter
import app.report.api.ReportFacade
import app.report.api.ReportOptions
import app.sdk.stats.eventlog.db.LogDatabase
import com.sun.net.httpserver.HttpServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.api.DeviceEndpoints
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration

/** Starts the device and event SDKs as the app does after consent, against the in-process stand-in. */
object SdkStart {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply { start() }
    val endpoints: DeviceEndpoints = DeviceEndpoints.register(server) { it.sendResponseHeaders(404, -1); it.close() }

    init {
        System.setProperty("aichuxd.device.url", "http://127.0.0.1:${server.address.port}/")
        System.setProperty("aichuxd.report.url", "http://127.0.0.1:${server.address.port}/")
    }

    /** A new process (SDK state cleared, server emptied, new devices get [channel], [outage] set), then the start; `again` = a later start in the same process. */
    fun start(again: Boolean = false, channel: String = "", outage: Map<String, Int> = emptyMap()): Application {
        val app = RuntimeEnvironment.getApplication()
        if (!again) {
            PrefsMigrator.initialized = false
            ReportFacade.initialized = false
            EventReporter.instance = null
            EventReporter.blackListConfig = null
            synchronized(endpoints) { endpoints.devices.clear(); endpoints.uploads.clear(); endpoints.outage.clear(); endpoints.outage.putAll(outage); endpoints.channel = channel }
            LogDatabase.getInstance(app).writableDatabase.delete("table_log", null, null)
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
            ReportFacade.init(app, ReportOptions().also { it.appId = "1286"; it.channel = "official" }, null)
        }
        DeviceRepository.init(app, ReportParams.ReportParamsBuilder("1286", "1286", "official", "1.0.0", Build.MODEL,
            Build.VERSION.RELEASE, false, false, ReportParams.ExtraInfo()).build()) { "" }
        return app
    }

    /** Waits up to 10 s for [done], running the main looper's due tasks (advancing its clock by [step]; null: not at all). */
    fun await(step: Duration? = Duration.ZERO, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!synchronized(endpoints) { done() }) {
            check(System.currentTimeMillis() < end) { "timed out" }
            if (step != null) shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(20)
        }
    }
}
