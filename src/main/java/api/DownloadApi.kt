/*
 * Downloads from any URL as a streamed, unbuffered body, which the caller must read and close.
 */
package api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

import okhttp3.ResponseBody

interface DownloadApi {
    @Streaming
    @GET
    fun downloadFile(@Url url: String): Call<ResponseBody>
}
