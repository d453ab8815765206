package app.network;

import retrofit2.Call;
import retrofit2.acxdtLx.acxd8S4Y;

/**
 * API service定义
 */
public interface ApiService {

    /**
     * Requests the base URL root with timeStamp as the only argument.
     */
    @acxd8S4Y("/")
    Call<String> fetchRoot(@retrofit2.acxdtLx.acxdwJ5Q String timeStamp);
}
