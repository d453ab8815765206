/*
 * Draws a bar filled from the left: onSizeChanged records the size, setProgress stores a
 * percentage and requests a redraw, and onDraw fills that share of the width.
 */
package com.hs.aichuxd.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.hs.aichuxd.R

class AcxdProgressView constructor(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val paint: Paint by lazy { Paint() }
    private var progress: Int = 0
    /**
     * These stay 0 until the first size change, so nothing is drawn before layout.
     */
    private var width: Int = 0
    private var height: Int = 0

    init {
        paint.isDither = true
        paint.isAntiAlias = true
        paint.strokeWidth = 10f
        paint.color = ContextCompat.getColor(context, R.color.colorPrimary)
    }

    // Fills the bar from the left up to the given percentage of the view's width.
    override fun onDraw(canvas: Canvas) {
        // Multiplying before dividing keeps integer precision: width 300 and progress 45 give
        // 13500/100 = 135 pixels.
        canvas.drawRect(0F, 0F, (width * progress / 100).toFloat(), height.toFloat(), paint)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        width = w
        height = h
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Does not invalidate, so the new colour appears only on the next redraw.
     */
    fun setColor(color: Int) {
        paint.color = color
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }
}
