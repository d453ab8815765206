package com.app.ui.utils

import android.content.Context

object ResourceUtils {
    /** Id of the array resource of that name, 0 when there is none. */
    fun getArrayResId(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "array", context.packageName)

    /** Id of the string resource of that name, 0 when there is none. */
    fun getResId(context: Context?, name: String): Int =
        context!!.resources.getIdentifier(name, "string", context.packageName)
}
