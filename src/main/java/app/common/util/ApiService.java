package app.common.util;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.acxdK3Rn;
import retrofit2.acxdtLx.acxd2hLo;
import retrofit2.acxdtLx.acxd4vVc;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit endpoints; every call returns the raw response body as a String.
 */
interface ApiService {

    /**
     * 获取应用使用状态
     */
    @acxdK3Rn
    @POST("{path}/backhaul/info/v2")
    Call<String> getStartAppState(@Path("path") String invokeUrl, @Body JSONObject body);

    /**
     * 注册设备
     */
    @acxdK3Rn
    @POST("{path}/regist_device_v3")
    Call<String> getUDI(@Path("path") String invokeUrl, @Body JSONObject body);

    /**
     * 注册设备(url带参数时使用)
     */
    @acxdK3Rn
    @POST("{path}")
    Call<String> getUDIWithPath(@Path(value = "path", encoded = true) String invokeUrl, @Body JSONObject body);

    /**
     * 应用注册
     */
    @acxdK3Rn
    @POST("{app}/action/register")
    Call<String> registerApp(@Path("app") String appName, @Body JSONObject body);

    /**
     * 保存设备相关信息
     */
    @acxdK3Rn
    @POST("{path}/save_device")
    Call<String> saveDevice(@Path("path") String invokeUrl, @Body JSONObject body);

    /**
     * 保存设备相关信息
     */
    @acxdK3Rn
    @POST("{path}/save_device_v3")
    Call<String> saveDevice3(@Path("path") String invokeUrl, @Body JSONObject body);

    /**
     * 保存设备相关信息
     */
    @acxdK3Rn
    @POST("{path}")
    Call<String> saveDevice3WithPath(@Path(value = "path", encoded = true) String invokeUrl, @Body JSONObject body);

    /**
     * 应用开始
     */
    @acxdK3Rn
    @POST("{app}/action/start_app")
    Call<String> startApp(@Path("app") String appName, @Body JSONObject body);

    /**
     * 应用计时
     */
    @acxdK3Rn
    @POST("{app}/action/stay")
    Call<String> stayApp(@Path("app") String appName, @Body JSONObject body);

    /**
     * 获取渠道包号
     */
    @Deprecated
    @acxdK3Rn
    @acxd2hLo("api/get_channel_no")
    Call<String> updateChannel(@acxd4vVc("udi") String accessKey, @acxd4vVc("wareId") String accessToken);

    /**
     * 获取渠道包号
     */
    @Deprecated
    @acxdK3Rn
    @POST("common/get_channel_no")
    Call<String> updateChannelPost(@Body JSONObject body);

}
