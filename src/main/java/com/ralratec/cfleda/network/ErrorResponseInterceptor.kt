/*
 * Rewrites response bodies so that JSON with error_code 400 keeps only error_code and
 * error_message. Other bodies pass through as read. Requests whose skipCheckLogin header is "true"
 * skip the rewrite and get the untouched response. The body is read once into a string and rebuilt
 * with its original content type.
 */
package com.ralratec.cfleda.network

import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

class ErrorResponseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val skipCheckLogin = request.header("skipCheckLogin")
        if (skipCheckLogin == "true") {
            return chain.proceed(request)
        }
        val response = chain.proceed(request)
        val respBody = response.body
        var respBodyString = respBody?.string()
        try {
            val jsonObject = JSONObject(respBodyString.toString())
            // optInt yields 0 when error_code is missing or not a number, so such bodies are left
            // as they were.
            val errorCode = jsonObject.optInt("error_code", 0)
            val errorMessage = jsonObject.optString("error_message")
            // A 400 error is reduced to its code and message
            if (errorCode == 400) {
                // LinkedHashMap keeps insertion order, so
                // {"error_code":400,"error_message":"x","data":{}} serializes as
                // {"error_code":400,"error_message":"x"}.
                val result = LinkedHashMap<String, Any>().apply {
                    this["error_code"] = errorCode
                    this["error_message"] = errorMessage
                }
                respBodyString = Gson().toJson(result)
            }
        } catch (e: Exception) {
            // A body that is not a JSON object makes JSONObject throw, and the text read above is
            // returned unchanged.
            e.printStackTrace()
        }
        // string() consumed the original body, so a fresh body must be built from the saved text.
        val body = respBodyString!!.toResponseBody(respBody?.contentType())
        return response.newBuilder().body(body).build()

    }

}
