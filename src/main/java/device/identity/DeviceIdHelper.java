/*
 * Static pass-through to DeviceIdManager.getId, with the same fallback and request behaviour.
 */
package device.identity;

import android.content.Context;

public class DeviceIdHelper
{
    public static String getOaid(Context context) {
        return DeviceIdManager.getId(context);
    }
}
