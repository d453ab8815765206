/*
 * Runs an API call in a coroutine and routes its outcome to callbacks configured on an ApiRequest.
 * Error code 0 goes to onSuccess. Any other code, or a non-cancellation exception, becomes an
 * AcxdApiException that is passed to onError and onComplete. onFinally runs after every outcome.
 * The ViewModel variants resolve a scope through getViewModelScope and forward to the scope-based
 * function.
 */
package com.ralratec.cfleda.network

import androidx.lifecycle.ViewModel
import com.ralratec.cfleda.entity.AcxdApiException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.app.ui.utils.LogUtils

fun <T> requestApi(
    scope: CoroutineScope,
    block: ApiRequest<T>.() -> Unit
): Job {
    return scope.launch {
        // The block only configures the request and runs inside the launched coroutine, so nothing
        // happens until the scope dispatches it.
        val model = (ApiRequest<T>()).apply(block)
        try {
            val response = model.api()
            if (response.errorCode == 0) {
                LogUtils.log("req success:${response.data}")
                model.onSuccess?.invoke(response.data)
            } else {
                val exception =
                    AcxdApiException(
                        response.errorCode,
                        response.errorMessage,
                        response.data
                    )
                handleError(exception, model.onError)
                model.onComplete?.invoke(exception)
            }

        } catch (e: Exception) {
            // Cancellation must not be reported as a network error, so it is only logged, and
            // onFinally still runs.
            if (e !is CancellationException) {
                val exception = AcxdApiException(msg = "网络错误，请重试")
                handleError(exception, model.onError)
                model.onComplete?.invoke(exception)
            } else {
                LogUtils.log("Job was cancelled")
            }
        } finally {
            model.onFinally?.invoke()
        }
    }
}

private suspend fun handleError(ex: AcxdApiException, onError: (suspend (AcxdApiException) -> Unit)?) {
    // Code 400 skips onError, but the caller still invokes onComplete with the exception.
    if (ex.code == 400) {
        return
    }

    onError?.invoke(ex)

    if (!ex.msg.isNullOrEmpty()) {
    } else {
    }
}

// Reuses the scope held by a ScopeViewModel, otherwise creates a new main-thread scope
private fun ViewModel.getViewModelScope(): CoroutineScope {
    var scope = (this as? ScopeViewModel)?.scope
    if (scope != null) {
        return scope
    }

    // SupervisorJob keeps one failed child from cancelling sibling requests in this scope.
    val job = SupervisorJob()
    scope = CoroutineScope(job + Dispatchers.Main.immediate)
    // Storing the new scope on a ScopeViewModel makes later calls reuse it. Other ViewModels get a
    // fresh, unstored scope on every request.
    if (this is ScopeViewModel) {
        this.scope = scope
        this.setJob(job)
    }
    return scope
}

fun <T> ViewModel.requestApi(block: ApiRequest<T>.() -> Unit): Job {
    return requestApi(getViewModelScope(), block)
}

@JvmName("requestApiOf")
fun <T> requestApi(viewModel: ViewModel, block: ApiRequest<T>.() -> Unit): Job = viewModel.requestApi(block)

fun <T> ViewModel.requestApiForModel(block: ApiRequest<T>.() -> Unit): Job = requestApi(block)

@JvmName("requestApiForModelOf")
fun <T> requestApiForModel(viewModel: ViewModel, block: ApiRequest<T>.() -> Unit): Job = viewModel.requestApi(block)
