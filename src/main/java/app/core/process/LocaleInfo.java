package app.core.process;

import android.content.Context;

import app.detection.LocaleTimeInfo;

/**
 * Locale and time zone of the device; detected is set once the server has taken them.
 */
public final class LocaleInfo {
    public static boolean detected = false;

    /**
     * True while the locale still has to be reported.
     */
    public static boolean refreshLocale(Context context) {
        // The result depends only on detected. It stays true until that flag is set after the
        // server took the locale.
        return !detected;
    }

    public static ZoneInfo getTimeZoneInfo(Context context) {
        ZoneInfo info = new ZoneInfo();
        info.country = LocaleTimeInfo.INSTANCE.getNetworkCountry(context);
        info.zoneId = LocaleTimeInfo.INSTANCE.getTimeZoneId();
        info.zoneName = LocaleTimeInfo.INSTANCE.getTimeZoneName();
        return info;
    }

    public static class ZoneInfo {
        public String country;
        public String zoneId;
        public String zoneName;
    }
}
