// Stands in for Android_CN_OAID's com.github.gzuliyujiang.oaid.OAIDRom (not served here): the
// maker checks device/identity/DeviceIdManager asks, read from Build.MANUFACTURER and Build.BRAND.
package com.github.gzuliyujiang.oaid;

import android.os.Build;

/**
 * Matches each given name, ignoring case, against Build.MANUFACTURER or Build.BRAND; a match on
 * either gives true.
 */
public final class OAIDRom {
    private OAIDRom() {
    }

    private static boolean is(String... names) {
        for (String name : names) {
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) return true;
        }
        return false;
    }

    public static boolean isHuawei() {
        return is("HUAWEI");
    }

    public static boolean isHonor() {
        return is("HONOR");
    }

    public static boolean isXiaomi() {
        return is("XIAOMI", "REDMI");
    }

    public static boolean isOppo() {
        return is("OPPO", "REALME");
    }

    public static boolean isVivo() {
        return is("VIVO");
    }

    public static boolean isOnePlus() {
        return is("ONEPLUS");
    }

    public static boolean isSamsung() {
        return is("SAMSUNG");
    }

    public static boolean isMeizu() {
        return is("MEIZU");
    }

    public static boolean isLenovo() {
        return is("LENOVO", "ZUK");
    }
}
