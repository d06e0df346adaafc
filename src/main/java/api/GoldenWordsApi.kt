/*
 * Syncs a user's Goldenwords records. Download pulls entries by login name and a timestamp query
 * value, while add and remove upload lists as JSON bodies.
 */
package api

import com.cz.bible2.model.entity.ActionResult
import com.cz.bible2.model.entity.Goldenwords

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface GoldenWordsApi {

    @GET("goldenwords/download")
    suspend fun downloadGoldenWords(
        @Header("loginName") loginName: String,
        @Query("ts") timestamp: Int
    ): ActionResult<List<Goldenwords>>

    /**
     * Add and remove each send the whole list in one request and return a string result.
     */
    @POST("goldenwords/remove")
    suspend fun removeGoldenWords(
        @Header("loginName") loginName: String,
        @Body data: List<Goldenwords>
    ): ActionResult<String>

    @POST("goldenwords/add")
    suspend fun addGoldenWords(
        @Header("loginName") loginName: String,
        @Body data: List<Goldenwords>
    ): ActionResult<String>
}
