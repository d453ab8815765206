package app.calendar.festival

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LunarFestivalTest {

    @Test
    fun newYearsEveFallsOnTheLastDayOfTheTwelfthMonth() {
        // Lunar 2023's twelfth month has 30 days, lunar 2024's has 29.
        assertNull(LunarFestival.INSTANCE.getFestivalOnDate(2023, 12, 29))
        assertEquals("除夕", LunarFestival.INSTANCE.getFestivalOnDate(2023, 12, 30))
        assertEquals("除夕", LunarFestival.INSTANCE.getFestivalOnDate(2024, 12, 29))
    }
}
