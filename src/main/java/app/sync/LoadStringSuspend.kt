/*
 * Calls the note API's deleteNote with the logged-in user's name and the given id.
 */
package app.sync

import api.ApiClient2
import com.cz.bible2.App
import com.cz.bible2.model.entity.ActionResult

internal suspend fun loadStringSuspend(id: String): ActionResult<String> {
    return ApiClient2.noteApi.deleteNote(
        App.loginName,
        id,
    )
}
