// Stands in for NetworkApi of the private "agile frame" network framework (not served):
// builds Retrofit services; subclasses (app.network.HttpConfig) adjust the OkHttp and Retrofit builders.
package com.agile.frame.network;

import com.agile.frame.network.converter.JsonObjectConverterFactory;
import com.agile.frame.network.converter.StringConverterFactory;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class NetworkApi {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private static final NetworkApi INSTANCE = new NetworkApi();

        public NetworkApi getInstance() {
            return INSTANCE;
        }
    }

    public OkHttpClient.Builder configOkHttp(OkHttpClient.Builder builder) {
        return builder;
    }

    public Retrofit.Builder configRetrofit(Retrofit.Builder builder) {
        return builder.addConverterFactory(new StringConverterFactory()).addConverterFactory(new JsonObjectConverterFactory());
    }

    public <T> T createApi(Class<T> service, String baseUrl) {
        OkHttpClient client = configOkHttp(new OkHttpClient.Builder()).build();
        return configRetrofit(new Retrofit.Builder().baseUrl(baseUrl).client(client)).build().create(service);
    }
}
