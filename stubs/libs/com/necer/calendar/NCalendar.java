// Stands in for NCalendar's com.necer.calendar.NCalendar (not served here): a month page of day
// cells (Sunday first). Tapping a day of the page checks it; jumpDate shows and checks a date;
// toLastPager/toNextPager turn the page. Each change tells the listener the page's year and month
// and the checked date, or null when the checked date is not on the page.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.enumeration.DateChangeBehavior;

import java.time.LocalDate;
import java.time.YearMonth;

import app.calendar.listener.DateCheckedListener;

public class NCalendar extends LinearLayout {
    private YearMonth page = YearMonth.now();
    private LocalDate checkedDate;
    private DateCheckedListener listener;

    public NCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int cellHeight = (int) (40 * getResources().getDisplayMetrics().density);
        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setOnClickListener(v -> {
                    if (v.getTag() != null) check((LocalDate) v.getTag(), DateChangeBehavior.CLICK);
                });
                week.addView(cell, new LayoutParams(0, cellHeight, 1));
            }
            addView(week);
        }
        draw();
    }

    public void setOnCalendarChangedListener(DateCheckedListener listener) {
        this.listener = listener;
    }

    /** Shows and checks a date written yyyy-MM-dd. */
    public void jumpDate(String formatDate) {
        LocalDate date = LocalDate.parse(formatDate);
        page = YearMonth.from(date);
        check(date, DateChangeBehavior.API);
    }

    public void toLastPager() {
        page = page.minusMonths(1);
        changed(DateChangeBehavior.PAGE);
    }

    public void toNextPager() {
        page = page.plusMonths(1);
        changed(DateChangeBehavior.PAGE);
    }

    private void check(LocalDate date, DateChangeBehavior behavior) {
        checkedDate = date;
        changed(behavior);
    }

    private void changed(DateChangeBehavior behavior) {
        draw();
        if (listener != null) {
            LocalDate shown = checkedDate != null && YearMonth.from(checkedDate).equals(page) ? checkedDate : null;
            listener.onDateChecked(page.getYear(), page.getMonthValue(), shown, behavior);
        }
    }

    private void draw() {
        int first = page.atDay(1).getDayOfWeek().getValue() % 7;
        for (int i = 0; i < 42; i++) {
            TextView cell = (TextView) ((LinearLayout) getChildAt(i / 7)).getChildAt(i % 7);
            int day = i - first + 1;
            // Cells outside the month stay blank and take no tap, where NCalendar fills them with
            // the adjoining months' days.
            LocalDate date = day >= 1 && day <= page.lengthOfMonth() ? page.atDay(day) : null;
            cell.setTag(date);
            cell.setText(date == null ? "" : String.valueOf(day));
            boolean checked = date != null && date.equals(checkedDate);
            cell.setBackgroundColor(checked ? Color.rgb(255, 128, 64) : Color.TRANSPARENT);
            cell.setTextColor(checked ? Color.WHITE : Color.DKGRAY);
        }
    }
}
