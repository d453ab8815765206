package stubs.libs

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import app.calendar.listener.DateCheckedListener
import com.hs.aichuxd.databinding.MonthCalendarBinding
import com.necer.enumeration.DateChangeBehavior
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.LocalDate

/** The month view of the app's MonthCalendarBinding, driven as the date dialog drives it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NCalendarStubTest {
    private val calendar = MonthCalendarBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), null, false).calendar
    private val calls = mutableListOf<String>()

    init {
        calendar.setOnCalendarChangedListener(object : DateCheckedListener {
            override fun onDateChecked(year: Int, month: Int, date: LocalDate?, behavior: DateChangeBehavior?) {
                calls += "$year-$month $date $behavior"
            }
        })
    }

    private fun dayCell(day: Int) = (0 until 42).map {
        (calendar.getChildAt(it / 7) as ViewGroup).getChildAt(it % 7) as TextView
    }.single { it.text == day.toString() }

    @Test
    fun tappedDayReachesListener() {
        calendar.jumpDate("2024-03-05")
        dayCell(12).performClick()
        assertEquals(listOf("2024-3 2024-03-05 API", "2024-3 2024-03-12 CLICK"), calls)
    }

    @Test
    fun turnedPageHasNoCheckedDateUntilBackOnItsMonth() {
        calendar.jumpDate("2024-01-31")
        calendar.toLastPager()
        calendar.toNextPager()
        assertEquals(listOf("2024-1 2024-01-31 API", "2023-12 null PAGE", "2024-1 2024-01-31 PAGE"), calls)
    }
}
