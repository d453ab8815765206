/*
 * Adds authorization, device and client headers to every outgoing request before passing it down
 * the chain. The bearer header is set only when UserInfo.token is non-empty, so requests made
 * without a token carry no Authorization header.
 */
package com.ralratec.cfleda.network

import shared.user.data.local.store.UserInfo
import app.common.util.DeviceValues
import app.common.util.DeviceInfo
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any value of the same name already on the request.
        val builder = chain.request().newBuilder()
        val token = UserInfo.token
        if (token.isNotEmpty()) {
            builder.header("Authorization", "Bearer $token")
        }
        // Falls back to an empty value when the http.agent system property is unset.
        builder.header("User-Agent-Platform", System.getProperty("http.agent") ?: "")
        builder.header("platform", "android")
        builder.header("ver", DeviceInfo.getVersionName())
        builder.header("qid", DeviceValues.getChannel())
        // Milliseconds at the moment each request passes through.
        builder.header("ClientUpdateTime", System.currentTimeMillis().toString())
        builder.header("udi", DeviceValues.getUniqueDeviceId())
        builder.header("app-id", "1286")
        return chain.proceed(builder.build())
    }
}
