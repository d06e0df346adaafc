/*
 * Fetches the app config entries for an app id, sending a timestamp value as a query parameter.
 */
package api

import com.cz.bible2.model.entity.ActionResult
import com.cz.bible2.model.entity.AppConfig

import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigApi {
    @GET("config")
    suspend fun getConfig(
        @Query("appId") appId: Int,
        @Query("timestamp") timestamapTicks: Int
    ): ActionResult<List<AppConfig>>
}
