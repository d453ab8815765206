package app.calendar.listener;

import com.necer.enumeration.DateChangeBehavior;

import java.time.LocalDate;
import java.util.List;

public interface CalendarPageListener {

    /**
     * @param yearOfPager          当前页面的年
     * @param monthOfPager         当前页面的月
     * @param currPagerAllDateList 当前页面的所有日期
     * @param dateChangeBehavior   当前页面初始化的行为
     */
    void onPageChanged(int yearOfPager, int monthOfPager, List<LocalDate> currPagerInitialDate, List<LocalDate> currPagerAllDateList, DateChangeBehavior dateChangeBehavior);

}
