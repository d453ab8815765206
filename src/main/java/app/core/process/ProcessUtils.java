/*
 * Decides whether the caller runs in the app's main process by finding this pid among the running
 * app processes and comparing that process's name with the package name. It returns false when the
 * pid is not listed.
 */
package app.core.process;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public final class ProcessUtils {

    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return false;
    }
}
