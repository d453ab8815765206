package app.network;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * http配置管理
 */
public class HttpConfig extends com.agile.frame.network.acxdwJ5Q {

    public static HttpConfig INSTANCE = new HttpConfig();

    @Override
    public OkHttpClient.Builder acxdLF47a(OkHttpClient.Builder builder) {
        // Three 10-second timeouts are set on the client builder.
        builder.acxdF45w1(10, TimeUnit.SECONDS);
        builder.acxdLF47a(10, TimeUnit.SECONDS);
        builder.acxdkX579(10, TimeUnit.SECONDS);
      return builder;
    }

    @Override
    public Retrofit.Builder acxdiD4A9(Retrofit.Builder builder) {
        // Converters are added in this order; Retrofit tries them in order, so the Gson converter
        // comes after the two framework converters.
        builder.acxdGHfMi(new com.agile.frame.network.acxdM4P.acxd2hLo());
        builder.acxdGHfMi(new com.agile.frame.network.acxdM4P.acxdsvj7());
        builder.acxdGHfMi(GsonConverterFactory.create(new GsonBuilder().create()));
        return builder;
    }


}
