/*
 * One full-size layer of the container: a stretched background ImageView plus any DragImageView
 * roles added on top. A touchable layer consumes whole gestures, picks a captured view on DOWN,
 * forwards every event to the focus RoleController and turns a short UP into a tap. The focus
 * controller is built on the container's foreground layer. Removing roles keeps focus consistent.
 */
package com.veltalin.layeredimageview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import kotlin.math.sqrt

@SuppressLint("ViewConstructor")
internal class Layer(
    context: Context,
    val mParent: LayeredImageViewContainer,
    val mCanTouch: Boolean,
    var tag: String
) :
    FrameLayout(context) {

    val mBackground: ImageView = ImageView(context)

    /**
     * 捕获的 view
     */
    var mCaptureView: View? = null

    val touchDownPt = PointF()

    internal var focusRuleController: RoleController? = null

    init {
        mBackground.scaleType = ImageView.ScaleType.FIT_XY
        mBackground.adjustViewBounds = true  // 等比渲染

        val params = LayoutParams(-1, -1)
        params.gravity = Gravity.CENTER
        addView(mBackground, params)
    }

    /**
     * With exactly one role, focus always goes to it and the argument is ignored. Otherwise focus
     * goes to the given view, which must be a DragImageView, or is cleared when it is null. Any
     * replaced controller first has its roleView removed from the foreground layer.
     */
    fun updateFocusRuleController(view: ImageView?) {
        val viewArray = this.roles
        val layer = mParent.mForegroundLayer
        if (viewArray.size == 1) {
            val focusView = viewArray[0]
            if (focusRuleController == null) {
                focusRuleController = RoleController(context, layer, focusView)
            } else {
                // The controller is rebuilt only when the single role has changed, so repeated
                // calls keep the same instance.
                if (focusRuleController!!.imageView != focusView) {
                    layer.removeView(focusRuleController!!.roleView)
                    focusRuleController = RoleController(context, layer, focusView!!)
                }
            }
        } else {
            if (focusRuleController != null) {
                layer.removeView(focusRuleController!!.roleView)
                focusRuleController = null
            }

            if (view != null) {
                val dragView = view as DragImageView
                focusRuleController = RoleController(context, layer, dragView)
            } else {
                focusRuleController = null
            }
        }
    }

    fun clearFocusRuleController() {
        updateFocusRuleController(null)
    }

    override fun addView(child: View) {
        super.addView(child)
        if (child is DragImageView) {
            val length = this.roles.size
        }
    }


    /**
     * 背景图
     */
    var backgroundBitmap: Bitmap?
        get() {
            val background = mBackground.background

            return if (background is BitmapDrawable) {
                background.bitmap
            } else {
                null
            }
        }
        set(bitmap) = mBackground.setBackgroundDrawable(BitmapDrawable(bitmap))

    /**
     * 层级中的 role  与背景图同层
     */
    val roles: Array<DragImageView>
        get() {
            // Only direct children that are DragImageView are collected, so the background
            // ImageView is excluded. Each read builds a new array.
            val list = mutableListOf<DragImageView>()
            children.forEach {
                if (it is DragImageView) list.add(it)
            }
            return list.toTypedArray()
        }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        // 不可点击的层直接失败
        if (!mCanTouch) return false

        val point = PointF(event.x, event.y)


        // A captured view that BaseMagicImageView set during this DOWN skips the search.
        if (event.actionMasked == MotionEvent.ACTION_DOWN && mCaptureView == null) {
            // 當前層沒有 catchView
            mCaptureView = mParent.findViewInLayers(point.x, point.y, hashSetOf(ControlImageView::class.java, DragImageView::class.java))
        }

        // 有焦点的时候才会 handle 焦点事件
        focusRuleController?.onTouch(mCaptureView, event)

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> touchDownPt.set(event.x, event.y)

            MotionEvent.ACTION_UP -> {
                val p = touchDownPt.x - point.x
                val q = touchDownPt.y - point.y

                // Example: DOWN at (100,100), UP at (106,108) gives p=-6, q=-8, distance 10, which
                // is not under 10, so it is not a tap.
                val distance = sqrt(p * p + q * q)

                // With no roles, any UP, tap or drag, clears focus.
                if (this.roles.isEmpty()) {
                    // 当前层没有 role
                    clearFocusRuleController()
                } else if (distance < 10) {
                    // 说明是一个点击事件
                    if (mCaptureView == null) {
                        clearFocusRuleController()
                    } else {
                        if (mCaptureView is DragImageView) (mCaptureView as DragImageView).callOnClick()
                    }
                }

                // The capture is cleared on every UP, so the next DOWN starts a fresh capture.
                mCaptureView = null
            }

            // A cancelled gesture (a parent took it) clears the capture as an UP does.
            MotionEvent.ACTION_CANCEL -> mCaptureView = null
        }

        // Consuming every event keeps MOVE and UP coming to this layer after DOWN.
        return true
    }

    override fun removeView(view: View) {
        super.removeView(view)
        if (view is DragImageView && focusRuleController != null) {
            // 当前焦点 role 被删除
            val focus = view == focusRuleController!!.imageView
            // Per updateFocusRuleController, if exactly one role remains focus moves to it;
            // otherwise focus is cleared.
            if (focus) updateFocusRuleController(null)
        }
    }
}
