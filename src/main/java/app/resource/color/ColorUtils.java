package app.resource.color;

import android.content.Context;
import android.graphics.Color;

public class ColorUtils {
    /**
     * Blends two colors to a middle ground color.
     *
     * @param color1 First color.
     * @param color2 Second color.
     * @param factor Factor: 0.0 = color1, 0.5 = middle ground, 1.0 = color2.
     */
    public static int blendColors(int color1, int color2, float factor) {
        // Clamping keeps every channel within the range of the two inputs.
        if (factor < 0) {
            factor = 0;
        }
        if (factor > 1) {
            factor = 1;
        }
        // Per-channel differences can be negative; the blend is done per channel, including alpha.
        int a = Color.alpha(color2) - Color.alpha(color1);
        int r = Color.red(color2) - Color.red(color1);
        int g = Color.green(color2) - Color.green(color1);
        int b = Color.blue(color2) - Color.blue(color1);
        // Example: alpha 0 to 255 at factor 0.5 gives round(127.5) = 128.
        a = Math.round(Color.alpha(color1) + (a * factor));
        r = Math.round(Color.red(color1) + (r * factor));
        g = Math.round(Color.green(color1) + (g * factor));
        b = Math.round(Color.blue(color1) + (b * factor));
        return Color.argb(a, r, g, b);
    }

    /**
     * Converts a value in DPs to pixels.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest, e.g. 10dp at density 1.5 gives 15.5
        // truncated to 15.
        return (int) (dp * density + 0.5f);
    }
}
