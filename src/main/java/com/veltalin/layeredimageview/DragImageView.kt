package com.veltalin.layeredimageview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.ImageView

/**
 * A role image. It stays non-clickable so that its touches reach the layer, which sends a tap to
 * it through callOnClick.
 */
class DragImageView : BaseMagicImageView {

    var originalBitmap: Bitmap? = null

    /**
     * The same defaults are set in both constructors, and a change to one must be made in the
     * other.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        isClickable = false
        scaleType = ImageView.ScaleType.FIT_XY
        adjustViewBounds = true
    }

    // Stays non-clickable even when a click listener is set, so the layer keeps getting the
    // touches and the listener runs through the layer's callOnClick.
    override fun setClickable(clickable: Boolean) {
        super.setClickable(false)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        isClickable = false
        scaleType = ImageView.ScaleType.FIT_XY
        adjustViewBounds = true
    }

}
