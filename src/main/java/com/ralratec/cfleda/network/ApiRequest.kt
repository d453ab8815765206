/*
 * Gathers the suspend API call and its callbacks for one request through builder-style setters.
 * Nothing here runs the call: other code reads these fields and invokes them.
 */
package com.ralratec.cfleda.network

import com.ralratec.cfleda.entity.AcxdApiException
import com.ralratec.cfleda.entity.AcxdApiResponse

class ApiRequest<T> {
    /**
     * Must be assigned through api() before it is read, or the lateinit access throws.
     */
    lateinit var api: (suspend () -> AcxdApiResponse<T?>)

    var onSuccess: (suspend (T?) -> Unit)? = null
    var onError: (suspend (AcxdApiException) -> Unit)? = null
    var onComplete: (suspend (AcxdApiException) -> Unit)? = null
        private set
    var onFinally: (() -> Unit)? = null
    var errorFilter: (suspend (AcxdApiException) -> Boolean)? = null
        private set

    fun api(api: (suspend () -> AcxdApiResponse<T?>)) {
        this.api = api
    }

    fun onSuccess(block: suspend (T?) -> Unit) {
        onSuccess = block
    }

    fun onError(block: suspend (AcxdApiException) -> Unit) {
        onError = block
    }

    /**
     * JvmName gives these wrappers their own JVM names so they don't clash with the setters
     * generated for the onSuccess and onError properties.
     */
    @JvmName("setOnSuccessBlock") fun setOnSuccess(block: suspend (T?) -> Unit) = onSuccess(block)
    @JvmName("setOnErrorBlock") fun setOnError(block: suspend (AcxdApiException) -> Unit) = onError(block)
}
