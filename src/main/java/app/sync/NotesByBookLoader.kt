/*
 * Downloads the logged-in user's notes for one book id through the note API's downloadNotes.
 */
package app.sync

import api.ApiClient2
import com.cz.bible2.App
import com.cz.bible2.model.entity.ActionResult
import com.cz.bible2.model.entity.Note

internal suspend fun notesByBookLoader(bookId: Int): ActionResult<List<Note>> {
    return ApiClient2.noteApi.downloadNotes(
        App.loginName,
        bookId,
    )
}
