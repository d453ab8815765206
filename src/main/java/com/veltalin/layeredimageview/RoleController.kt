package com.veltalin.layeredimageview

import android.content.Context
import android.view.MotionEvent
import android.view.View

/**
 * The focus of one role: a view in the given layer, and dragging the role while it is captured.
 */
internal class RoleController(context: Context, layer: Layer, val imageView: DragImageView) {

    /**
     * Created and added to the layer as soon as the controller is constructed.
     */
    val roleView: View = View(context).also { layer.addView(it) }

    private var lastX = 0f
    private var lastY = 0f

    /**
     * lastX and lastY update on every event, so each move is measured from the previous event.
     * Example: last x 10, move at 25 gives translationX +15. Only the captured view moves.
     */
    fun onTouch(captureView: View?, event: MotionEvent) {
        if (captureView == imageView && event.actionMasked == MotionEvent.ACTION_MOVE) {
            imageView.translationX += event.x - lastX
            imageView.translationY += event.y - lastY
        }
        lastX = event.x
        lastY = event.y
    }
}
