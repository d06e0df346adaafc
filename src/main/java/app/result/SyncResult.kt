/*
 * A sealed result: Success holds data, and Failure extends SyncResult<Nothing>, so one Failure
 * fits any SyncResult<T>.
 */
package app.result

/**
 * 同步/网络调用的结果：成功时带数据，失败时带异常。
 */
sealed class SyncResult<out T> {
    data class Success<out T>(val data: T) : SyncResult<T>()
    data class Failure(val exception: Exception) : SyncResult<Nothing>()
}
