/*
 * Reads screen width and converts dp from display metrics, and tells whether the screen-size class
 * is large or bigger.
 */
package com.app.ui.utils

import android.content.res.Configuration
import android.content.res.Resources

class ScreenUtils {

    enum class EScreenDensity {
        XXHDPI, XHDPI, HDPI, MDPI
    }

    companion object {
        fun getScreenWidth(): Int {
            val context = BaseApplication.getAppRef()
            // Yields 0 when the application reference or its metrics are null.
            return context?.resources?.displayMetrics?.widthPixels ?: 0
        }

        fun dpToPx(dp: Float): Float {
            return dp * Resources.getSystem().displayMetrics.density
        }

        val DP_ROUNDED by lazy {
            dpToPx(1f)
        }

        /**
         * DP_ROUNDED is the system density, so this gives the same result as dpToPx(dp).
         */
        fun dpRounded(dp: Float): Float = dp * DP_ROUNDED

        @JvmStatic
        fun isPad(): Boolean = BaseApplication.appRef.resources.configuration.screenLayout and
                Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }


}
