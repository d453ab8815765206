/*
 * Callback passed to init that supplies a uid, an app key and string extras.
 */
package app.report.api;

import java.util.HashMap;

public interface ReportParams {

    String getUid();

    String getAppKey();

    HashMap<String, String> getExtras();
}
