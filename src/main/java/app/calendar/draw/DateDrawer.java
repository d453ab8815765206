/*
 * Callbacks that draw one calendar cell into the given Canvas inside currentRect, with a separate
 * method per cell kind; three also receive a list of dates.
 */
package app.calendar.draw;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.time.LocalDate;
import java.util.List;

public interface DateDrawer {
    void drawSelected(Canvas canvas, RectF currentRect, LocalDate checkedDate, List<LocalDate> pointList);

    void drawDate(Canvas canvas, RectF currentRect, LocalDate calDate);

    void drawHoliday(Canvas canvas, RectF currentRect, LocalDate calDate, List<LocalDate> pointList);

    void drawToday(Canvas canvas, RectF currentRect, LocalDate date, List<LocalDate> pointList);

}
