package app.util;

import android.content.Context;
import android.content.Intent;

public class AppInfoUtils {

    /**
     * Sends the app to the background by opening the home screen; 1 when that was started.
     */
    public static int launchLauncher(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            // Needed when context is not an activity, since starting an activity from another
            // context without it throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return 1;
        } catch (Exception e) {
            // A missing home activity or a failed start gives 0 instead of an exception.
            return 0;
        }
    }
}
