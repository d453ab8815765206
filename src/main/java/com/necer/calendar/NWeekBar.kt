/*
 * Draws a row of seven weekday labels, each in an equal column, using colours, text size and first
 * day of week from ViewStyle.instance. The labels are centred both ways inside their column.
 */
package com.necer.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ui.style.ViewStyle

class NWeekBar(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    private var weekDayNames = arrayOf("日", "一", "二", "三", "四", "五", "六")

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val style = ViewStyle.instance
        // The fill comes after super.onDraw, so it covers anything the base TextView drew.
        canvas.drawColor(style.weekBarBackgroundColor)
        paint.textAlign = Paint.Align.CENTER
        paint.setColor(style.weekTextColor)
        paint.textSize = style.weekTextSize
        for (i in weekDayNames.indices) {
            // With width 700, column 2 covers x from 200 to 300. Integer division spreads any
            // remainder across the columns.
            val rect = Rect(
                width * i / weekDayNames.size,
                0,
                width * (i + 1) / weekDayNames.size,
                height
            )
            val fontMetrics = paint.getFontMetrics()
            val top = fontMetrics.top
            val bottom = fontMetrics.bottom
            // Moving the baseline by half of top plus bottom puts the glyphs' vertical middle on
            // the column's centre line.
            val baseLineY = (rect.centerY() - top / 2 - bottom / 2).toInt()
            val weekDayName: String
            // 301: week starts on Monday
            if (style.firstDayOfWeek == 301) {
                // The label index moves up by one, so column 0 shows weekDayNames[1] and column 6
                // wraps back to weekDayNames[0].
                weekDayName = weekDayNames[if (i + 1 > weekDayNames.size - 1) 0 else i + 1]
            } else {
                weekDayName = weekDayNames[i]
            }
            canvas.drawText(weekDayName, rect.centerX().toFloat(), baseLineY.toFloat(), paint)
        }
    }
}
