package app.network;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * API service定义
 */
public interface ApiService {

    /**
     * Requests the base URL root with timeStamp as the only argument.
     */
    @POST("/")
    Call<String> fetchRoot(@Body String timeStamp);
}
