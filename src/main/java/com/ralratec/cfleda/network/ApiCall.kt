package com.ralratec.cfleda.network

import com.ralratec.cfleda.entity.ApiException
import com.ralratec.cfleda.entity.ApiResponse

class ApiCall<T> {
    lateinit var api: (suspend () -> ApiResponse<T?>)

    var onSuccess: (suspend (T?) -> Unit)? = null
        private set
    var onError: (suspend (ApiException) -> Unit)? = null
        private set
    var onComplete: (suspend () -> Unit)? = null
        private set
    var errorFilter: (suspend (ApiException) -> Boolean)? = null
        private set

    fun api(api: (suspend () -> ApiResponse<T?>)) {
        this.api = api
    }

    fun onSuccess(block: suspend (T?) -> Unit) {
        onSuccess = block
    }

    fun onError(block: suspend (ApiException) -> Unit) {
        onError = block
    }
}
