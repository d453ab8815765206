/*
 * Uploads a local image file with an HTTP PUT and reports the result to two string callbacks.
 * uploadPic checks the file, picks a MIME type from its first bytes and queues the request.
 * UploadCallback then posts the outcome to the main looper. The shared client resolves hosts
 * through DnsResolver, which tries the system resolver first and then sends hand-built UDP
 * A-record queries to a server list. RetryInterceptor repeats attempts after I/O errors and 5xx
 * replies.
 */
package com.hs.aichuxd.utils

import android.os.Handler
import android.os.Looper

import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.UnknownHostException
import java.security.SecureRandom
import java.util.Arrays
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

object AcxdUploadPicUtils {

    /**
     * The client is created lazily on first use and reused by every upload, so its connection pool
     * and its single DnsResolver instance are shared across calls.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            writeTimeout(30, TimeUnit.SECONDS)
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
            dns(DnsResolver())
            // As an application interceptor it wraps the whole call, including OkHttp's own
            // retryOnConnectionFailure handling, so attempts from both mechanisms can add up.
            addInterceptor(RetryInterceptor())
        }.build()
    }

    // 文件头魔数与对应的MIME类型
    private val signatureToMime = mapOf(
        byteArrayOf() to "image/png",
        byteArrayOf() to "image/jpeg",
        byteArrayOf() to "image/gif"
    )

    /**
     * 根据文件头魔数识别MIME类型，无法识别时返回 null
     */
    private fun detectMimeType(file: File): String? {
        // Reads only the first four bytes; any exception while opening or reading is printed and
        // turned into null, which uploadPic reports as an unsupported format.
        return try {
            file.inputStream().use { inputStream ->
                val buffer = ByteArray(4)
                val bytesRead = inputStream.read(buffer)

                // This return is non-local from detectMimeType (use is inline), and use still
                // closes the stream on the way out.
                if (bytesRead < 4) return null

                for ((signature, mime) in signatureToMime) {
                    // Compares a prefix as long as the signature; mapOf keeps insertion order, so
                    // the first matching entry wins, and a signature longer than four bytes makes
                    // copyOfRange throw, which ends in null.
                    if (Arrays.equals(buffer.copyOfRange(0, signature.size), signature)) {
                        return mime
                    }
                }
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun uploadPic(
        file: File,
        uploadUrl: String,
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // These checks and the MIME checks below run on the caller's thread, so these early
        // onFailure calls happen immediately, not through the main looper like network outcomes.
        if (!file.exists() || !file.canRead()) {
            onFailure("文件不存在或无法读取：${file.absolutePath}")
            return
        }
        val mimeType = detectMimeType(file) ?: run {
            onFailure("不支持的图片格式！仅支持PNG/JPG/JPEG")
            return
        }

        val mediaType = mimeType.toMediaTypeOrNull() ?: run {
            onFailure("无法解析MIME类型：$mimeType")
            return
        }

        // The body streams the file when OkHttp writes it, so each retry re-reads the file and it
        // must stay in place until the call finishes.
        val requestBody = file.asRequestBody(mediaType)

        val request = Request.Builder()
            .url(uploadUrl)
            .put(requestBody)
            .build()

        // enqueue returns at once; the request runs on an OkHttp dispatcher thread.
        okHttpClient.newCall(request).enqueue(UploadCallback(onFailure, onSuccess))
    }
    /**
     * Both OkHttp outcomes are posted through a Handler on the main Looper, so onSuccess and
     * onFailure run on the UI thread.
     */
    class UploadCallback(val onFailure: (String) -> Unit, val onSuccess: (String) -> Unit) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            Handler(Looper.getMainLooper()).post {
                handleFailure(e, onFailure)
            }
        }

        companion object {
            private fun handleFailure(e: IOException, onFailure: (String) -> Unit) {
                val errorMsg = when (e) {
                    is UnknownHostException -> "" + e.message
                    else -> "" + (e.message ?: "")
                }
                onFailure(errorMsg)
            }

            private fun handleResponse(
                response: Response,
                onSuccess: (String) -> Unit,
                responseBody: String,
                onFailure: (String) -> Unit
            ) {
                // isSuccessful means 2xx; any other code, including a 5xx kept by RetryInterceptor
                // after its last attempt, goes to onFailure as the code followed directly by the
                // body, e.g. 503 with body busy gives "503busy".
                if (response.isSuccessful) {
                    onSuccess("上传成功！响应：${responseBody}")
                } else {
                    onFailure("${response.code}${responseBody}")
                }
            }
        }

        override fun onResponse(call: Call, response: Response) {
            // The body is read fully on the OkHttp thread before posting, so no network read
            // happens on the main thread and the text survives the close below.
            val responseBody = response.body?.string() ?: ""

            Handler(Looper.getMainLooper()).post {
                handleResponse(response, onSuccess, responseBody, onFailure)
            }
            response.close()
        }
    }

    /**
     * Falls back to direct UDP queries when the system lookup throws or returns no addresses.
     */
    internal class DnsResolver : Dns {
        // The setting aichuxd.dns.servers (comma-separated) replaces the backup servers; tests point it at this machine.
        private val bootstrapServers = System.getProperty("aichuxd.dns.servers")?.split(",") ?: listOf("8.8.8.8", "", "", "1.1.1.1")
        private val dnsPort = 53
        /**
         * Receive timeout per server, so every unresponsive server in the list adds about three
         * seconds to a lookup.
         */
        private val timeoutMs = 3000

        override fun lookup(hostname: String): List<InetAddress> {
            try {
                val systemResult = Dns.SYSTEM.lookup(hostname)
                if (systemResult.isNotEmpty()) {
                    return systemResult
                }
            } catch (e: Exception) {
                // 系统解析失败时改用备用DNS服务器
            }

            // Servers are tried in list order and the first non-empty answer wins; an exception
            // from one server is printed and the next one is tried.
            for (server in bootstrapServers) {
                try {
                    val addresses = queryServer(hostname, server)
                    if (addresses.isNotEmpty()) {
                        return addresses
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // UnknownHostException is an IOException, so OkHttp reports it through the call's
            // onFailure and RetryInterceptor treats it as retryable.
            throw UnknownHostException("Failed to resolve $hostname with system and backup DNS")
        }

        private fun queryServer(hostname: String, server: String): List<InetAddress> {
            val addresses = mutableListOf<InetAddress>()
            val serverAddress = InetAddress.getByName(server)
            val dnsQuery = DnsQuery(hostname)
            // A fresh socket serves each query and is closed in finally, also when receive times
            // out with a SocketTimeoutException.
            val socket = DatagramSocket().apply {
                soTimeout = timeoutMs
            }

            try {
                val queryData = dnsQuery.buildQuery()
                socket.send(DatagramPacket(queryData, queryData.size, serverAddress, dnsPort))

                val responseData = ByteArray(1024)
                val responsePacket = DatagramPacket(responseData, responseData.size)
                socket.receive(responsePacket)

                val data = responsePacket.data
                // Rejects a reply shorter than the 12-byte header, one from another address or
                // port, or one whose big-endian first two bytes differ from the query's ID; bytes
                // 0x12 0x34 give 0x1234, i.e. 4660.
                if (responsePacket.length < 12 ||
                    responsePacket.address != serverAddress ||
                    responsePacket.port != dnsPort ||
                    (((data[0].toInt() and 0xFF) shl 8) or (data[1].toInt() and 0xFF)) != dnsQuery.transactionId
                ) {
                    throw IOException("Unexpected DNS response from $server")
                }

                DnsResponseParser(responsePacket.data).parseAddresses().forEach {
                    addresses.add(it)
                }
            } finally {
                socket.close()
            }
            return addresses
        }

        private class DnsQuery(private val hostname: String) {
            /**
             * Random 16-bit ID in 0..65535, written first in the query and checked against the
             * reply.
             */
            val transactionId: Int = SecureRandom().nextInt(65536)

            fun buildQuery(): ByteArray {
                val byteArrayOutput = java.io.ByteArrayOutputStream()
                val out = java.io.DataOutputStream(byteArrayOutput)

                // Standard DNS header: ID, flags 0x0100 (recursion desired), one question, then
                // zero answer, authority and additional records.
                out.writeShort(transactionId)
                out.writeShort(0x0100)
                out.writeShort(1)
                out.writeShort(0)
                out.writeShort(0)
                out.writeShort(0)

                // Each dot-separated label is written as a length byte and its bytes, ending in a
                // zero byte; "a.bc" becomes 1 'a' 2 'b' 'c' 0.
                hostname.split(".").forEach {
                    out.writeByte(it.length)
                    out.write(it.toByteArray())
                }
                out.writeByte(0)
                // QTYPE 1 asks for an IPv4 A record and QCLASS 1 for the Internet class.
                out.writeShort(1)
                out.writeShort(1)

                return byteArrayOutput.toByteArray()
            }
        }

        private class DnsResponseParser(private val responseBytes: ByteArray) {
            fun parseAddresses(): List<InetAddress> {
                val addresses = mutableListOf<InetAddress>()
                val input = java.io.DataInputStream(ByteArrayInputStream(responseBytes))
                // Skips the 12-byte header, walks the echoed question's labels to the zero byte,
                // then skips its type and class.
                input.skipBytes(12)

                while (true) {
                    val len = input.readUnsignedByte()
                    if (len == 0) break
                    input.skipBytes(len)
                }
                input.skipBytes(4)

                val ansCount = (responseBytes[6].toInt() shl 8) or (responseBytes[7].toInt() and 0xFF)

                // Each answer's name is taken as a two-byte field, the size of a compression
                // pointer; class and TTL are skipped, and only type 1 records yield a four-byte
                // IPv4 address, while others are skipped by their data length.
                repeat(ansCount) {
                    input.skipBytes(2)
                    val type = input.readShort()
                    input.skipBytes(2)
                    input.skipBytes(4)
                    val dataLen = input.readShort()
                    if (type == 1.toShort()) {
                        val ipBytes = ByteArray(4)
                        input.read(ipBytes)
                        addresses.add(InetAddress.getByAddress(ipBytes))
                    } else {
                        input.skipBytes(dataLen.toInt())
                    }
                }
                return addresses
            }
        }
    }

    internal class RetryInterceptor(
        private val maxRetries: Int = 3,
        private val retryDelayMs: Long = 1000
    ) : Interceptor {
        /**
         * Makes up to maxRetries + 1 attempts, four by default.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            var exception: Exception? = null

            // 成功、4xx 或最后一次的 5xx 直接返回（先关闭失败的响应再重试），网络异常时延时重试
            for (attempt in 0..maxRetries) {
                try {
                    val response = chain.proceed(request)
                    // Returns any 2xx or 4xx at once, and on the last attempt returns whatever
                    // came back.
                    if (response.isSuccessful || response.code in 400..499 || attempt == maxRetries) {
                        return response
                    }
                    // The discarded 5xx response is closed before the next proceed, and a retry
                    // after a 5xx starts with no delay.
                    response.close()
                } catch (e: Exception) {
                    when {
                        e is UnknownHostException || e is IOException -> {
                            exception = e
                            if (attempt == maxRetries) throw e
                            // Delay grows linearly, 1000, 2000 then 3000 ms by default, and blocks
                            // the dispatcher thread meanwhile.
                            Thread.sleep(retryDelayMs * (attempt + 1))
                        }
                        else -> throw e
                    }
                }
            }
            throw exception ?: IllegalStateException("")
        }
    }
}
