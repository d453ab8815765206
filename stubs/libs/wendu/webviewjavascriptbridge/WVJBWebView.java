// Stands in for WebViewJavascriptBridge's wendu.webviewjavascriptbridge.WVJBWebView (not served
// here): a WebView whose page and app call each other's named handlers with JSON data.
// The page side: once a page has loaded, the view defines window.WebViewJavascriptBridge
// (registerHandler, callHandler) and runs the page's queued window.WVJBCallbacks. A page call
// reaches the Java interface "WVJBInterface" (call), which runs the handler the app registered on
// the main thread; its answer goes back to the page's callback through evaluateJavascript. An app
// call (callHandler) runs the page's handler, whose answer comes back through "respond".
package wendu.webviewjavascriptbridge;

import android.content.Context;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.HashMap;
import java.util.Map;

public class WVJBWebView extends WebView {
    public interface WVJBResponseCallback<T> {
        void onResult(T data);
    }

    public interface WVJBHandler<T, R> {
        void handler(T data, WVJBResponseCallback<R> callback);
    }

    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},hs={},n=0;function j(d){return JSON.stringify(d===undefined?null:d)}"
            + "window.WebViewJavascriptBridge={registerHandler:function(name,fn){hs[name]=fn},"
            + "callHandler:function(name,data,cb){if(typeof data=='function'){cb=data;data=null}"
            + "var id=cb?'js'+(n++):'';if(cb)cbs[id]=cb;WVJBInterface.call(name,j(data),id)},"
            + "_response:function(id,data){var cb=cbs[id];delete cbs[id];if(cb)cb(data)},"
            + "_handle:function(name,data,id){var fn=hs[name];if(fn)fn(data,function(r){if(id)WVJBInterface.respond(id,j(r))})}};"
            + "var q=window.WVJBCallbacks||[];window.WVJBCallbacks=[];"
            + "for(var i=0;i<q.length;i++)q[i](window.WebViewJavascriptBridge)})()";

    private final Map<String, WVJBHandler<Object, Object>> handlers = new HashMap<>();
    private final Map<String, WVJBResponseCallback<Object>> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int nextId;

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "WVJBInterface");
        setWebViewClient(new WebViewClient());
    }

    @SuppressWarnings("unchecked")
    public <T, R> void registerHandler(String handlerName, WVJBHandler<T, R> handler) {
        handlers.put(handlerName, (WVJBHandler<Object, Object>) handler);
    }

    @SuppressWarnings("unchecked")
    public <T> void callHandler(String handlerName, Object data, WVJBResponseCallback<T> responseCallback) {
        String id = "";
        if (responseCallback != null) {
            id = "app" + (nextId++);
            callbacks.put(id, (WVJBResponseCallback<Object>) responseCallback);
        }
        // Sent at once with no queue: before a page has run BRIDGE_JS the call is lost and its
        // callback never runs, where the library queues such calls until the bridge is ready.
        evaluateJavascript("WebViewJavascriptBridge._handle(" + JSONObject.quote(handlerName) + ","
                + toJson(data) + "," + JSONObject.quote(id) + ")", null);
    }

    /** Keeps the app's client and adds the bridge to every page it finishes. */
    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(new BridgeClient(client));
    }

    private static String toJson(Object value) {
        if (value == null) return "null";
        if (value instanceof String) return JSONObject.quote((String) value);
        return String.valueOf(JSONObject.wrap(value));
    }

    private static Object fromJson(String json) {
        try {
            Object value = new JSONTokener(json).nextValue();
            return value == JSONObject.NULL ? null : value;
        } catch (JSONException e) {
            return json;
        }
    }

    /** The Java interface the page calls, added as "WVJBInterface". */
    public class Bridge {
        /** The page calls the app's handler; callbackId is empty when the page wants no answer. */
        @JavascriptInterface
        public void call(String handlerName, String data, String callbackId) {
            mainHandler.post(() -> {
                WVJBHandler<Object, Object> handler = handlers.get(handlerName);
                if (handler == null) return;
                handler.handler(fromJson(data), answer -> {
                    // A handler may answer from another thread; the WebView takes it on the main thread.
                    if (!callbackId.isEmpty()) mainHandler.post(() -> evaluateJavascript(
                            "WebViewJavascriptBridge._response(" + JSONObject.quote(callbackId) + "," + toJson(answer) + ")", null));
                });
            });
        }

        /** The page answers a callHandler of the app. */
        @JavascriptInterface
        public void respond(String callbackId, String data) {
            mainHandler.post(() -> {
                WVJBResponseCallback<Object> callback = callbacks.remove(callbackId);
                if (callback != null) callback.onResult(fromJson(data));
            });
        }
    }

    private class BridgeClient extends WebViewClient {
        private final WebViewClient client;

        BridgeClient(WebViewClient client) {
            this.client = client;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            evaluateJavascript(BRIDGE_JS, null);
            client.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return client.shouldOverrideUrlLoading(view, request);
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            client.onReceivedError(view, request, error);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            client.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            client.onReceivedSslError(view, handler, error);
        }
    }
}
