/*
 * Registers the device with a backend and keeps its identifiers and channel value in sync. init
 * stores the context, config and providers, builds the services, and, in the main process only,
 * derives a local device ID, requests a server-issued UDI with retries, and schedules start-state
 * polling. Responses from the UDI, device-upload and start-state calls all pass through updateQid,
 * which stores a changed channel and notifies the registered ChangeListener. syncDevice either
 * hands the last upload result to a caller or parks the listener until that result arrives. All
 * state is static, so init must run before any other public method, because they all read
 * appContext, config and the services.
 */
package app.common.util;

import app.core.process.DelayedRunner;
import app.core.process.LocaleInfo;
import app.core.process.ProcessUtils;
import app.core.process.RetryScheduler;
import app.core.process.StartRetryScheduler;
import app.core.stat.StatReporter;
import app.core.storage.AnchorPrefs;
import app.core.storage.DeviceInfo;
import app.core.storage.UdiStore;

import device.identity.DeviceIdHelper;
import device.identity.DeviceIdManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.agile.frame.network.NetworkApi;
import com.agile.frame.network.callback.DefaultCallback;
import com.hs.aichuxd.common.util.Md5Hasher;
import com.agile.frame.utils.LogUtils;
import com.geek.detection.DetectionEntry;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设备信息仓库
 * <p>
 * 负责处理设备标识、配置管理、数据上报等功能
 */
public final class DeviceRepository {

    /**
     * Application context set by init; every preference, package-manager and ID lookup below reads
     * it, so a call made before init fails.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    /**
     * Configuration from init: base URL, app key, channel, sign key, request paths, and the debug
     * and secure flags that choose endpoints and skip whole steps below.
     */
    public static ReportParams config;
    /**
     * Supplies the value sent as tt_id1 in both the device upload and the UDI request.
     */
    static IdProvider idProvider;
    /**
     * Optional source of the UDI and pull state; while it is null, getCurrentUdi falls back to
     * DeviceValues and getPullState returns 1.
     */
    private static IdentityProvider identityProvider;
    /**
     * Current retry wrapper for requestUdi; its lambda reads this field when it fires, so a later
     * requestUdiWithRetry call replaces the task used by pending retries.
     */
    private static RetryScheduler.Task retryTask;
    /**
     * Receives a callback from every updateQid call, whether or not the channel changed.
     */
    private static ChangeListener changeListener;
    /**
     * Whether the last device upload returned a channel different from the stored one; only
     * updateQid with source 1 writes it, and uploadDevice clears it first.
     */
    private static boolean updated = false;
    /** 是否有待同步的变更 */
    private static boolean pendingSync = false;
    /**
     * Channel and UDI from the last successful device upload; it stays null until then, and
     * syncDevice avoids reading it because updated is false before that point.
     */
    private static Map<String, String> pendingParams = null;
    /** 暂存监听器 */
    private static ChangeListener syncListener;
    /**
     * Used for the UDI, device-upload and start-state calls; startApp and stayApp go through
     * commonService.
     */
    private static ApiService apiService;
    private static ApiService commonService;

    static {
        SystemClock.elapsedRealtime();
        new Handler(Looper.getMainLooper());
    }

    /**
     * 构建上报日志参数（末尾附带进程ID）
     *
     * @param errorCode 错误码
     * @param message 错误信息
     * @param pendingExtra 待扩展参数
     * @return 参数列表
     */
    private static List<String> buildLogParams(String errorCode, String message, String pendingExtra) {
        // Always yields four entries in order: errorCode, the trimmed message, pendingExtra, and
        // the process ID as text.
        List<String> params = new ArrayList<>();
        params.add(errorCode);
        if (!TextUtils.isEmpty(message)) {
            // Caps the message at 50 characters, so a 120-character exception message keeps only
            // its first 50; TextUtils.isEmpty treats null as empty, which becomes "" so the list
            // keeps its shape.
            if (message.length() > 50) {
                params.add(message.substring(0, 50));
            } else {
                params.add(message);
            }
        } else {
            params.add("");
        }
        params.add(pendingExtra);
        // getPid returns -1 when the lookup throws, so "-1" here marks an unknown process.
        params.add(getPid() + "");
        return params;
    }

    /**
     * 构建UDI请求上报参数
     *
     * @return 参数列表
     */
    private static List<String> buildResultParams(String taskCount, String taskError, String installTime, String uuid) {
        // Same trimming as buildLogParams but without the process ID: count, error (at most 50
        // characters, "" when empty or null), install time, uuid.
        List<String> params = new ArrayList<>();
        params.add(taskCount);

        if (!TextUtils.isEmpty(taskError)) {
            if (taskError.length() > 50) {
                params.add(taskError.substring(0, 50));
            } else {
                params.add(taskError);
            }
        } else {
            params.add("");
        }

        params.add(installTime);
        params.add(uuid);

        return params;
    }

    /**
     * 设置变化监听器（已废弃）
     *
     * @param listener 变化监听器
     * @deprecated 已废弃
     */
    @Deprecated
    public static void setChangeListener(ChangeListener listener) {
        // setChangeListenerAndNotify ignores the flag, so registering here also replays any
        // recorded channel change.
        setChangeListenerAndNotify(listener, true);
    }

    /**
     * 初始化上下文和配置
     *
     * @param context 应用上下文
     * @param config  配置参数
     * @param info    ID提供者
     */
    public static void init(Context context, ReportParams config, IdProvider info) {
        appContext = context;
        DetectionEntry.context = context;
        DeviceRepository.config = config;
        idProvider = info;

        // Both preference and ID helpers are initialised before the UUID and device-ID steps below
        // read from them.
        PrefsMigrator.init(context, config.appKey, config.channel);
        DeviceIdManager.init(context, true, false, null, null);

        // Both services use the configured base URL; UDI and device calls go through one and
        // startApp/stayApp through the other.
        apiService = NetworkApi.Companion.getInstance().createApi(ApiService.class, config.baseUrl);
        commonService = NetworkApi.Companion.getInstance().createApi(ApiService.class, config.baseUrl);

        // Runs in every process; only the main process goes on to create a device ID, register it
        // and poll the start state.
        UdiStore.ensureUuid(context);
        // initDeviceIds must run before refreshDevice, because fetchUdi returns at once when no
        // unique device ID exists yet.
        if (ProcessUtils.isMainProcess(context)) {
            initDeviceIds();
            refreshDevice(null);
            // Asks for the start state right away and then at 5, 10, 30 and 60 seconds;
            // scheduleRetry does nothing when the state is already set or secure mode is on.
            scheduleRetry(0L, 5000L, 10000L, 30000L, 60000L);
        }
    }

    // ========== 设备信息上报 ==========

    /**
     * 上传设备基础信息
     */
    private static void uploadDevice() {
        // Nothing is sent or reported until a unique device ID exists.
        if (!DeviceValues.getUniqueDeviceId().isEmpty()) {
            Map<String, String> bodyMap = new HashMap<>();
            bodyMap.put("udi", DeviceValues.getUniqueDeviceId());
            bodyMap.put("model", app.common.util.DeviceInfo.getModel());
            bodyMap.put("android_version", app.common.util.DeviceInfo.getOsVersion());
            // Screen size as "width*height", for example "1080*2400".
            bodyMap.put("ratio", DeviceValues.getScreenWidth() + "*" + DeviceValues.getScreenHeight());
            bodyMap.put("imei", DeviceValues.getImei());
            bodyMap.put("imei1", DeviceValues.getImeiForSlot(0));
            bodyMap.put("imei2", DeviceValues.getImeiForSlot(1));
            bodyMap.put("device_id", DeviceValues.getDeviceId());
            bodyMap.put("ware_id", DeviceValues.getAndroidId());
            bodyMap.put("wifi_essid", DeviceValues.getWifiSsid());
            bodyMap.put("per_tongzhi", String.valueOf(app.common.util.DeviceInfo.isNotificationEnabled(appContext)));
            bodyMap.put("brand", app.common.util.DeviceInfo.getBrand());
            bodyMap.put("is_root", String.valueOf(DeviceValues.isRooted()));
            bodyMap.put("is_phone", String.valueOf(DeviceValues.hasTelephony()));
            bodyMap.put("cpu", DeviceValues.getCpuInfo());
            bodyMap.put("cpu_cores", String.valueOf(DeviceValues.getCpuCoreCount()));
            bodyMap.put("psuedo_unique_id", DeviceValues.getBuildFingerprint());
            bodyMap.put("supported_abis", DeviceValues.getCpuAbis());
            bodyMap.put("sim_operator", DeviceValues.getSimOperatorName());
            bodyMap.put("display_version", Build.DISPLAY);
            bodyMap.put("sdk_version_name", Build.VERSION.RELEASE);
            bodyMap.put("sdk_version_code", String.valueOf(Build.VERSION.SDK_INT));
            bodyMap.put("oaid", DeviceIdHelper.getOaid(appContext));
            bodyMap.put("tt_id1", idProvider.getProviderId());
            // Reports the attempt before the request, so an attempt with no later success or
            // failure report shows a call that never finished.
            StatReporter.report("hxq", "sa", buildLogParams("", "", ""));
            
            Call<String> call;
            // In secure mode with a configured savePath the body goes to that path; otherwise
            // getRequestScope chooses between the "common" and "api" scopes.
            if (config.secure && !TextUtils.isEmpty(config.extra.savePath)) {
                String urlPath = config.extra.savePath;
                call = apiService.saveDevice3WithPath(urlPath, new JSONObject(bodyMap));
            } else {
                call = apiService.saveDevice3(getRequestScope(), new JSONObject(bodyMap));
            }

            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        String body = response.body();
                        if (body != null) {
                            // Any non-null body in secure mode sets LocaleInfo.detected before
                            // parsing, so the flag holds even if parsing then fails.
                            if (config.secure) {
                                LocaleInfo.detected = true;
                            }
                            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                            // Defaults to -1, so a response without error_code counts as failure
                            // and nothing below runs.
                            int errorCode = -1;
                            if (json.has("error_code") && json.get("error_code") != null) {
                                errorCode = json.get("error_code").getAsInt();
                            }
                            if (errorCode == 0) {
                                // A success response without data ends here with no report and no
                                // listener call.
                                if (json.has("data")) {
                                    JsonObject dataObj = json.getAsJsonObject("data");
                                    String udiInfo = "";
                                    if (dataObj.has("udi") && !dataObj.get("udi").isJsonNull()) {
                                        udiInfo = dataObj.get("udi").getAsString();
                                        // The stored UDI is replaced only by a non-empty value
                                        // that differs from it.
                                        if (!udiInfo.isEmpty() && !Objects.equals(DeviceValues.getUniqueDeviceId(), udiInfo)) {
                                            DeviceValues.setUniqueDeviceId(udiInfo);
                                            LogUtils.Companion.i("DeviceRepository", "缓存更新udi，udi=" + udiInfo);
                                        }
                                    }

                                    String qidInfo = "";
                                    if (dataObj.has("qid") && !dataObj.get("qid").isJsonNull()) {
                                        qidInfo = dataObj.get("qid").getAsString();
                                    }
                                    StatReporter.report("hxq", "ss", buildLogParams(DeviceValues.getChannel(), qidInfo, ""));
                                    // Cleared before updateQid so updated reflects only this
                                    // response; updateQid with source 1 then sets it to whether
                                    // the channel changed.
                                    updated = false;
                                    String requestQidInfo = "";
                                    if (dataObj.has("request_qid") && !dataObj.get("request_qid").isJsonNull()) {
                                        requestQidInfo = dataObj.get("request_qid").getAsString();
                                    }

                                    updateQid(qidInfo, requestQidInfo, 1);
                                    // Built after updateQid so udi holds the possibly replaced
                                    // UDI; qid is the server's qid, even when it matched
                                    // request_qid and was not stored.
                                    pendingParams = new HashMap<>();
                                    pendingParams.put("qid", qidInfo);
                                    pendingParams.put("udi", DeviceValues.getUniqueDeviceId());
                                    // A listener parked by syncDevice is called here and stays
                                    // set, so later successful uploads call it again.
                                    if (syncListener != null) {
                                        syncListener.onChanged(updated, pendingParams);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Parsing or processing errors report code -2; network failures below
                        // report -1.
                        StatReporter.report("hxq", "sf", buildLogParams("-2", e.getMessage(), ""));
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    StatReporter.report("hxq", "sf", buildLogParams("-1", t.getMessage(), ""));
                }
            });
        }
    }

    // ========== UDI设备标识管理 ==========

    /**
     * 请求获取UDI标识
     *
     * @param syncParams          请求参数
     * @param completionCallback  完成回调
     * @param backoffTask         重试任务
     */
    private static void requestUdi(JSONObject syncParams, final CompletionCallback completionCallback, final RetryScheduler.Task backoffTask) {
        // Once a successful UDI request has been recorded this returns without running
        // backoffTask, which is what ends the retry chain.
        if (UdiStore.isUdiSuccess(appContext)) return;

        LogUtils.Companion.d("DeviceRepository", "尝试请求UDI");

        Call<String> call;
        // Attempt report carries empty count and error, the install time and the stored uuid.
        StatReporter.report("u", "a", buildResultParams("", "", getFirstInstallTime() + "", UdiStore.getUuid(appContext)));
        // Secure mode with a configured udiPath posts to that path; otherwise the scope from
        // getRequestScope is used.
        if (config.secure && !TextUtils.isEmpty(config.extra.udiPath)) {
            String urlPath = config.extra.udiPath;
            call = apiService.getUDIWithPath(urlPath, syncParams);
        } else {
            call = apiService.getUDI(getRequestScope(), syncParams);
        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    String body = response.body();
                    if (body != null) {
                        JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                        // A missing error_code defaults to -5, which falls into the failure report
                        // with that code.
                        int errorCode = -5;
                        if (json.has("error_code")) {
                            errorCode = json.get("error_code").getAsInt();
                        }

                        String errorMessage = "";
                        if (json.has("error_message") && !json.get("error_message").isJsonNull()) {
                            errorMessage = json.get("error_message").getAsString();
                        }

                        if (errorCode == 0) {
                            // The success flag is stored before data is inspected, so error_code 0
                            // without data still stops further attempts.
                            UdiStore.markUdiSuccess(appContext);
                            if (json.has("data")) {
                                JsonObject dataObj = json.getAsJsonObject("data");
                                String udiInfo = "";
                                if (dataObj.has("udi") && !dataObj.get("udi").isJsonNull()) {
                                    udiInfo = dataObj.get("udi").getAsString();
                                    // A returned udi triggers start-state polling at 1, 2, 3, 10,
                                    // 30, 60 and 120 seconds, subject to the checks in
                                    // scheduleRetry.
                                    scheduleRetry(1000L, 2000L, 3000L, 10000L, 30000L, 60000L, 120000L);
                                }

                                String qidInfo = "";
                                // Here the channel field is the new qid; updateQid records source
                                // 3 for this path.
                                if (dataObj.has("channel") && !dataObj.get("channel").isJsonNull()) {
                                    qidInfo = dataObj.get("channel").getAsString();
                                }

                                String requestQidInfo = "";
                                if (dataObj.has("request_qid") && !dataObj.get("request_qid").isJsonNull()) {
                                    requestQidInfo = dataObj.get("request_qid").getAsString();
                                }
                                updateQid(qidInfo, requestQidInfo, 3);

                                String createInfo = "";
                                if (dataObj.has("c") && !dataObj.get("c").isJsonNull()) {
                                    createInfo = dataObj.get("c").getAsString();
                                }

                                // The completion callback runs only when a non-empty udi came
                                // back; every other outcome leaves it uncalled.
                                if (!TextUtils.isEmpty(udiInfo)) {
                                    DeviceValues.setUniqueDeviceId(udiInfo);
                                    if (completionCallback != null) {
                                        completionCallback.onComplete();
                                    }
                                }

                                // Stored through the storage DeviceInfo, which is a different
                                // class from app.common.util.DeviceInfo used for model and OS
                                // version.
                                if (!TextUtils.isEmpty(createInfo)) {
                                    DeviceInfo.setCreateData(appContext, createInfo);
                                }

                                StatReporter.report("u", "as", buildResultParams(errorCode + "", errorMessage, getFirstInstallTime() + "", UdiStore.getUuid(appContext)));
                            } else {
                                StatReporter.report("u", "af", buildResultParams("-1", "没有data", getFirstInstallTime() + "", UdiStore.getUuid(appContext)));
                            }
                        } else {
                            StatReporter.report("u", "af", buildResultParams(errorCode + "", errorMessage, getFirstInstallTime() + "", UdiStore.getUuid(appContext)));
                        }
                    } else {
                        StatReporter.report("u", "af", buildResultParams("-2", "body为空", getFirstInstallTime() + "", UdiStore.getUuid(appContext)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    StatReporter.report("u", "af", buildResultParams("-3", e.getMessage(), getFirstInstallTime() + "", UdiStore.getUuid(appContext)));
                }
                // Runs after every response, success included; on success the next scheduled
                // attempt returns at the success check, so only failed responses lead to another
                // request.
                backoffTask.run();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network failures report code -4 and also continue the retry chain.
                StatReporter.report("u", "af", buildResultParams("-4", t.getMessage(), getFirstInstallTime() + "", UdiStore.getUuid(appContext)));
                backoffTask.run();
            }
        });
    }

    /**
     * 格式化日期
     *
     * @param timestamp 时间戳
     * @return 格式化后的日期字符串
     */
    private static String formatDate(long timestamp) {
        // Pattern gives text such as yyyy-MM-dd HH:mm:ss in the device's default time zone; a new
        // formatter per call means no instance is shared between callback threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(timestamp));
    }

    /**
     * 获取拉取状态
     *
     * @return 拉取状态值
     */
    private static int getPullState() {
        // Without a provider the pull state is reported as 1.
        return identityProvider == null ? 1 : identityProvider.getPullState();
    }

    // ========== 配置和状态管理 ==========

    /**
     * 设置变化监听器并通知（已废弃）
     *
     * @param listener          变化监听器
     * @param notifyChannelInfo 未使用
     * @deprecated 已废弃
     */
    @Deprecated
    public static void setChangeListenerAndNotify(ChangeListener listener, boolean notifyChannelInfo) {
        // Only stores the listener; the second parameter is not read.
        changeListener = listener;
        // Once a channel change has been recorded this flag stays true in this class, so every
        // later registration replays it: updateQid gets the stored channel as newQid, finds no
        // change, yet source 0 makes it pass updated=true with the current qid and udi.
        if (pendingSync) {
            updateQid(DeviceValues.getChannel(), null, 0);
        }
    }

    /**
     * 带重试机制的UDI请求
     *
     * @param syncParams         请求参数
     * @param completionCallback 完成回调
     */
    private static void requestUdiWithRetry(JSONObject syncParams, final CompletionCallback completionCallback) {
        // The task reads the static retryTask when it fires, so each scheduled attempt passes the
        // current task on and the chain continues through RetryScheduler until requestUdi returns
        // early.
        retryTask = new RetryScheduler.Task() {
            @Override
            public void run() {
                RetryScheduler.schedule(() -> requestUdi(syncParams, completionCallback, DeviceRepository.retryTask));
            }
        };
        // The first attempt runs at once; only later attempts go through RetryScheduler.
        requestUdi(syncParams, completionCallback, retryTask);
    }

    /**
     * 上报应用启动状态
     */
    private static void reportAppState() {
        // Skipped until a UDI exists, either from the provider or from DeviceValues.
        if (!TextUtils.isEmpty(getCurrentUdi())) {
            // Checked again at every scheduled run, so once a stored state is no longer the
            // default, the remaining delays send nothing.
            if (AnchorPrefs.isStartAppStateDefault(appContext) && !config.secure) {
                JSONObject params = new JSONObject();
                // Only debug builds send identifiers here; otherwise the body is an empty JSON
                // object.
                if (config.debug) {
                    Map<String, String> requestParams = new HashMap<>();
                    requestParams.put("udi", DeviceValues.getUniqueDeviceId());
                    requestParams.put("ware_id", DeviceValues.getAndroidId());
                    requestParams.put("imei", DeviceValues.getImei());
                    requestParams.put("oaid", DeviceIdHelper.getOaid(appContext));
                    requestParams.put("install_date", formatDate(getFirstInstallTime()));
                    params = new JSONObject(requestParams);
                }


                StatReporter.report("binf", "a", null);

                apiService.getStartAppState(getRequestScope(), params)
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                try {
                                    String body = response.body();
                                    if (body != null) {
                                        JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                                        int errorCode = -1;
                                        if (json.has("error_code")) {
                                            errorCode = json.get("error_code").getAsInt();
                                        }
                                        if (errorCode == 0) {
                                            if (json.has("data")) {
                                                JsonObject dataObj = json.getAsJsonObject("data");
                                                // A missing state field is stored as 0.
                                                int state = 0;
                                                if (dataObj.has("state")) {
                                                    state = dataObj.get("state").getAsInt();
                                                }
                                                LogUtils.Companion.d("DeviceRepository", "调用startAppState返回值state---" + state);
                                                AnchorPrefs.setStartAppState(appContext, state);

                                                String qidInfo = "";
                                                if (dataObj.has("channel") && !dataObj.get("channel").isJsonNull()) {
                                                    qidInfo = dataObj.get("channel").getAsString();
                                                }
                                                String requestQidInfo = "";
                                                if (dataObj.has("request_qid") && !dataObj.get("request_qid").isJsonNull()) {
                                                    requestQidInfo = dataObj.get("request_qid").getAsString();
                                                }
                                                // Source 2 marks a channel update coming from the
                                                // start-state response.
                                                updateQid(qidInfo, requestQidInfo, 2);
                                                // "-1.0" is stored when the response carries no
                                                // detect value.
                                                String detectInfo = "-1.0";
                                                if (dataObj.has("detect") && !dataObj.get("detect").isJsonNull()) {
                                                    detectInfo = dataObj.get("detect").getAsString();
                                                }
                                                DeviceInfo.setDetectValue(appContext, detectInfo);

                                                // The success report lists channel, state and detect
                                                // value in that order.
                                                List<String> sfParams = new ArrayList<>();
                                                sfParams.add(qidInfo);
                                                sfParams.add(String.valueOf(state));
                                                sfParams.add(detectInfo);
                                                StatReporter.report("binf", "as", sfParams);
                                            } else {
                                                // A missing data block and a non-zero error code
                                                // both send the same two-entry failure report; a
                                                // null body falls through with no report.
                                                List<String> sfParams = new ArrayList<>();
                                                sfParams.add("0");
                                                sfParams.add("respone is null");
                                                StatReporter.report("binf", "af", sfParams);
                                            }
                                        } else {
                                            List<String> afParams = new ArrayList<>();
                                            afParams.add("0");
                                            afParams.add("respone is null");
                                            StatReporter.report("binf", "af", afParams);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    List<String> afParams = new ArrayList<>();
                                    afParams.add("0");
                                    afParams.add(e.getMessage());
                                    StatReporter.report("binf", "af", afParams);
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                List<String> afParams = new ArrayList<>();
                                afParams.add("0");
                                afParams.add(t.getMessage());
                                StatReporter.report("binf", "af", afParams);
                            }
                        });
            }
        }
    }

    /**
     * 获取请求类型
     *
     * @return 请求类型字符串
     */
    private static String getRequestScope() {
        // Debug builds use "common", others "api"; it is the first argument for every call that
        // does not use a configured path.
        return config.debug ? "common" : "api";
    }

    /**
     * 构建设备ID参数
     */
    private static Map<String, String> buildIdParams(boolean includeDeviceIds, boolean includeWebAgent) {
        // The five device-ID keys are present in both branches; when includeDeviceIds is false
        // they carry empty strings so the request has the same keys.
        Map<String, String> params = new HashMap<>();
        if (includeDeviceIds) {
            params.put("android_id", DeviceValues.getAndroidId());
            params.put("imei", DeviceValues.getImei());
            params.put("device_id", DeviceValues.getDeviceId());
            params.put("imei1", DeviceValues.getImeiForSlot(0));
            params.put("imei2", DeviceValues.getImeiForSlot(1));
        } else {
            params.put("android_id", "");
            params.put("imei", "");
            params.put("device_id", "");
            params.put("imei1", "");
            params.put("imei2", "");
        }
        params.put("oaid", DeviceIdHelper.getOaid(appContext));
        params.put("idfa", "");
        // Pull state is 1 unless an identity provider supplies another value.
        params.put("is_pull", getPullState() + "");
        // startApp passes true here and reportStayApp passes false, so only start calls carry the
        // agent strings.
        if (includeWebAgent) {
            params.put("web_ua", DeviceInfo.getEncodedWebViewAgent(appContext));
            params.put("http_ua", DeviceInfo.getEncodedHttpAgent());
        }
        return params;
    }

    /**
     * 获取进程ID
     */
    public static int getPid() {
        // Falls back to -1 if the lookup throws, which buildLogParams then reports as "-1".
        try {
            return android.os.Process.myPid();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取当前UDI
     */
    private static String getCurrentUdi() {
        // Once an identity provider is set its UDI is used, even if DeviceValues holds another
        // one.
        return identityProvider == null ? DeviceValues.getUniqueDeviceId() : identityProvider.getUdi();
    }

    /**
     * 按给定的各个延迟（毫秒）上报应用启动状态
     */
    private static void scheduleRetry(long... delaysMs) {
        // Checked when scheduling; reportAppState repeats the same check at each run because the
        // state can change between the delays.
        if (AnchorPrefs.isStartAppStateDefault(appContext) && !config.secure) {
            DelayedRunner.runDelayed(() -> reportAppState(), delaysMs);
        }
    }

    // ========== 手动操作方法 ==========

    /**
     * 刷新设备标识
     *
     * @param completionCallback 完成回调
     */
    public static void refreshDevice(CompletionCallback completionCallback) {
        fetchUdi(completionCallback, true);
    }

    /**
     * 获取UDI标识（已废弃）
     *
     * @param completionCallback 完成回调
     * @param includeDeviceIds   是否携带设备标识
     * @deprecated 已废弃
     */
    @Deprecated
    public static void fetchUdi(CompletionCallback completionCallback, boolean includeDeviceIds) {
        // Depends on initDeviceIds having stored a UDI; without one it returns and the callback is
        // not called.
        if (TextUtils.isEmpty(DeviceValues.getUniqueDeviceId())) {
            LogUtils.Companion.d("DeviceRepository", "创建UDI失败");
            return;
        }
        Map<String, String> requestParams = new HashMap<>();
        String oaid = DeviceIdHelper.getOaid(appContext);
        String wareId = "";
        String imei = "";
        if (includeDeviceIds) {
            wareId = DeviceValues.getAndroidId();
            imei = DeviceValues.getImei();
        }
        // The sign is the MD5 hex of oaid + ware_id + imei + time + udi + key, in that order; with
        // includeDeviceIds false, ware_id and imei are empty, so the input is oaid + time + udi +
        // key.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String signInput = oaid + wareId + imei + timestamp + DeviceValues.getUniqueDeviceId();
        StringBuilder builder = new StringBuilder(signInput);
        // Debug builds sign with config.signKey; other builds use the fixed literal, so the server
        // must expect that key for them.
        builder.append(config.debug ? config.signKey : "YOUR_SIGN_SECRET");
        String sign = Md5Hasher.md5Hex(builder.toString());
        if (includeDeviceIds) {
            requestParams.put("mac", DeviceValues.getEmptyValue());
            requestParams.put("ware_id", wareId);
            requestParams.put("imei", imei);

            requestParams.put("imei1", DeviceValues.getImeiForSlot(0));
            requestParams.put("imei2", DeviceValues.getImeiForSlot(1));
            requestParams.put("device_id", DeviceValues.getDeviceId());
        }
        requestParams.put("time", timestamp);
        requestParams.put("udi", DeviceValues.getUniqueDeviceId());
        requestParams.put("sign", sign);
        requestParams.put("oaid", oaid);
        requestParams.put("installDate", formatDate(getFirstInstallTime()));
        // The type stored by initDeviceIds: 1 when it was built from a valid OAID, 2 otherwise.
        requestParams.put("type", UdiStore.getUdiType(appContext));
        requestParams.put("tt_id1", idProvider.getProviderId());
        requestParams.put("android_version", app.common.util.DeviceInfo.getOsVersion());
        // Secure mode adds country and zone fields; any Throwable only drops those three keys and
        // the request still goes out.
        if (config.secure) {
            try {
                LocaleInfo.ZoneInfo localeInfo = LocaleInfo.getTimeZoneInfo(appContext);
                requestParams.put("ctry", localeInfo.country);
                requestParams.put("tzo", localeInfo.zoneId);
                requestParams.put("tzog", localeInfo.zoneName);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        JSONObject syncParams = new JSONObject(requestParams);
        requestUdiWithRetry(syncParams, completionCallback);
    }

    /**
     * 更新启动锚点
     *
     * @param newAnchor 新锚点值
     */
    public static void updateAnchor(int newAnchor) {
        // The last anchor only rises: last 5 and new 3 leaves last at 5 and current at 3; new 7
        // sets both to 7.
        int lastAnchor = AnchorPrefs.getLastAnchorCode(appContext);
        if (newAnchor > lastAnchor) {
            AnchorPrefs.setLastAnchorCode(appContext, newAnchor);
        }
        AnchorPrefs.setCurrentAnchorCode(appContext, newAnchor);
        // Called with isAppStart true, so startApp sends the anchor change without requiring a
        // locale change.
        startApp(true, true, newAnchor);
    }

    /**
     * 同步设备信息
     *
     * @param listener 变化监听器
     */
    public static void syncDeviceAsync(ChangeListener listener) {
        // Calls syncDevice directly on the caller's thread.
        syncDevice(listener);
    }

    /**
     * 设置ID提供者
     *
     * @param provider ID提供者
     */
    public static void setIdentityProvider(IdentityProvider provider) {
        // Forwards with device IDs included, which makes startApp run at once on the caller's
        // thread.
        setIdentityProviderAndStart(provider, true);
    }

    // ========== 应用生命周期相关 ==========

    /**
     * 上报应用启动
     *
     * @param includeDeviceIds 是否包含设备ID
     * @param isAppStart       是否为应用启动
     * @param newAnchor        新锚点值
     */
    private static boolean startApp(boolean includeDeviceIds, boolean isAppStart, int newAnchor) {
        // Returns false when no UDI exists, true when a start state is already stored (nothing is
        // sent), and false in every other case.
        if (TextUtils.isEmpty(getCurrentUdi())) return false;

        if (!AnchorPrefs.isStartAppStateDefault(appContext)) return true;

        // With isAppStart true the short-circuit skips refreshLocale here; otherwise the call goes
        // ahead only when refreshLocale returns true.
        boolean isLocaleChanged = isAppStart || LocaleInfo.refreshLocale(appContext);
        if (isLocaleChanged) {
            // Provider-triggered calls always upload device info at this point; anchor updates
            // upload only in secure mode and when refreshLocale returns true.
            if (!isAppStart || (config.secure && LocaleInfo.refreshLocale(appContext))) {
                uploadDevice();
            }

            // Secure mode stops after the optional upload, so no start call or anchor report is
            // sent.
            if (config.secure) return false;

            StatReporter.reportAnchorChange(getPullState(), AnchorPrefs.getLastAnchorCode(appContext), newAnchor, !isAppStart);

            Map<String, String> idParams = buildIdParams(includeDeviceIds, true);
            // anchor carries the highest anchor seen and current_anchor the latest one; is_change
            // is "1" only for provider-triggered calls.
            idParams.put("anchor", String.valueOf(AnchorPrefs.getLastAnchorCode(appContext)));
            idParams.put("current_anchor", String.valueOf(AnchorPrefs.getCurrentAnchorCode(appContext)));
            idParams.put("is_change", isAppStart ? "0" : "1");
            JSONObject params = new JSONObject(idParams);

            commonService.startApp(config.appPath, params)
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                // A null body makes parsing throw, which lands in the catch block
                                // with code -2 and clears LocaleInfo.detected.
                                JsonObject json = JsonParser.parseString(response.body()).getAsJsonObject();
                                int errorCode = -1;
                                if (json.has("code")) {
                                    errorCode = json.get("code").getAsInt();
                                }
                                String errorMsg = "";
                                if (json.has("msg") && !json.get("msg").isJsonNull()) {
                                    errorMsg = json.get("msg").getAsString();
                                }
                                // Only provider-triggered calls mark the locale as detected.
                                if (!isAppStart) {
                                    LocaleInfo.detected = true;
                                }
                                // Any parsed response, whatever its code, starts start-state
                                // polling.
                                scheduleRetry(1000L, 2000L, 3000L, 10000L, 30000L, 60000L, 120000L);
                                StatReporter.reportStartApp(errorCode, errorMsg);
                            } catch (Exception e) {
                                // Parsing and network failures both clear the flag, so a later
                                // call can try again.
                                LocaleInfo.detected = false;
                                e.printStackTrace();
                                StatReporter.reportStartApp(-2, e.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            LocaleInfo.detected = false;
                            t.printStackTrace();
                            StatReporter.reportStartApp(-3, t.getMessage());
                        }
                    });
        }
        return false;
    }

    /**
     * 更新渠道标识
     *
     * @param newQid              新渠道标识
     * @param requestQid          请求渠道标识
     * @param source              更新来源（0 为主动通知）
     */
    private static void updateQid(String newQid, String requestQid, int source) {
        // A change needs a non-empty newQid that differs from both requestQid and the stored
        // channel: stored "a", new "b", request "a" is a change; new "b" with request "b" is not.
        boolean qidChanged = false;
        if (!TextUtils.isEmpty(newQid) && !Objects.equals(newQid, requestQid)) {
            qidChanged = !Objects.equals(DeviceValues.getChannel(), newQid);
        }
        // Only the device-upload path (source 1) writes updated, which syncDevice later reads.
        if (source == 1) {
            updated = qidChanged;
        }
        if (qidChanged) {
            StatReporter.reportQidChange(DeviceValues.getChannel(), newQid, source);
            DeviceValues.setChannel(newQid);
            // Stays true in this class, so setChangeListenerAndNotify replays the change for every
            // later listener.
            pendingSync = true;
        }

        if (changeListener != null) {
            Map<String, String> params = new HashMap<>();
            params.put("qid", DeviceValues.getChannel());
            params.put("udi", DeviceValues.getUniqueDeviceId());
            LogUtils.Companion.d("DeviceRepository", "回调给上层更新各种配置---" + qidChanged + " " + params);
            // Source 0 always reports true; other sources report whether this call changed the
            // channel. The params always carry the stored channel after any update.
            changeListener.onChanged(source != 0 ? qidChanged : true, params);
        }
    }

    /**
     * 获取首次安装时间
     */
    private static long getFirstInstallTime() {
        // Returns 0 when the package lookup fails; formatDate then yields the epoch instant in the
        // local time zone.
        long firstInstallTime = 0;
        try {
            PackageManager packageManager = appContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return firstInstallTime;
    }

    /**
     * 设置ID提供者并启动（已废弃）
     *
     * @param provider         ID提供者
     * @param includeDeviceIds 是否包含设备ID
     * @deprecated 已废弃
     */
    @Deprecated
    public static void setIdentityProviderAndStart(IdentityProvider provider, boolean includeDeviceIds) {
        // Provider is set before startApp so getCurrentUdi and getPullState read it; startApp runs
        // synchronously with isAppStart false and anchor 0.
        identityProvider = provider;
        startApp(includeDeviceIds, false, 0);
    }

    /**
     * 同步设备信息
     *
     * @param listener 变化监听器
     */
    private static void syncDevice(ChangeListener listener) {
        LogUtils.Companion.d("DeviceRepository", "调用syncDevice方法，update=" + updated + ",params=" + pendingParams);
        // If the last upload found a change, the listener is called at once and not stored;
        // otherwise it is parked and called when uploadDevice next succeeds.
        if (updated && !pendingParams.isEmpty()) {
            listener.onChanged(updated, pendingParams);
        } else {
            syncListener = listener;
        }
    }

    /**
     * 上报应用停留（已废弃）
     *
     * @param includeDeviceIds 是否包含设备ID
     * @deprecated 已废弃
     */
    @Deprecated
    public static void reportStayApp(boolean includeDeviceIds) {
        // Sends without agent strings and handles the response with DefaultCallback only.
        commonService.stayApp(config.appPath, new JSONObject(buildIdParams(includeDeviceIds, false)))
                .enqueue(new DefaultCallback<>());
    }

    /**
     * 初始化设备ID
     */
    private static void initDeviceIds() {
        // Runs only when no UDI is stored, so an existing one is kept across launches.
        if (!DeviceValues.getUniqueDeviceId().isEmpty()) return;
        int udiType = 2;
        String generatedId = DeviceIdHelper.getOaid(appContext);
        // Type 1 when DeviceIdManager accepts the OAID, 2 when it rejects it; an empty OAID also
        // leaves the type at 2.
        int oaidType = DeviceIdManager.isValidId(generatedId) ? 1 : 2;
        if (TextUtils.isEmpty(generatedId)) {
            // Without an OAID a random UUID becomes the source, so the ID is then not reproducible
            // after local data is cleared.
            generatedId = UUID.randomUUID().toString();
        } else {
            udiType = oaidType;
        }
        String signInput = generatedId + config.appKey;
        UdiStore.setUdiType(appContext, udiType);
        // The stored UDI is the MD5 hex of source + appKey, for example OAID + appKey, not the raw
        // OAID.
        DeviceValues.setUniqueDeviceId(Md5Hasher.md5Hex(signInput));
    }

    /**
     * 上报前台停留
     */
    public static void reportForegroundStay() {
        // Always includes the device-ID fields in the stay report.
        reportStayApp(true);
    }

    /**
     * 异步设置ID提供者
     *
     * @param provider ID提供者
     */
    public static void setIdentityProviderAsync(IdentityProvider provider) {
        // Forwards with device IDs included.
        setIdentityProviderPosted(provider, true);
    }

    /**
     * 设置ID提供者并延迟启动（已废弃）
     *
     * @param provider         ID提供者
     * @param includeDeviceIds 是否包含设备ID
     * @deprecated 已废弃
     */
    @Deprecated
    public static void setIdentityProviderPosted(IdentityProvider provider, boolean includeDeviceIds) {
        // The provider is set at once, so getCurrentUdi uses it even before the deferred startApp
        // runs through StartRetryScheduler.
        identityProvider = provider;
        StartRetryScheduler.schedule(() -> startApp(includeDeviceIds, false, 0));
    }

    /**
     * ID提供者接口
     */
    public interface IdentityProvider {

        /**
         * 获取拉取状态
         *
         * @return 状态值
         */
        int getPullState();

        /**
         * 获取UDI
         *
         * @return UDI字符串
         */
        String getUdi();
    }

    /**
     * 变化监听器接口
     */
    public interface ChangeListener {

        /**
         * 数据变化回调
         *
         * @param updated 是否有更新
         * @param params  更新参数
         */
        @WorkerThread
        void onChanged(boolean updated, Map<String, String> params);
    }

    /**
     * 完成回调接口
     */
    public interface CompletionCallback {

        /**
         * 完成时调用
         */
        @WorkerThread
        void onComplete();
    }
}
