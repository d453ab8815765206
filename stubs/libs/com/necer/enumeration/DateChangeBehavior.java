// Stands in for NCalendar's com.necer.enumeration.DateChangeBehavior (not served here): what made
// the calendar's page or checked date change.
package com.necer.enumeration;

public enum DateChangeBehavior {
    /** jumpDate */
    API,
    /** a tapped day */
    CLICK,
    /** toLastPager / toNextPager */
    PAGE
}
