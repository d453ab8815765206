/*
 * Stores two strings the server sends into DEVICE_INFO_SP and builds URL-encoded user agents,
 * returning "" when reading or encoding fails.
 */
package app.core.storage;

import android.content.Context;
import android.webkit.WebSettings;

import java.net.URLEncoder;

/**
 * Values the server sends back about the device (creation date, detect value), and the user
 * agents sent to it, URL-encoded.
 */
public final class DeviceInfo {

    public static void setCreateData(Context context, String value) {
        context.getSharedPreferences("DEVICE_INFO_SP", Context.MODE_PRIVATE).edit().putString("create_data", value).apply();
    }

    public static void setDetectValue(Context context, String value) {
        context.getSharedPreferences("DEVICE_INFO_SP", Context.MODE_PRIVATE).edit().putString("detect", value).apply();
    }

    public static String getEncodedWebViewAgent(Context context) {
        try {
            // getDefaultUserAgent reads the WebView user agent. Encoding turns spaces into + and
            // escapes slashes and parentheses so the value fits in a query string.
            return URLEncoder.encode(WebSettings.getDefaultUserAgent(context), "UTF-8");
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getEncodedHttpAgent() {
        try {
            // An unset http.agent property is read as empty rather than null, so encode never gets
            // null.
            return URLEncoder.encode(System.getProperty("http.agent", ""), "UTF-8");
        } catch (Throwable e) {
            return "";
        }
    }
}
