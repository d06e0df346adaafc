/*
 * Retrofit calls that sync a user's notes, each naming the user in a loginName header: upload one
 * note, download by ts, list all notes, or delete one by id.
 */
package api

import com.cz.bible2.model.entity.ActionResult
import com.cz.bible2.model.entity.Note

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit接口：笔记数据API
 */
interface NoteApi {
    // 上传笔记
    @POST("note/upload")
    suspend fun uploadNote(
        @Header("loginName") loginName: String,
        @Body data: Note
    ): ActionResult<Int>

    // 下载笔记
    @GET("note/download")
    suspend fun downloadNotes(
        @Header("loginName") loginName: String,
        @Query("ts") time: Int
    ): ActionResult<List<Note>>

    /**
     * Unlike downloadNotes, this call sends no ts, so nothing limits the list by time.
     */
    @GET("note")
    suspend fun getNotes(
        @Header("loginName") loginName: String
    ): ActionResult<List<Note>>

    /**
     * The note id goes in a noteId header, and the POST carries no body.
     */
    @POST("note/delete")
    suspend fun deleteNote(
        @Header("loginName") loginName: String,
        @Header("noteId") id: String,
    ): ActionResult<String>
}
