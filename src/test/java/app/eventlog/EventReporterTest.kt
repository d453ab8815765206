/*
 * Checks EventReporter's queue in the log table. Recorded events leave in one upload once
 * batchSize is reached, blacklisted events are dropped, and a failed upload keeps its rows.
 */
package app.eventlog

import android.content.Context
import app.common.util.SdkStart.await
import app.common.util.SdkStart.endpoints
import app.common.util.SdkStart.start
import app.report.api.BlackListParser
import app.report.api.ReportFacade
import app.sdk.stats.eventlog.db.LogDatabase
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventReporterTest {

    /**
     * batchSize is global state, so each test's change is undone here to keep 30 for the next
     * test.
     */
    @After
    fun restoreBatchSize() {
        EventReporter.batchSize = 30
    }

    private fun rows(app: Context, where: String) =
        LogDatabase.getInstance(app).rawQuery("select count(*) from table_log where $where", null).use { it.moveToFirst(); it.getInt(0) }

    /**
     * True when any captured upload carries a list array of exactly size events.
     */
    private fun batchOf(size: Int) = endpoints.uploads.any { it.has("list") && it["list"].asJsonArray.size() == size }

    private fun sent(subEvent: String) = endpoints.uploads.any { it.toString().contains("\"sub_en\":\"$subEvent\"") }

    @Test
    fun recordedEventsAreQueuedAndUploadedInABatch() {
        val app = start()
        EventReporter.batchSize = 2
        ReportFacade.reporter.recordEvent("on", "open", listOf("home"), true)
        ReportFacade.reporter.recordEvent("on", "close", null, true)
        await { batchOf(2) }
        // Zero rows afterwards shows that uploaded events are deleted from table_log.
        await { rows(app, "1") == 0 }
    }

    @Test
    fun blacklistedEventIsNotSent() {
        start()
        endpoints.blackList = """{"en_list":{"on":["hidden"]}}"""
        ReportFacade.setBlackList(BlackListParser().apply { parseConfig(endpoints.blackList) })
        ReportFacade.onEvent("hidden", null)
        ReportFacade.onEvent("shown", null)
        await { sent("shown") }
        // Checked only after "shown" has arrived, so the blacklisted event had its chance to be
        // sent.
        assertFalse(sent("hidden"))
    }

    @Test
    fun failedUploadKeepsItsEvents() {
        val app = start(outage = mapOf("upload" to 100))
        EventReporter.batchSize = 2
        ReportFacade.reporter.recordEvent("on", "open", null, true)
        ReportFacade.reporter.recordEvent("on", "close", null, true)
        await { batchOf(2) }
        // The upload endpoint fails for its next 100 calls, so both rows stay in state 0.
        await { rows(app, "state = 0") == 2 }
    }
}
