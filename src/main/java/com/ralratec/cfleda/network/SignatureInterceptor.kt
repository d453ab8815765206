/*
 * Signs only requests that have a body and whose path contains /common/send_code_check. All other
 * requests pass through untouched. The body text, a secret and a seconds timestamp are hashed with
 * MD5 twice. The digest and the same timestamp are then sent as the sign and timestamp headers.
 */
package com.ralratec.cfleda.network

import com.hs.aichuxd.common.util.Md5Hasher
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.nio.charset.Charset

class SignatureInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val encodedPath = request.url.encodedPath
        if (null == request.body || !encodedPath.contains("/common/send_code_check")) {
            return chain.proceed(request)
        }
        val appSecret = "YOUR_APP_SECRET"
        // 获取时间戳
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val charset = Charset.forName("UTF-8")
        val postData = try {
            val requestBody = request.body
            if (requestBody != null) {
                val buffer = Buffer()
                requestBody.writeTo(buffer)
                val contentType = requestBody.contentType()
                // No content type or charset means an empty payload for signing
                val bodyCharset = contentType?.charset(charset)
                // A content type without a charset parameter is read as UTF-8. Only a missing
                // content type yields null and signs empty text.
                if (bodyCharset != null) buffer.readString(bodyCharset) else ""
            } else {
                ""
            }
        } catch (e: Exception) {
            // If writing the body fails, the payload is signed as empty text.
            e.printStackTrace()
            ""
        }

        // With body a=1 and timestamp 100, the inner input is the secret followed by a=1100. The
        // outer input is that hex digest followed by 100.
        val md5OfCombined = Md5Hasher.md5Hex(Md5Hasher.md5Hex(appSecret + postData + timestamp) + timestamp)

        // 添加签名头
        val newRequest = request.newBuilder()
            .header("sign", md5OfCombined)
            .header("timestamp", timestamp)
            .build()
        return chain.proceed(newRequest)
    }
}
