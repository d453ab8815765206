/*
 * Stacks three full-size Layers (background, middle, foreground) in that child order. Later
 * children draw above earlier ones and are offered touches first. Only the middle layer accepts
 * touches and holds the roles. The background and foreground layers show bitmaps through their
 * background images, and the background layer also takes the default color. Hit tests search the
 * layers from front to back.
 */
package com.veltalin.layeredimageview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

class LayeredImageViewContainer : FrameLayout {

    internal val mBackgroundLayer: Layer
    internal val mMiddleLayer: Layer
    internal val mForegroundLayer: Layer

    /**
     * The initializer stores the value without calling the setter, so the constructors assign it
     * again to apply the color.
     */
    var defaultBackgroundColor = Color.parseColor("#FFFFFF")
        set(value) {
            field = value
            mBackgroundLayer.setBackgroundColor(value)
        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        // Children may draw outside their bounds instead of being clipped to this container.
        clipChildren = false

        mBackgroundLayer =
            Layer(
                context,
                this,
                false,
                "mBackgroundLayer"
            )
        mBackgroundLayer.isClickable = false
        addView(mBackgroundLayer, -1, -1)

        mMiddleLayer =
            Layer(
                context,
                this,
                true,
                "mMiddleLayer"
            )
        // The only layer built with mCanTouch true, so it alone handles gestures and roles.
        mMiddleLayer.isClickable = true
        addView(mMiddleLayer, -1, -1)

        mForegroundLayer =
            Layer(
                context,
                this,
                false,
                "mForegroundLayer"
            )
        mForegroundLayer.isClickable = false
        addView(mForegroundLayer, -1, -1)

        // Runs after the layers exist, so the setter can color mBackgroundLayer.
        defaultBackgroundColor = Color.parseColor("#FFFFFF")
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        clipChildren = false

        mBackgroundLayer =
            Layer(
                context,
                this,
                false,
                "mBackgroundLayer"
            )
        mBackgroundLayer.isClickable = false
        addView(mBackgroundLayer, -1, -1)

        mMiddleLayer =
            Layer(
                context,
                this,
                true,
                "mMiddleLayer"
            )
        mMiddleLayer.isClickable = true
        addView(mMiddleLayer, -1, -1)

        mForegroundLayer =
            Layer(
                context,
                this,
                false,
                "mForegroundLayer"
            )
        mForegroundLayer.isClickable = false
        addView(mForegroundLayer, -1, -1)

        defaultBackgroundColor = Color.parseColor("#FFFFFF")
    }

    /**
     * Coordinates are truncated to Int, so 12.9 becomes 12. The foreground layer is searched
     * first, then middle, then background, and the first non-null result wins. onlyClz limits
     * which view classes can match.
     */
    fun findViewInLayers(x: Float, y: Float, onlyClz: HashSet<Class<*>>): View? {
        val ix = x.toInt()
        val iy = y.toInt()
        var v: View? = findViewAt(mForegroundLayer, ix, iy, onlyClz)
        if (v == null) {
            v = findViewAt(mMiddleLayer, ix, iy, onlyClz)
        }
        if (v == null) {
            v = findViewAt(mBackgroundLayer, ix, iy, onlyClz)
        }
        return v
    }

    /**
     * 移除 role
     */
    fun removeRole(role: ImageView) {
        // The role must be a DragImageView. Removal goes through Layer.removeView, which updates
        // focus if this role had it.
        mMiddleLayer.removeView(role as DragImageView)
    }

    /**
     * 获取层父布局背景
     */
    fun getBackgroundBitmap(): Bitmap? {
        return mBackgroundLayer.backgroundBitmap
    }
    /**
     * 设置层父布局背景
     */
    fun setBackgroundBitmap(backgroundBitmap: Bitmap?) {
        mBackgroundLayer.backgroundBitmap = backgroundBitmap
    }

    /**
     * 前景图
     */
    fun getForegroundBitmap(): Bitmap? {
        return mForegroundLayer.backgroundBitmap
    }
    /**
     * 前景图
     */
    fun setForegroundBitmap(foregroundBitmap: Bitmap?) {
        mForegroundLayer.backgroundBitmap = foregroundBitmap
    }

    /**
     * 中间层的 role
     **/
    fun getRoles(): Array<ImageView?> {
        // Copies the middle layer's roles into a new array typed as nullable ImageView.
        val collection: MutableCollection<ImageView?> = mutableListOf()
        collection.addAll(mMiddleLayer.roles)
        return collection.toTypedArray()
    }

}
