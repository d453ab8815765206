/*
 * Adds nothing to BaseMagicImageView, so it captures touches the same way; Layer's coordinate
 * search looks for this class alongside DragImageView.
 */
package com.veltalin.layeredimageview

import android.content.Context
import android.util.AttributeSet

internal class ControlImageView : BaseMagicImageView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
