/*
 * Looks up a fixed Gregorian festival name by month and day in a static table that is filled once
 * when the class loads, reached through a singleton. Months run from 1 to 12, so (10, 1) yields
 * 国庆节, and any date missing from the table yields null.
 */
package app.calendar.festival;

import java.util.HashMap;

import kotlin.Pair;

public final class SolarFestival {

    public static final SolarFestival INSTANCE = new SolarFestival();

    private static final HashMap<Pair<Integer, Integer>, String> festivals = new HashMap<>();

    static {
        festivals.put(new Pair<>(1, 1), "元旦");
        festivals.put(new Pair<>(2, 14), "情人节");
        festivals.put(new Pair<>(3, 8), "妇女节");
        festivals.put(new Pair<>(3, 12), "植树节");
        festivals.put(new Pair<>(3, 15), "消费者");
        festivals.put(new Pair<>(4, 1), "愚人节");
        festivals.put(new Pair<>(5, 1), "劳动节");
        festivals.put(new Pair<>(5, 4), "青年节");
        festivals.put(new Pair<>(6, 1), "儿童节");
        festivals.put(new Pair<>(7, 1), "建党节");
        festivals.put(new Pair<>(8, 1), "建军节");
        festivals.put(new Pair<>(9, 10), "教师节");
        festivals.put(new Pair<>(10, 1), "国庆节");
    }

    private SolarFestival() {
    }

    public final String getFestival(int month, int day) {
        // A new Pair matches the stored key because Kotlin's Pair compares by value.
        return festivals.get(new Pair<>(month, day));
    }
}
