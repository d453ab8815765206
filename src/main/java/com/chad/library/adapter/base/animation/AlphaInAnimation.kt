/*
 * Builds one 300 ms linear fade-in animator that raises a view's alpha from a chosen start value,
 * 0 by default, to fully opaque.
 */
package com.chad.library.adapter.base.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class AlphaInAnimation @JvmOverloads constructor(private val fromAlpha: Float = DEFAULT_ALPHA_FROM) : BaseAnimation {

    /**
     * Returns a one-element array, so exactly one animation plays.
     */
    override fun animators(view: View): Array<Animator> {
        val animator = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, 1f)
        animator.duration = DEFAULT_DURATION.toLong()
        animator.interpolator = LinearInterpolator()
        return arrayOf(animator)
    }

    companion object {

        private val DEFAULT_ALPHA_FROM = 0f
        private val DEFAULT_DURATION = 300
    }
}
