/*
 * Asks NotificationManagerCompat whether this app's notifications are enabled; the class is
 * visible only inside app.common.util.
 */
package app.common.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

class AppOpsChecker {

    /**
     * Whether the app may post notifications.
     */
    static boolean isOpAllowed(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
