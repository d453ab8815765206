// Stands in for NCalendar's com.necer.enumeration.CalendarState (not served here). The stand-in
// calendar only shows whole months.
package com.necer.enumeration;

public enum CalendarState {
    MONTH
}
