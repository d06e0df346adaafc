/*
 * Sends a single note to the note API's uploadNote under the logged-in user's name.
 */
package app.sync

import api.ApiClient2
import com.cz.bible2.App
import com.cz.bible2.model.entity.ActionResult
import com.cz.bible2.model.entity.Note

internal suspend fun noteInsertSuspend(note: Note): ActionResult<Int> {
    return ApiClient2.noteApi.uploadNote(
        App.loginName,
        note,
    )
}
