/*
 * Retrofit calls that fetch module catalogs. Each latest call sends an Int ts query and gets back
 * an ActionResult wrapping a list of one module type, while the search call sends its term as a
 * header.
 */
package api

import com.cz.bible2.model.entity.ActionResult
import com.cz.bible2.model.entity.BibleInfo
import com.cz.bible2.model.entity.Comment
import com.cz.bible2.model.entity.CrossReference
import com.cz.bible2.model.entity.Dictionary
import com.cz.bible2.model.entity.ModuleInfo
import com.cz.bible2.model.entity.SoundInfo
import com.cz.bible2.model.entity.Spiritual

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Retrofit接口：书籍API
 */
interface ModuleApi {
    /**
     * For a time of 12345, the request path is modules/bibles/latest?ts=12345, relative to the
     * client's base URL.
     */
    @GET("modules/bibles/latest")
    suspend fun getLatestBibles(@Query("ts") time: Int): ActionResult<List<BibleInfo>>

    @GET("modules/references/latest")
    suspend fun getLatestReferences(@Query("ts") time: Int): ActionResult<List<CrossReference>>

    @GET("modules/dictionarys/latest")
    suspend fun getLatestDictionaries(@Query("ts") time: Int): ActionResult<List<Dictionary>>

    @GET("modules/comments/latest")
    suspend fun getLatestComments(@Query("ts") time: Int): ActionResult<List<Comment>>

    @GET("modules/spirituals/latest")
    suspend fun getLatestSpirituals(@Query("ts") time: Int): ActionResult<List<Spiritual>>

    /**
     * The search term travels in a request header named key, not in the URL.
     */
    @GET("modules/search")
    suspend fun searchModules(@Header("key") key: String): ActionResult<List<ModuleInfo>>

    @GET("sounds/latest")
    suspend fun getLatestSounds(@Query("ts") time: Int): ActionResult<List<SoundInfo>>
}
