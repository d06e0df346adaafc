package api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

import z9.i0_2

interface DownloadApi {
    @Streaming
    @GET
    fun downloadFile(@Url url: String): Call<i0_2>
}
