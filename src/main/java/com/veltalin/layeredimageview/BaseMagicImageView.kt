/*
 * Records itself on DOWN as the middle layer's captured view if none is set yet, so that layer
 * handles the gesture for this view without a coordinate search. Only clickable subclasses consume
 * touches themselves.
 */
package com.veltalin.layeredimageview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewParent
import androidx.appcompat.widget.AppCompatImageView

open class BaseMagicImageView : AppCompatImageView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    internal val layeredContainer: LayeredImageViewContainer
        get() {
            var parent: ViewParent? = parent
            // A LayeredImageViewContainer ancestor is required: the walk climbs one parent per
            // step and dereferences each with !!.
            while (parent !is LayeredImageViewContainer) {
                parent = parent!!.parent
            }
            return parent
        }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val container = layeredContainer

            // 捕获 view 只在 DOWN 时捕获
            if (container.mMiddleLayer.mCaptureView == null) container.mMiddleLayer.mCaptureView = this
        }

        // Returning false lets the touch fall through to the enclosing Layer, which by then
        // already holds this view as its capture.
        return if (isClickable) super.onTouchEvent(event) else false
    }

}
