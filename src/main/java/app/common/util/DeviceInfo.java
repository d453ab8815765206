/*
 * Static helpers that report device facts from Build, the app's version name and code, and whether
 * notifications can be shown. The version helpers read PrefsMigrator.appContext, so
 * PrefsMigrator.init must have run before them.
 */
package app.common.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class DeviceInfo {

    /**
     * Starts from AppOpsChecker.isOpAllowed; on API 24+ a true result must also pass
     * areNotificationsEnabled, and on API 26+ the channel "stepChannelId" must not have
     * IMPORTANCE_NONE. A missing channel leaves the result true, and a false from any step skips
     * the later checks.
     */
    public static boolean isNotificationEnabled(Context context) {
        boolean hasPermission = AppOpsChecker.isOpAllowed(context);
        NotificationChannel notificationChannel = null;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (hasPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            hasPermission = manager.areNotificationsEnabled();
            if (hasPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationChannel = manager.getNotificationChannel("stepChannelId");
                if (notificationChannel != null) {
                    int importance = notificationChannel.getImportance();
                    if (importance == NotificationManager.IMPORTANCE_NONE) {
                        hasPermission = false;
                    }
                }
            }
        }
        return hasPermission;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getVersionName() {
        String pkName = PrefsMigrator.appContext.getPackageName();
        // Stays an empty string when the package lookup throws.
        String versionName = "";
        try {
            versionName = PrefsMigrator.appContext.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode() {
        String pkName = PrefsMigrator.appContext.getPackageName();
        // -1 is returned when the package lookup fails.
        int versionCode = -1;
        try {
            PackageInfo packageInfo = PrefsMigrator.appContext.getPackageManager().getPackageInfo(pkName, 0);
            if (Build.VERSION.SDK_INT >= 28) {
                // getLongVersionCode holds versionCodeMajor in its upper 32 bits; the int cast
                // keeps only the lower 32 bits, the plain version code.
                versionCode = (int) packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}
