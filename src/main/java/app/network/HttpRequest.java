/*
 * Pairs a target URL with a listener for its result, while all requests share one API service
 * built from the configured base URL.
 */
package app.network;

import app.eventlog.EventReporter;

public class HttpRequest extends BaseService {

    /**
     * Built once at class load, so the base URL must be set before this class is first used.
     */
    public static final ApiService service = HttpConfig.INSTANCE.createApi(ApiService.class, EventReporter.appConfig.baseUrl);

    public final ApiListener listener;
    public final String url;

    public HttpRequest(String url, ApiListener listener) {
        this.url = url;
        this.listener = listener;
    }

}
