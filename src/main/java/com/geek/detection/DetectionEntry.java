package com.geek.detection;

import android.content.Context;

/**
 * Holder of the detection SDK's application context, set at start by BaseApplication.
 */
public class DetectionEntry {
    public static Context context;
}
