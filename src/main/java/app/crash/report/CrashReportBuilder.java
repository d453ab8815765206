/*
 * Constructor-only class that reads scalar fields of a y object and of its nested e, f and l
 * members into locals, returning at once when the argument is null.
 */
package app.crash.report;

import com.tencent.bugly.proguard.u;
import com.tencent.bugly.proguard.v;
import com.tencent.bugly.proguard.y;

public class CrashReportBuilder {

    public CrashReportBuilder(final y report) {
        // Only reads the report fields; the values are not used further.
        if (report == null) return;

        String bundleId = report.m;
        String processName = report.a;
        String threadName = report.b;
        long size = report.c;
        int type = report.d;
        byte launchMode = report.g;
        int lineNumber = report.h;
        long elapsedTime = report.i;

        // Only report itself is null-checked; report.e, report.f and report.l must be non-null or
        // this throws NullPointerException.
        v appInfo = report.e;
        int signalCode = appInfo.c;
        String functionName = appInfo.d;
        String stackTrace = appInfo.i;

        u deviceInfo = report.f;
        String dataDir = deviceInfo.b;
        long maxSize = deviceInfo.d;

        String signature = report.l.get("IMG_title");
        int pid = report.p;
    }

}
