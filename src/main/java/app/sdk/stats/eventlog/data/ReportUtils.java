/*
 * Supports EventReporter with an event queue in LogDatabase's table_log, payload maps and uploads.
 * Rows are inserted as pending (state 0), can be marked sending (state 1) by md5, and are deleted
 * by md5. insertLog and deleteLogs hold the ReportUtils class lock around their database work.
 * Each payload map starts from EventReporter's shared app fields and puts the events under list or
 * data.
 */
package app.sdk.stats.eventlog.data;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;

import app.eventlog.EventReporter;
import app.network.ApiListener;
import app.network.HttpRequest;
import app.network.ResponseCallback;
import app.sdk.stats.eventlog.db.LogDatabase;

import com.hs.aichuxd.common.util.Md5Hasher;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Queue, payload and upload helpers of EventReporter; queue work runs under this class's lock.
 */
public final class ReportUtils {

    /**
     * Uploads need a connected network.
     */
    public static boolean canUpload(Context context, Application application) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network, which also counts as no
        // upload.
        return info != null && info.isConnected();
    }

    /**
     * Stores a pending row and returns how many rows are pending.
     */
    public static long insertLog(int type, String msg, String md5) {
        // Holding the lock across the insert and the count means no other locked insert or delete
        // lands between them, so the returned count includes this row.
        synchronized (ReportUtils.class) {
            LogDatabase db = LogDatabase.getInstance(EventReporter.appContext);
            ContentValues values = new ContentValues();
            values.put("type", type);
            values.put("msg", msg);
            values.put("md5", md5);
            values.put("state", 0);
            db.getWritableDatabase().insert("table_log", null, values);
            // Only state 0 rows are counted, so rows already marked as sending are left out.
            return DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "table_log", "state = ?", new String[]{"0"});
        }
    }

    public static String md5Of(String text) {
        return Md5Hasher.md5Hex(text);
    }

    public static String decodeBase64(byte[] data) {
        // Reverses a Base64 (DEFAULT flags) encoding and reads the bytes as UTF-8.
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /**
     * Marks the pending rows of a list written as ('md5','md5') as sending.
     */
    public static void markLogsSending(String sqlInList) {
        // Strips the outer parentheses and the quotes, e.g. ('a1','b2') becomes "a1,b2" and then
        // [a1, b2]; the values go back in as bound arguments, not as SQL text.
        List<String> md5s = Arrays.asList(sqlInList.substring(1, sqlInList.length() - 1).replace("'", "").split(","));
        ContentValues values = new ContentValues();
        values.put("state", 1);
        // Only pending rows change, so a row already marked as sending is not touched again.
        LogDatabase.getInstance(EventReporter.appContext).update("table_log", values,
                "state = 0 and md5 in (" + placeholders(md5s.size()) + ")", md5s.toArray(new String[0]));
    }

    public static void deleteLogs(ArrayList<String> md5s) {
        synchronized (ReportUtils.class) {
            LogDatabase.getInstance(EventReporter.appContext).getWritableDatabase()
                    .delete("table_log", "md5 in (" + placeholders(md5s.size()) + ")", md5s.toArray(new String[0]));
        }
    }

    private static String placeholders(int count) {
        // Makes one bound-argument mark per value, e.g. 3 gives ?,?,?.
        return TextUtils.join(",", Collections.nCopies(count, "?"));
    }

    /**
     * The md5s as a quoted SQL list body: 'a','b'.
     */
    public static String toSqlList(ArrayList<String> md5s) {
        // e.g. [a1, b2] gives 'a1','b2'; callers wrap the result in parentheses before
        // markLogsSending.
        return md5s.isEmpty() ? "''" : "'" + TextUtils.join("','", md5s) + "'";
    }

    private static HashMap<String, Object> wrap() {
        HashMap<String, Object> payload = new HashMap<>();
        // Every payload carries these app fields; extras is added only when both the user info and
        // its extras are set.
        payload.put("app_id", EventReporter.appConfig.appId);
        payload.put("channel", EventReporter.appConfig.channel);
        payload.put("app_md5", EventReporter.appMd5);
        payload.put("install_time", EventReporter.getFirstInstallTime());
        payload.put("update_time", EventReporter.getLastUpdateTime());
        if (EventReporter.userInfo != null && EventReporter.userInfo.getExtras() != null) {
            payload.put("extras", EventReporter.userInfo.getExtras());
        }
        return payload;
    }

    public static HashMap<String, Object> wrapBatch(ArrayList<HashMap<String, Object>> events) {
        HashMap<String, Object> payload = wrap();
        // A batch goes under list and a single event under data, on top of the same base fields.
        payload.put("list", events);
        return payload;
    }

    public static HashMap<String, Object> wrapSingle(HashMap<String, Object> event) {
        HashMap<String, Object> payload = wrap();
        payload.put("data", event);
        return payload;
    }

    public static HashMap<String, Object> wrapSingleWithKey(HashMap<String, Object> event) {
        HashMap<String, Object> payload = wrapSingle(event);
        // Only this variant adds app_key, on top of everything wrapSingle puts in.
        payload.put("app_key", EventReporter.appConfig.appKey);
        return payload;
    }

    public static void upload(String payload, ApiListener listener) {
        // The payload is already serialized. enqueue returns at once, and the result goes to a
        // ResponseCallback wrapping an HttpRequest made from the configured base URL and the
        // listener.
        HttpRequest.service.uploadEvents(payload).enqueue(new ResponseCallback(new HttpRequest(EventReporter.appConfig.baseUrl, listener)));
    }
}
