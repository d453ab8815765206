package app.network;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * API service定义
 */
public interface ApiService {

    /**
     * Posts an event payload (JSON) to the root of the base URL.
     */
    @POST("/")
    Call<String> uploadEvents(@Body String payload);
}
