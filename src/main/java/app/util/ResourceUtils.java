/*
 * Resolves a resource name to its id at run time with getIdentifier. Each method searches this
 * app's package for one resource type.
 */
package app.util;

import android.content.Context;

/**
 * Looks resources up by name; 0 when there is none.
 */
public class ResourceUtils {

    public static int getLayoutId(Context context, String name) {
        // The name must match the resource exactly and has no file extension, e.g.
        // "activity_main".
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getArrayResId(Context context, String name) {
        return context.getResources().getIdentifier(name, "array", context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
