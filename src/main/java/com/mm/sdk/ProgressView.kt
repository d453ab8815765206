/*
 * A plain View that fills a bar from the left edge, sized as a percentage of its width.
 * setProgress stores the value and asks for a redraw. onDraw reads the size that onSizeChanged
 * saved.
 */
package com.mm.sdk

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.res.base.ColorIds

class ProgressView : View {
    private var paint: Paint? = null
    private var width = 0
    private var height = 0

    private var progress = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initPaint()
    }

    private fun initPaint() {
        paint = Paint()
        paint!!.isDither = true
        paint!!.isAntiAlias = true
        paint!!.strokeWidth = 10.0f
        paint!!.color = ContextCompat.getColor(context, (ColorIds.resId2131099711))
    }

    /**
     * For example, width 300 and progress 40 give a bar 120 pixels wide. Progress is not clamped,
     * and integer division drops fractions.
     */
    override fun onDraw(canvas: Canvas) {
        // 定义进度条长度
        val progression = width * progress / 100
        // 绘制进度条
        canvas.drawRect(
            0f, 0f, progression.toFloat(), height
                .toFloat(), paint!!
        )
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The size is saved here. Until the first layout, width and height stay 0 and no bar is
        // visible.
        width = w
        height = h
        super.onSizeChanged(w, h, oldw, oldh)
    }

    fun setColor(color: Int) {
        paint!!.color = color
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }
}
