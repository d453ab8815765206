package app.calendar.listener;

import com.necer.enumeration.DateChangeBehavior;

import java.time.LocalDate;

public interface DateCheckedListener {

    /**
     * @param yearOfPager        选中日期所在日历页面的年
     * @param monthOfPager       选中日期所在日历页面的月
     * @param checkedDate        选中的日期
     * @param dateChangeBehavior 选中行为类型
     */
    void onDateChecked(int yearOfPager, int monthOfPager, LocalDate checkedDate, DateChangeBehavior dateChangeBehavior);
}
