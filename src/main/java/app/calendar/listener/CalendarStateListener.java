/*
 * Single-method callback that is handed a CalendarState value.
 */
package app.calendar.listener;

import com.necer.enumeration.CalendarState;

public interface CalendarStateListener {

    /**
     * @param calendarState 日历状态
     */
    void onCalendarStateChanged(CalendarState calendarState);
}
