/*
 * Fetches a file list or posts a request body through the secondary API built for a given host or
 * URL, wrapping any thrown exception as a Failure holding an IOException.
 */
package app.sync

import api.ApiServices
import com.cz.bible2.model.entity.FileInfo
import java.io.IOException
import app.result.SyncResult
import okhttp3.RequestBody

class RemoteSource : SafeApiCall() {

    suspend fun fetchFileList(host: String): SyncResult<List<FileInfo>> =
        try {
            val api = ApiServices(host).secondaryApi
            SyncResult.Success(api.getFiles())
        } catch (e: Exception) {
            // The original exception is kept as the cause and its message is reused, so callers
            // handle one exception type.
            SyncResult.Failure(IOException(e.message, e))
        }

    suspend fun postRequest(url: String, body: RequestBody): SyncResult<String> =
        try {
            val api = ApiServices(url).secondaryApi
            SyncResult.Success(api.sendBody(body))
        } catch (e: Exception) {
            SyncResult.Failure(IOException(e.message, e))
        }
}
