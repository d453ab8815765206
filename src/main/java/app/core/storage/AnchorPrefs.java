/*
 * Keeps three ints in the ANCHOR_SP file through the context each call passes. Writes use apply,
 * so they show in memory at once and reach disk later.
 */
package app.core.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Start state reported by the server and the launch anchors; the state is "default" until one
 * is stored.
 */
public final class AnchorPrefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ANCHOR_SP", Context.MODE_PRIVATE);
    }

    public static boolean isStartAppStateDefault(Context context) {
        // Default means the key was never written; any stored state, even 0, makes this false.
        return !prefs(context).contains("start_app_state");
    }

    public static void setStartAppState(Context context, int state) {
        prefs(context).edit().putInt("start_app_state", state).apply();
    }

    public static int getLastAnchorCode(Context context) {
        // Both anchors read 0 until they are set, so 0 cannot be told apart from an anchor that
        // was never stored.
        return prefs(context).getInt("last_anchor", 0);
    }

    public static void setLastAnchorCode(Context context, int code) {
        prefs(context).edit().putInt("last_anchor", code).apply();
    }

    public static int getCurrentAnchorCode(Context context) {
        return prefs(context).getInt("current_anchor", 0);
    }

    public static void setCurrentAnchorCode(Context context, int code) {
        prefs(context).edit().putInt("current_anchor", code).apply();
    }
}
