/*
 * Maps lunar month and day pairs to festival names using a static table that is filled once when
 * the class loads, and exposes lookups through a singleton. getFestivalOnDate adjusts the last day
 * of a short twelfth month and then runs the same lookup, so callers get null when no festival
 * falls on the date.
 */
package app.calendar.festival;

import java.util.HashMap;

import kotlin.Pair;

public final class LunarFestival {

    public static final LunarFestival INSTANCE = new LunarFestival();

    private static final HashMap<Pair<Integer, Integer>, String> festivals = new HashMap<>();

    static {
        festivals.put(new Pair<>(1, 1), "春节");
        festivals.put(new Pair<>(1, 15), "元宵节");
        festivals.put(new Pair<>(5, 5), "端午节");
        festivals.put(new Pair<>(7, 7), "七夕");
        festivals.put(new Pair<>(7, 15), "中元节");
        festivals.put(new Pair<>(8, 15), "中秋节");
        festivals.put(new Pair<>(9, 9), "重阳节");
        festivals.put(new Pair<>(10, 15), "下元节");
        festivals.put(new Pair<>(12, 8), "腊八节");
        festivals.put(new Pair<>(12, 23), "小年");
        festivals.put(new Pair<>(12, 30), "除夕");
    }

    private LunarFestival() {
    }

    public final String getFestival(int month, int day) {
        // Kotlin's Pair compares by value, so a freshly built Pair finds the stored key.
        return festivals.get(new Pair<>(month, day));
    }

    /**
     * 检查一个日期是否为某个重要节日的日期
     *
     * @param lunarYear  农历年
     * @param lunarMonth 农历月
     * @param lunarDay   农历日
     * @return 返回农历节日字符串
     */
    public final String getFestivalOnDate(int lunarYear, int lunarMonth, int lunarDay) {
        int finalDay = lunarDay;
        if (12 == lunarMonth) { // 腊月
            if (29 == lunarDay) { // 29号
                // 判断除夕是否是29
                int lunarMonthDays = LunarCalendar.MonthDays.getDaysInMonth(lunarYear, lunarMonth);
                // A 29-day twelfth month has no day 30, so its last day is looked up as 30, the
                // key for 除夕. For example, (12, 29) in such a year becomes (12, 30). In a 30-day
                // year it stays (12, 29) and returns null.
                if (29 == lunarMonthDays) { // 12月只有29天
                    finalDay = lunarDay + 1;
                }
            }
        }
        return getFestival(lunarMonth, finalDay);
    }
}
