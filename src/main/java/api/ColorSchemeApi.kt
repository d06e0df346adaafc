/*
 * Reads and saves a user's color scheme as a plain string, keyed by the loginName header. Both
 * calls share one path and differ only by GET and POST.
 */
package api

import com.cz.bible2.model.entity.ActionResult

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface ColorSchemeApi {
    @GET("ColorScheme")
    suspend fun getColorScheme(@Header("loginName") loginName: String): ActionResult<String>

    @POST("ColorScheme")
    suspend fun saveColorScheme(@Header("loginName") loginName: String, @Body data: String): ActionResult<String>
}
