package com.cp.sdk.common.gui;

import android.content.Context;

/**
 * Scales sizes given for a 375-wide design to the screen's width in pixels.
 */
public class SizeHelper {

    /**
     * Until prepare runs, sizes pass through unchanged.
     */
    private static int screenWidth = 375;

    public static void prepare(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int fromPxWidth(int px) {
        // For a 1080-px-wide screen, 10 gives round(10 × 1080 / 375) = round(28.8) = 29.
        return Math.round(px * screenWidth / 375f);
    }
}
