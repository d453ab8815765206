/*
 * Single-method callback that receives one selected LocalDate.
 */
package app.calendar.listener;

import java.time.LocalDate;

public interface DateSelectListener {

    /**
     * @param selectedDate 选中的日期
     */
    void onDateSelected(LocalDate selectedDate);
}
