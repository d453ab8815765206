package com.veltalin.layeredimageview

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * The topmost child of the layer under the point (x, y) whose class is one of the given ones.
 */
internal fun findViewAt(layer: ViewGroup, x: Int, y: Int, onlyClz: Set<Class<*>>): View? {
    val rect = Rect()
    // The last child draws on top, so scanning backwards returns the topmost hit.
    for (i in layer.childCount - 1 downTo 0) {
        val child = layer.getChildAt(i)
        child.getHitRect(rect)
        // Exact class match: subclasses of a listed class do not count.
        if (child.javaClass in onlyClz && rect.contains(x, y)) return child
    }
    return null
}
