package app.calendar.festival;

import android.icu.util.ChineseCalendar;

public final class LunarCalendar {

    public static final class MonthDays {

        /**
         * Days (29 or 30) of a lunar month that is not a leap month; lunarYear is the Gregorian
         * year the lunar year starts in. Needs API 24 (android.icu).
         */
        public static int getDaysInMonth(int lunarYear, int lunarMonth) {
            ChineseCalendar calendar = new ChineseCalendar();
            // clear() drops today's date, so no unset field carries a current value.
            calendar.clear();
            // For example, lunarYear 2024 gives extended year 4661.
            calendar.set(ChineseCalendar.EXTENDED_YEAR, lunarYear + 2637);
            calendar.set(ChineseCalendar.MONTH, lunarMonth - 1);
            // Always the ordinary month, because a leap month with the same number can have a
            // different length.
            calendar.set(ChineseCalendar.IS_LEAP_MONTH, 0);
            calendar.set(ChineseCalendar.DAY_OF_MONTH, 1);
            return calendar.getActualMaximum(ChineseCalendar.DAY_OF_MONTH);
        }
    }
}
