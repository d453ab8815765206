// Stands in for the entry of the private "detection" SDK com.geek.detection (not served): the
// context it reads device state with, its telephony switch, and its reporting flag (on, every event kept).
package com.geek.detection;

import android.annotation.SuppressLint;
import android.content.Context;

public final class DetectionEntry {
    @SuppressLint("StaticFieldLeak")
    public static Context context;
    public static final Config config = new Config();
    public static final Flag FLAG = new Flag();

    public static final class Config {
        public boolean allowTelephonyInfo = true;
    }

    public static final class Flag {
        public boolean isEnabled() {
            return true;
        }

        public float getSampleRate() {
            return 1f;
        }
    }
}
