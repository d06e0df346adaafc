/*
 * Gives a health check, a host list lookup keyed by a version header, and an upload of usage
 * statistics.
 */
package api

import com.cz.bible2.model.entity.ActionResult
import com.cz.bible2.model.entity.Hosts
import com.cz.bible2.model.entity.UseStatistics

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface SystemApi {
    @GET("ping")
    suspend fun ping(): ActionResult<Int>

    /**
     * The version number goes as the "ver" header, not as a query parameter.
     */
    @GET("hosts")
    suspend fun getHosts(@Header("ver") ver: Int): ActionResult<Hosts>

    @POST("statistics/use")
    suspend fun uploadStatistics(@Body data: UseStatistics): ActionResult<String>
}
