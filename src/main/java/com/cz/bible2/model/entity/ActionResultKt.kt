/*
 * Suspending helpers that sort a response by its msg alone: an empty msg counts as success, any
 * other text as failure, and code is never checked.
 */
package com.cz.bible2.model.entity

import app.result.SyncResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import java.io.IOException

/**
 * 失败
 */
suspend fun <T> ActionResult<T>.doError(errorBlock: (suspend CoroutineScope.(String) -> Unit)? = null): ActionResult<T> =
    coroutineScope {
        // With an empty msg the error callback is skipped, yet the receiver is still returned, so
        // doError and doSuccess can be chained in either order.
        if (msg.isNotEmpty())
            errorBlock?.invoke(this, msg)
    }.let { this }

/**
 * 成功
 */
suspend fun <T> ActionResult<T>.doSuccess(successBlock: (suspend CoroutineScope.(T) -> Unit)? = null): ActionResult<T> =
    coroutineScope {
        if (msg.isEmpty()) successBlock?.invoke(this, result)
    }.let { this }

/**
 * 转化响应为Result
 */
suspend fun <T> ActionResult<T>.executeResponse(
    successBlock: (suspend CoroutineScope.() -> Unit)? = null,
    errorBlock: (suspend CoroutineScope.() -> Unit)? = null
): SyncResult<T> = coroutineScope {
    return@coroutineScope if (msg.isEmpty()) {
        // 成功
        successBlock?.invoke(this)
        SyncResult.Success(data = result)
    } else {
        //失败
        errorBlock?.invoke(this)
        // The failure wraps msg in an IOException, and result is discarded.
        SyncResult.Failure(IOException(msg))
    }
}
