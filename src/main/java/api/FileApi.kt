/*
 * Retrofit calls that list FileInfo entries from the bare base URL and post a raw body for a
 * String reply.
 */
package api

import com.cz.bible2.model.entity.FileInfo

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit接口：文件API
 */
interface FileApi {
    /**
     * 获取文件列表
     */
    @GET("")
    suspend fun getFiles(): List<FileInfo>

    @POST
    fun sendBody(@Body body: RequestBody): String
}
