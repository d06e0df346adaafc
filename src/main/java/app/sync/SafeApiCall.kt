/*
 * Wraps suspend API calls so callers get a SyncResult instead of an exception. safeApiCall runs a
 * call that already yields a SyncResult and turns any exception into a Failure carrying
 * errorMessage. safeApiCallForResult runs a call yielding ActionResult and passes it to
 * executeResponse. There, a non-empty msg becomes a Failure and anything else becomes a Success
 * with result.
 */
package app.sync

import app.result.SyncResult
import com.cz.bible2.model.entity.ActionResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

open class SafeApiCall {
    suspend fun <T : Any> safeApiCall(errorMessage: String = "网络错误", call: suspend () -> SyncResult<T>): SyncResult<T> {
        return try {
            call()
        } catch (e: Exception) {
            // An exception was thrown when calling the API so we're converting this to an IOException
            SyncResult.Failure(IOException(errorMessage, e))
        }
    }

    suspend fun <T : Any> safeApiCallForResult(call: suspend () -> ActionResult<T>): SyncResult<T> {
        return try {
            val response = call()
            executeResponse(response)
        } catch (e: Exception) {
            // Any exception, including one from executeResponse, becomes an IOException with the
            // original as its cause.
            SyncResult.Failure(IOException(e))
        }
    }

    suspend fun <T : Any> invokeCall(call: suspend () -> ActionResult<T>): ActionResult<T> {
        return call()
    }

    // A non-empty message means the server reported an error
    suspend fun <T : Any> executeResponse(response: ActionResult<T>, successBlock: (suspend CoroutineScope.() -> Unit)? = null,
                                          errorBlock: (suspend CoroutineScope.() -> Unit)? = null): SyncResult<T> {
        // The optional block runs before the result is built.
        return coroutineScope {
            if (response.msg.isNotEmpty()) {
                errorBlock?.invoke(this)
                SyncResult.Failure(IOException(response.msg))
            } else {
                successBlock?.invoke(this)
                SyncResult.Success(response.result)
            }
        }

    }

    fun isMissingTableError(ex: Exception) : Boolean{
        // A null message gives false.
        return ex.message?.contains("no such table") == true
    }

}
