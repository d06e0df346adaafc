/*
 * Fetches every note for the logged-in user through the note API.
 */
package app.sync

import api.ApiClient2
import com.cz.bible2.App
import com.cz.bible2.model.entity.ActionResult
import com.cz.bible2.model.entity.Note

internal suspend fun allNotesLoader(): ActionResult<List<Note>> {
    return ApiClient2.noteApi.getNotes(
        App.loginName,
    )
}
