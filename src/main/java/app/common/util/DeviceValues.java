/*
 * Gives the SDKs the device values they report. The UDI and channel go through PrefsMigrator's
 * preference store, while phone, network, screen and build details are read live each time. Most
 * lookups use PrefsMigrator.appContext, so they rely on that context having been set. Readers that
 * can fail on a missing permission or an older API catch any Throwable and return "", and orEmpty
 * turns null results into "" as well.
 */
package app.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.detection.NetworkDetector;

import java.io.File;

/**
 * Device values the SDKs send: the UDI and channel kept in DEVICE_SP, and phone details read on
 * demand ("" when a value cannot be read). Usable once DeviceRepository.init has run.
 */
@SuppressLint({"HardwareIds", "MissingPermission"})
public class DeviceValues {

    public static String getUniqueDeviceId() {
        // The value is whatever PrefsMigrator holds under UNIQUE_DEVICE_ID; setUniqueDeviceId
        // overwrites it.
        return PrefsMigrator.getPref("UNIQUE_DEVICE_ID");
    }

    public static void setUniqueDeviceId(String udi) {
        PrefsMigrator.putPref("UNIQUE_DEVICE_ID", udi);
    }

    /**
     * The channel the server assigned, else the channel the app was built for.
     */
    public static String getChannel() {
        String qid = PrefsMigrator.getPref("CHANNEL_QID");
        // A stored empty qid counts as no qid, so an empty string written by setChannel also falls
        // back to the build channel.
        return qid.isEmpty() ? PrefsMigrator.getPref("__appid__") : qid;
    }

    public static void setChannel(String qid) {
        PrefsMigrator.putPref("CHANNEL_QID", qid);
    }

    /**
     * Device values are read only after the user agreed, which is when DeviceRepository.init runs.
     */
    public static boolean isAllowed() {
        // This is the same flag that marks PrefsMigrator as set up, so it turns true at the moment
        // the store becomes usable.
        return PrefsMigrator.initialized;
    }

    public static String getEmptyValue() {
        return "";
    }

    private static TelephonyManager telephony() {
        // Looked up again on each call rather than cached.
        return (TelephonyManager) PrefsMigrator.appContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public static String getImei() {
        // getImei needs the phone-state permission and a newer API level, so a SecurityException
        // or a missing method both end here as "".
        try {
            return orEmpty(telephony().getImei());
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getImeiForSlot(int slot) {
        try {
            return orEmpty(telephony().getImei(slot));
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getDeviceId() {
        try {
            return orEmpty(telephony().getDeviceId());
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getAndroidId() {
        // There is no catch here: a failure in the content resolver reaches the caller, and only a
        // null id becomes "".
        return orEmpty(Settings.Secure.getString(PrefsMigrator.appContext.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String getWifiSsid() {
        try {
            WifiManager wifi = (WifiManager) PrefsMigrator.appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // The application context is used for the Wi-Fi service; the SSID Android returns may
            // be wrapped in quotes or be a placeholder when location access is missing.
            return orEmpty(wifi.getConnectionInfo().getSSID());
        } catch (Throwable e) {
            return "";
        }
    }

    public static int getScreenWidth() {
        return PrefsMigrator.appContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return PrefsMigrator.appContext.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isRooted() {
        // Returns true when an su file exists in any of these four directories, checked in order,
        // and stops at the first match.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasTelephony() {
        return PrefsMigrator.appContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public static String getCpuInfo() {
        return Build.HARDWARE;
    }

    public static int getCpuCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static String getBuildFingerprint() {
        return Build.FINGERPRINT;
    }

    public static String getCpuAbis() {
        // Lists the ABIs in the device's order of preference, e.g. arm64-v8a,armeabi-v7a,armeabi.
        return TextUtils.join(",", Build.SUPPORTED_ABIS);
    }

    public static String getSimOperatorName() {
        // Carrier name and network type come from NetworkDetector and are passed through
        // unchanged.
        return NetworkDetector.INSTANCE.getCarrierName();
    }

    public static int getNetworkType() {
        return NetworkDetector.INSTANCE.getNetworkType();
    }
}
