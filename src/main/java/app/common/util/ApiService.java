/*
 * Retrofit service interface declaring the device, app and channel report endpoints. Each method
 * returns an unexecuted Call<String>, so callers choose execute or enqueue and read the response
 * body as a string. @SkipCallbackExecutor on every method makes Retrofit run enqueue callbacks
 * directly on its background thread instead of through the callback executor, which on Android is
 * the main thread, so callback code must not touch views.
 */
package app.common.util;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.SkipCallbackExecutor;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

interface ApiService {

    /**
     * 获取应用使用状态
     */
    @SkipCallbackExecutor
    @POST("{path}/backhaul/info/v2")
    Call<String> getStartAppState(@Path("path") String invokeUrl, @Body JSONObject body);

    /**
     * 注册设备
     */
    @SkipCallbackExecutor
    @POST("{path}/regist_device_v3")
    Call<String> getUDI(@Path("path") String invokeUrl, @Body JSONObject body);

    /**
     * 注册设备(url带参数时使用)
     */
    @SkipCallbackExecutor
    @POST("{path}")
    Call<String> getUDIWithPath(@Path(value = "path", encoded = true) String invokeUrl, @Body JSONObject body);

    /**
     * 应用注册
     */
    @SkipCallbackExecutor
    @POST("{app}/action/register")
    Call<String> registerApp(@Path("app") String appName, @Body JSONObject body);

    /**
     * 保存设备相关信息
     */
    @SkipCallbackExecutor
    @POST("{path}/save_device")
    Call<String> saveDevice(@Path("path") String invokeUrl, @Body JSONObject body);

    /**
     * 保存设备相关信息
     */
    @SkipCallbackExecutor
    @POST("{path}/save_device_v3")
    Call<String> saveDevice3(@Path("path") String invokeUrl, @Body JSONObject body);

    /**
     * 保存设备相关信息
     */
    @SkipCallbackExecutor
    @POST("{path}")
    Call<String> saveDevice3WithPath(@Path(value = "path", encoded = true) String invokeUrl, @Body JSONObject body);

    /**
     * 应用开始
     */
    @SkipCallbackExecutor
    @POST("{app}/action/start_app")
    Call<String> startApp(@Path("app") String appName, @Body JSONObject body);

    /**
     * 应用计时
     */
    @SkipCallbackExecutor
    @POST("{app}/action/stay")
    Call<String> stayApp(@Path("app") String appName, @Body JSONObject body);

    /**
     * 获取渠道包号
     */
    @Deprecated
    @SkipCallbackExecutor
    @GET("api/get_channel_no")
    Call<String> updateChannel(@Query("udi") String udi, @Query("wareId") String wareId);

    /**
     * 获取渠道包号
     */
    @Deprecated
    @SkipCallbackExecutor
    @POST("common/get_channel_no")
    Call<String> updateChannelPost(@Body JSONObject body);

}
