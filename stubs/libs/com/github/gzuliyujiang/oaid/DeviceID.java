// Stands in for Android_CN_OAID's com.github.gzuliyujiang.oaid.DeviceID (not served here). Reading
// a device's OAID needs its maker's identifier service; the stand-in talks to none, so it reports
// OAID unsupported and answers every request through IGetter's error callback.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {
    private DeviceID() {
    }

    public static boolean supportedOAID(Context context) {
        // Always false; the library checks devices.
        return false;
    }

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported"));
    }
}
