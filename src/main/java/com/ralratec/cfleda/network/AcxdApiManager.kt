/*
 * Builds one Retrofit service, on first use, over an OkHttp client with ten-second timeouts. The
 * API client is derived from that base client and adds header, signature and logging interceptors
 * in turn.
 */
package com.ralratec.cfleda.network

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object AcxdApiManager {
    private val okHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build()
    }
    /**
     * Application interceptors run in the order added, so logging sees the request after the
     * header and signature interceptors have run.
     */
    private val apiOkHttpClient: OkHttpClient by lazy {
        okHttpClient.newBuilder()
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(SignatureInterceptor())
            .addInterceptor(HttpLoggingInterceptor())
            .build()
    }

    val apiService: ApiService by lazy {
        Retrofit.Builder()
            .client(apiOkHttpClient)
            .baseUrl(System.getProperty("aichuxd.api.url", "https://api.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
