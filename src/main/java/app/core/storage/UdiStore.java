/*
 * Keeps install-level ids in UDI_SP: a random UUID made once, the UDI type stored as text, and a
 * success flag that code here only ever sets to true.
 */
package app.core.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Install UUID, the UDI type and whether the server has registered the UDI.
 */
public final class UdiStore {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("UDI_SP", Context.MODE_PRIVATE);
    }

    public static void ensureUuid(Context context) {
        // Call this before getUuid, which returns "" until then. Later calls keep the first UUID
        // because the key already exists.
        if (!prefs(context).contains("uuid")) {
            prefs(context).edit().putString("uuid", UUID.randomUUID().toString()).apply();
        }
    }

    public static String getUuid(Context context) {
        return prefs(context).getString("uuid", "");
    }

    public static boolean isUdiSuccess(Context context) {
        // Reads false until markUdiSuccess runs; nothing here clears it again.
        return prefs(context).getBoolean("udi_success", false);
    }

    public static void markUdiSuccess(Context context) {
        prefs(context).edit().putBoolean("udi_success", true).apply();
    }

    public static void setUdiType(Context context, int type) {
        // The type is kept as its decimal string, e.g. 2 is stored as "2", and getUdiType returns
        // "" until it is set.
        prefs(context).edit().putString("udi_type", String.valueOf(type)).apply();
    }

    public static String getUdiType(Context context) {
        return prefs(context).getString("udi_type", "");
    }
}
