/*
 * Keeps the process-wide application context and key, and on first init moves four device-id
 * entries from the "GLOBAL_SP" preference file into "DEVICE_SP", which getPref and putPref then
 * use exclusively. init must run before getPref or putPref, whose devicePrefs is null until then.
 */
package app.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

class PrefsMigrator {
    @SuppressLint("StaticFieldLeak")
    static Context appContext;
    static String appKey;
    private static SharedPreferences devicePrefs;
    static boolean initialized;

    static void init(Context context, String key, String channel) {
        if (initialized) {
            return;
        }
        // Set before any work, so later calls return at once and keep the first context, key and
        // channel.
        initialized = true;
        appContext = context;
        appKey = key;
        SharedPreferences oldPrefs = appContext.getSharedPreferences("GLOBAL_SP", Context.MODE_PRIVATE);
        devicePrefs = appContext.getSharedPreferences("DEVICE_SP", Context.MODE_PRIVATE);
        migrateKey("CHANNEL_QID", oldPrefs, devicePrefs);
        migrateKey("UNIQUE_DEVICE_ID", oldPrefs, devicePrefs);
        migrateKey("__deviceId__", oldPrefs, devicePrefs);
        migrateKey("__appid__", oldPrefs, devicePrefs);
        // Written after the migration, so channel replaces any migrated __appid__ value.
        putPref("__appid__", channel);
    }

    static void migrateKey(String key, SharedPreferences from, SharedPreferences to) {
        String value = from.getString(key, "");
        // Empty values are not copied and leave the old key in place.
        if (!TextUtils.isEmpty(value)) {
            to.edit().putString(key, value).apply();
            from.edit().remove(key).apply();
        }
    }

    static String getPref(String key) {
        return devicePrefs.getString(key, "");
    }

    static void putPref(String key, String value) {
        devicePrefs.edit().putString(key, value).apply();
    }
}
