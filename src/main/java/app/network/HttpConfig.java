/*
 * Singleton HTTP configuration that the network framework consults when building clients: it sets
 * ten-second connect, read and write timeouts on OkHttp and registers response converters on
 * Retrofit.
 */
package app.network;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * http配置管理
 */
public class HttpConfig extends com.agile.frame.network.NetworkApi {

    /**
     * Shared instance that HttpRequest uses to create its API service.
     */
    public static HttpConfig INSTANCE = new HttpConfig();

    @Override
    public OkHttpClient.Builder configOkHttp(OkHttpClient.Builder builder) {
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
      return builder;
    }

    @Override
    public Retrofit.Builder configRetrofit(Retrofit.Builder builder) {
        // Retrofit tries converter factories in the order they are added, so the string and
        // JSON-object converters get first chance and Gson handles whatever remains.
        builder.addConverterFactory(new com.agile.frame.network.converter.StringConverterFactory());
        builder.addConverterFactory(new com.agile.frame.network.converter.JsonObjectConverterFactory());
        builder.addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()));
        return builder;
    }


}
