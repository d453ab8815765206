/*
 * Records analytics events and sends them to a server, either by uploading one event at once or by
 * storing it in a local log table and sending stored rows in batches. initialize must run first:
 * it stores the context, options and user data in static fields, then creates the single instance,
 * whose handler thread does all table work in the order messages arrive. recordEvent builds the
 * event map on the caller's thread and either uploads it straight away or posts it to the handler
 * as a stored row. Batch uploads report back through the same handler, which deletes the sent rows
 * on success or puts them back to pending on failure. Table reads and writes here are wrapped in a
 * lock on ReportUtils.class.
 */
package app.eventlog;

import app.thread.DebugLog;
import app.thread.LooperThread;

import app.network.ApiListener;

import app.report.api.ReportParams;
import app.report.api.ReportOptions;

import app.common.util.DeviceValues;

import app.sdk.stats.eventlog.db.LogDatabase;
import app.sdk.stats.eventlog.data.LogEntry;
import app.sdk.stats.eventlog.data.ReportUtils;

import app.report.api.BlackListParser;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.cp.sdk.common.utils.SimpleJson;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Simple event log report
 */
public class EventReporter {
    /**
     * Row count that triggers a batch upload after an insert, and also the chunk size for the
     * send-all pass. With 30, the insert that brings the count to 30 sends the 30 oldest pending
     * rows.
     */
    public static long batchSize = 30;
    public static Context appContext;
    public static ReportOptions appConfig = new ReportOptions();
    public static boolean reportEnabled;
    public static ReportParams userInfo;

    /**
     * Created by the first initialize call only; later calls reuse it but still overwrite the
     * static settings.
     */
    public static EventReporter instance;
    /**
     * Used on the caller's thread in recordEvent and on the handler thread when batches are
     * rebuilt.
     */
    public SimpleJson json;

    /**
     * While null, isBlackListed lets every event through.
     */
    public static BlackListParser blackListConfig;

    /**
     * The order matters: appContext is assigned before the constructor runs, because the
     * constructor's canUpload call and getAppMd5 both read it.
     */
    public static synchronized EventReporter initialize(Context context, ReportOptions options, ReportParams params) {
        boolean isDebug = false;
        try {
            File f = new File(new StringBuilder().append(getAvailableStorage(context)).append("/rlog.txt").toString());
            // A file named rlog.txt in the storage directory turns on DebugLog output; any error
            // here leaves logging as it was.
            isDebug = f.exists();
        } catch (Throwable t) {
            // debug switch file is optional
        }

        if (isDebug) {
            try {
                DebugLog.enabled = true;
            } catch (Throwable t) {
                // ignore
            }
        }

        appContext = context;
        appConfig = options;
        // When options is null, appConfig becomes null but reportEnabled keeps its earlier value.
        if (appConfig != null) {
            reportEnabled = options.debugMode;
        }

        userInfo = params;

        // Because the instance is reused, the startup reset and send-all in the constructor run
        // only once per process.
        if (instance == null) {
            instance = new EventReporter();
        }
        // The return value is dropped; the call just fills the appMd5 cache.
        getAppMd5();
        return instance;
    }

    /**
     * On Android 10 or later, an app targeting API 29 or higher gets its own external files
     * folder; every other case gets the shared external storage root. Any exception, such as
     * getExternalFilesDir returning null, leaves the result null.
     */
    private static String getAvailableStorage(Context context) {
        String path = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
                    path = context.getExternalFilesDir(null).getAbsolutePath();
                } else {
                    path = Environment.getExternalStorageDirectory().getAbsolutePath();
                }
            } else {
                path = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
        } catch (Throwable t) {
            // storage not available
        }
        return path;
    }



    /**
     * Empty means not yet computed. A failed hash stores null, which TextUtils.isEmpty also treats
     * as empty, so the next call tries again.
     */
    public static String appMd5 = "";

    /**
     * Streams the installed APK through MD5 in 1024-byte reads and renders the 16-byte digest as
     * 32 lowercase hex characters.
     */
    public static String getAppMd5() {
        if (TextUtils.isEmpty(appMd5)) {
            // MD5 of the installed APK file
            String apkPath = appContext.getPackageResourcePath();
            File file = new File(apkPath);
            String value = null;
            if (file.exists() && file.exists()) {
                FileInputStream in = null;
                byte[] digest = null;
                try {
                    in = new FileInputStream(file);

                    byte[] buffer = new byte[1024];
                    int len = 0;
                    try {
                        MessageDigest digester = MessageDigest.getInstance("MD5");
                        while ((len = in.read(buffer)) != -1) {
                            digester.update(buffer, 0, len);
                        }
                        digest = digester.digest();
                    } catch (Throwable t) {
                        DebugLog.logException(t);
                    }

                    // Read errors are caught by the inner catch, so the stream still reaches this
                    // close and digest stays null.
                    in.close();
                    if (digest != null) {
                        StringBuffer hexString = new StringBuffer();
                        for (int i = 0; i < digest.length; i++) {
                            // For a byte argument, %02x prints the unsigned value with two digits:
                            // 10 becomes 0a and -1 becomes ff.
                            hexString.append(String.format("%02x", digest[i]));
                        }
                        value = hexString.toString();
                    }
                } catch (Throwable e) {
                    // unreadable APK leaves the value empty
                }
            }
            appMd5 = value;
        }

        return appMd5;
    }

    public EventReporter() {
        // MSG_DEAL is queued before MSG_SEND_ALL so that rows left in the sending state by an
        // earlier run go back to pending first. Without that order, the send-all query, which
        // reads only state 0, would skip them. json is set first, as the handler thread uses it.
        json = new SimpleJson();
        // If uploads are not allowed at construction time, neither startup message is queued.
        if (canUpload()) {
            logHandler.sendEmptyMessage(MSG_DEAL);
            logHandler.sendEmptyMessage(MSG_SEND_ALL);
        }
    }

    private static boolean canUpload() {
        return ReportUtils.canUpload(appContext, (Application) appContext);
    }

    /**
     * immediately=true stores the event in the log table through the handler, where it may trigger
     * a batch; immediately=false uploads the single event now and stores nothing, so a failed send
     * is only logged.
     */
    public void recordEvent(String mainEventName, String subEventName, List<String> params, boolean immediately) {
        if(isBlackListed(mainEventName, subEventName)) {
            DebugLog.log("onEvent BlackList:" + subEventName);
            return;
        }

        HashMap<String, Object> dataMap = new HashMap<>();

        // Time of recording in milliseconds, not time of upload.
        dataMap.put("ett", System.currentTimeMillis());

        // user uid
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUid())) {
            dataMap.put("uid", userInfo.getUid());
        }

        // user channel
        dataMap.put("qid", DeviceValues.getChannel());

        // network type
        dataMap.put("nw", DeviceValues.getNetworkType());

        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAppKey())) {
            dataMap.put("ls", userInfo.getAppKey());
        }

        dataMap.put("en", mainEventName);
        dataMap.put("sub_en", subEventName);

        HashMap<String, String> kvMap = new HashMap<>();

        // Parameters are keyed by their 1-based position, and empty or null entries are skipped
        // without renumbering: ["a", "", "c"] gives p1=a and p3=c.
        if (params != null && params.size() > 0) {
            for (int i = 0; i < params.size(); i++) {
                if (!TextUtils.isEmpty(params.get(i))) {
                    kvMap.put("p" + (i + 1), params.get(i));
                }
            }
        }

        dataMap.put("kv", kvMap);

        // The MD5 is taken from this JSON text, not from the Base64 form, and later identifies the
        // row for delete and rollback.
        String dataJson = json.fromHashMap(dataMap);
        String dataMsg = null;

        try {
            // getBytes uses the platform default charset, and Base64.DEFAULT breaks long output
            // into lines. If encoding fails, the entry is still queued with a null message.
            dataMsg = Base64.encodeToString(dataJson.getBytes(), Base64.DEFAULT);
        } catch (Throwable t) {
            // leave the message empty
        }

        String md5Value = ReportUtils.md5Of(dataJson);
        try {
            if (immediately) {
                Message msg = new Message();
                msg.what = MSG_INSERT;
                msg.obj = new LogEntry(1, dataMsg, md5Value);
                DebugLog.log("insertMsg：" + "dataJson：" + dataJson + " md5：" + md5Value);
                logHandler.sendMessage(msg);
            } else {
                ArrayList<HashMap<String, Object>> singleEvent = new ArrayList<>();
                singleEvent.add(dataMap);
                // Mode 1 wraps the list as a batch even though it holds only this one event.
                String singleEventPayload = buildPayload(1, singleEvent);
                if (!TextUtils.isEmpty(singleEventPayload)) {
                    uploadSingle(singleEventPayload);
                }
            }
        } catch (Throwable t) {
            DebugLog.logException(t);
        }
    }

    /**
     * Returns true only when the main event name is a key whose list contains the sub name. With
     * {"pay": ["open"]}, ("pay", "open") is blocked but ("pay", "close") passes.
     */
    public final boolean isBlackListed(String mainEventName, String subEventName) {
        if (null == blackListConfig) {
            return false;
        }

        boolean isBlackListed = false;

        if (null != blackListConfig.getEventBlackList() &&
                blackListConfig.getEventBlackList().size() > 0 &&
                blackListConfig.getEventBlackList().containsKey(mainEventName)) {
            ArrayList<String> blackList = blackListConfig.getEventBlackList().get(mainEventName);
            if (null != blackList && blackList.size() > 0 && blackList.contains(subEventName)) {
                isBlackListed = true;
            }
        }

        return isBlackListed;
    }

    /**
     * The listener only logs, so this path never retries.
     */
    public final void uploadSingle(String eventPayload) {
        DebugLog.log("upLoadData：" + eventPayload);
        ReportUtils.upload(eventPayload, new ApiListener() {
            @Override
            public void onFailure(int code) {
                DebugLog.log("upLoadData fail:" + code);
            }
            @Override
            public void onComplete() {
                DebugLog.log("upLoadData sucess");
            }
        });

    }

    /**
     * Mode 1 wraps the whole list, while modes 2 and 3 use only the first element; an unknown
     * mode, or an empty list for modes 2 and 3, returns null. For example, mode 2 with five maps
     * sends only the map at index 0.
     */
    public final String buildPayload(int mode, ArrayList<HashMap<String, Object>> singleData) {
        if(mode == 1) {
            return json.fromHashMap(ReportUtils.wrapBatch(singleData));
        } else if (mode == 2) {
            if (singleData.size() > 0) {
                return json.fromHashMap(ReportUtils.wrapSingle(singleData.get(0)));
            }
        } else if (mode == 3) {
            if (singleData.size() > 0) {
                return json.fromHashMap(ReportUtils.wrapSingleWithKey(singleData.get(0)));
            }
        }

        return null;
    }


    /**
     * Both outcomes are posted back to the handler thread, so the row changes run in order with
     * inserts. The same md5s list object travels in the message.
     */
    public final void uploadBatch(String batchPayload, ArrayList<String> md5s) {
        DebugLog.log("upLoadBatchData：" + batchPayload);
        ReportUtils.upload(batchPayload, new ApiListener() {
            // On failure the batch rows are put back to pending, so a later pass sends them again.
            @Override
            public void onFailure(int code) {
                DebugLog.log("upLoadBatchData fail:" + code);

                Message msg = new Message();
                msg.what = MSG_REBACK;
                msg.obj = md5s;
                logHandler.sendMessage(msg);
            }
            @Override
            public void onComplete() {
                DebugLog.log("upLoadBatchData sucess");
                Message msg = new Message();
                // On success the rows whose md5 is in this batch are deleted.
                msg.what = MSG_DELETE;
                msg.obj = md5s;
                logHandler.sendMessage(msg);
            }
        });
    }

    private static final int MSG_SEND_ALL = 1;
    private static final int MSG_DEAL = 2;
    private static final int MSG_INSERT = 3;
    private static final int MSG_REBACK = 6;
    private static final int MSG_DELETE = 5;

    /**
     * All messages run one after another on this looper thread. Because this is a field
     * initializer, the handler exists before the constructor body posts to it.
     */
    public Handler logHandler = LooperThread.createHandler("zl", new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                if (msg == null) {
                    return false;
                }
                switch (msg.what) {
                    case MSG_INSERT:
                        DebugLog.log("action：MSG_INSERT");
                        Object msgObj = msg.obj;
                        if (msgObj != null && msgObj instanceof LogEntry) {
                            saveLogAndUploadBatch(EventReporter.this, (LogEntry) msgObj);
                        }
                        break;
                    case MSG_SEND_ALL:
                        DebugLog.log("action：MSG_SEND_ALL");
                        uploadAllPendingLogs(EventReporter.this);
                        break;
                    case MSG_DELETE:
                        DebugLog.log("action：MSG_DELETE");
                        Object msgDel = msg.obj;
                        if (msgDel != null && msgDel instanceof ArrayList) {
                            deleteSentLogs((ArrayList<String>) msgDel);
                        }
                        break;
                    case MSG_DEAL:
                        DebugLog.log("action：MSG_DEAL");
                        resetSentLogs(EventReporter.this);
                        break;
                    case MSG_REBACK:
                        DebugLog.log("action：MSG_REBACK");
                        Object msgObj2 = msg.obj;
                        if (msgObj2 != null && msgObj2 instanceof ArrayList) {
                            rollbackLogs(EventReporter.this, (ArrayList<String>) msgObj2);
                        }
                        break;
                }
            } catch (Throwable t) {
                DebugLog.logException(t);
            }
            return false;
        }
    });


    /**
     * Runs on the handler thread. If the insert throws, count stays 0 and no batch is tried. Once
     * the count returned by insertLog reaches batchSize, the oldest batchSize rows in state 0,
     * ordered by _id, are read. For example, with batchSize 30 and 35 pending rows, the 30 lowest
     * ids are chosen.
     */
    public static void saveLogAndUploadBatch(EventReporter reporter, LogEntry log) {
        long count = 0;
        try {
            count = ReportUtils.insertLog(log.type, log.msg, log.md5);
        } catch (Throwable t) {
            DebugLog.logException(t);
        }

        if (count >= batchSize) {
            if (canUpload()) {
                long pos = batchSize;
                HashMap<String, String> msgMap;
                synchronized (ReportUtils.class) {
                    LogDatabase db = LogDatabase.getInstance(appContext);
                    String sql = " select msg , md5 from table_log where state = 0 order by _id asc limit " + pos;
                    msgMap = null;
                    Cursor cursor = db.rawQuery(sql, null);
                    // If fewer than a full batch are in state 0, for example because others are
                    // still in flight, nothing is sent and the rows wait for a later insert or
                    // startup pass.
                    if (cursor.getCount() >= pos) {
                        StringBuilder md5Rule = new StringBuilder();
                        md5Rule.append("(");
                        msgMap = new HashMap<>();
                        while (cursor.moveToNext()) {
                            String md5 = cursor.getString(1);
                            // Identical events share an md5, so they fold into one map entry and
                            // one upload item.
                            msgMap.put(md5, ReportUtils.decodeBase64(cursor.getString(0).getBytes()));
                            md5Rule.append("'" + md5 + "',");
                        }
                        cursor.close();
                        // Cutting off the last character drops the trailing comma: "('a','b',"
                        // becomes "('a','b')".
                        String rule = md5Rule.toString().substring(0, md5Rule.length() - 1) + ")";
                        DebugLog.log("getLogsMsg md5 rule:" + rule);
                        // Marking runs inside the same lock as the query, so the selection and the
                        // mark form one step with respect to other work locked on
                        // ReportUtils.class.
                        ReportUtils.markLogsSending(rule);
                    } else {
                        cursor.close();
                    }
                }
                if (msgMap != null) {
                    ArrayList<HashMap<String, Object>> batchEvent = new ArrayList<>();
                    ArrayList<String> deleteMd5s = new ArrayList<>();
                    // HashMap iteration order is not _id order, so the events inside a batch are
                    // not sorted by age.
                    for (Map.Entry<String, String> entry : msgMap.entrySet()) {
                        DebugLog.log("query result : md5 = " + entry.getKey() + " and data = " + entry.getValue());
                        deleteMd5s.add(entry.getKey());
                        batchEvent.add(reporter.json.fromJson(entry.getValue()));
                    }

                    reporter.uploadBatch(reporter.buildPayload(1, batchEvent), deleteMd5s);
                }
            }
        }
    }

    public static long firstInstallTime = 0;
    /**
     * Cached after the first lookup. If the package lookup fails, the value stays 0 and the next
     * call tries again.
     */
    public static long getFirstInstallTime() {
        if (firstInstallTime == 0) {
            PackageManager pm = appContext.getPackageManager();
            PackageInfo pi = null;
            try {
                pi = pm.getPackageInfo(appContext.getPackageName(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long first = 0;
            if (pi != null) {
                first = pi.firstInstallTime;
            }
            firstInstallTime = first;
        }
        return firstInstallTime;
    }

    public static long lastUpdateTime = 0;
    /**
     * Uses the same caching as getFirstInstallTime: 0 means not loaded, and a failed lookup is
     * retried.
     */
    public static long getLastUpdateTime() {
        if(lastUpdateTime == 0) {
            PackageManager pm = appContext.getPackageManager();
            PackageInfo pi = null;
            try {
                pi = pm.getPackageInfo(appContext.getPackageName(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long update = 0;
            if(pi!=null) {
                update = pi.lastUpdateTime;
            }
            lastUpdateTime = update;
        }
        return lastUpdateTime;
    }

    /**
     * Sends every row in state 0 in chunks of batchSize, each chunk with its own callback. For
     * example, 65 rows with batchSize 30 give uploads of 30, 30 and 5.
     */
    public static void uploadAllPendingLogs(EventReporter reporter) {
        HashMap<String, String> msgMap;
        synchronized (ReportUtils.class) {
            LogDatabase db = LogDatabase.getInstance(appContext);
            Cursor cursor = db.rawQuery(" select msg , md5 from table_log where state = 0", null);
            StringBuilder md5Rule = new StringBuilder();
            md5Rule.append("(");
            msgMap = new HashMap<>();
            while (cursor != null && cursor.moveToNext()) {
                String md5 = cursor.getString(1);
                msgMap.put(md5, ReportUtils.decodeBase64(cursor.getString(0).getBytes()));
                md5Rule.append("'" + md5 + "',");
            }
            cursor.close();
            // With no rows, the rule is just ")"; it is only logged, because marking needs at
            // least one row.
            String rule = md5Rule.toString().substring(0, md5Rule.length() - 1) + ")";
            DebugLog.log("getAllLogsMsg msg md5 rule:" + rule);
            if (msgMap.size() > 0) {
                ReportUtils.markLogsSending(rule);
            }
        }
        DebugLog.log("\u5168\u90e8\u6570\u636e\u6761\u6570\uff1a" + msgMap.size());
        ArrayList<HashMap<String, Object>> batchEvent = new ArrayList<>();
        ArrayList<String> deleteMd5s = new ArrayList<>();
        int i = 0;
        for (Map.Entry<String, String> entry : msgMap.entrySet()) {
            i++;
            DebugLog.log("query result : md5 = " + entry.getKey() + " and data = " + entry.getValue());
            deleteMd5s.add(entry.getKey());
            batchEvent.add(reporter.json.fromJson(entry.getValue()));

            // The i > 0 test always holds after the increment, so a chunk is sent each time i
            // reaches a multiple of batchSize.
            if (i > 0 && i % batchSize == 0) {
                reporter.uploadBatch(reporter.buildPayload(1, batchEvent), deleteMd5s);
                batchEvent = new ArrayList<>();
                deleteMd5s = new ArrayList<>();
            }
        }

        // Sends the remainder that did not fill a full chunk.
        if (batchEvent.size() > 0) {
            reporter.uploadBatch(reporter.buildPayload(1, batchEvent), deleteMd5s);
        }
    }

    /**
     * 删除数据库中已发送的日志数据
     */
    private void deleteSentLogs(ArrayList<String> deleteMd5s) {
        // Runs on the handler thread after a successful batch upload. A failure is logged and the
        // rows stay in the table.
        try {
            ReportUtils.deleteLogs(deleteMd5s);
        } catch (Throwable t) {
            DebugLog.logException(t);
        }
    }

    /**
     * 发送失败后恢复数据的状态
     */
    public static void rollbackLogs(EventReporter reporter, ArrayList<String> deleteMd5s) {
        // Only rows still in state 1 whose md5 is in the failed batch return to state 0, where the
        // next batch query or send-all can pick them up.
        synchronized (ReportUtils.class) {
            LogDatabase db = LogDatabase.getInstance(appContext);
            ContentValues values = new ContentValues();
            values.put("state", 0);
            db.update("table_log", values,
                    "state=? and md5 in (" + ReportUtils.toSqlList(deleteMd5s) + ")",
                    new String[]{String.valueOf(1)});
        }
    }

    // puts every log left in the sending state back to pending
    public static void resetSentLogs(EventReporter reporter) {
        // The update runs under the same lock as the batch queries. At startup it is handled
        // before the send-all pass.
        synchronized (ReportUtils.class) {
            LogDatabase db = LogDatabase.getInstance(appContext);
            ContentValues values = new ContentValues();
            values.put("state", 0);
            db.update("table_log", values, "state=?", new String[]{String.valueOf(1)});
        }
    }

}
