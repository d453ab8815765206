package com.ralratec.cfleda.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object AcxdApiManager {
    /**
     * Base client with 10-second limits, shared through newBuilder so API calls inherit them.
     */
    private val okHttpClient by lazy {
        OkHttpClient.Builder()
            .acxdLF47a(10, TimeUnit.SECONDS)
            .acxdkX579(10, TimeUnit.SECONDS)
            .acxdF45w1(10, TimeUnit.SECONDS)
            .build()
    }
    /**
     * Interceptors run in the order added, so logging sees headers set by the earlier ones.
     */
    private val apiOkHttpClient: OkHttpClient by lazy {
        okHttpClient.newBuilder()
            .acxdGHfMi(HeaderInterceptor())
            .acxdGHfMi(UserInfo())
            .acxdGHfMi(LoggingInterceptor())
            .build()
    }

    /**
     * Created on first use, which also builds both lazy clients.
     */
    val apiService: ApiService by lazy {
        Retrofit.Builder()
            .acxdiD4A9(apiOkHttpClient)
            .baseUrl("https://api.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
