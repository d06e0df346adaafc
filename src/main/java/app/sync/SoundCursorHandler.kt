/*
 * Merges sound rows into the SoundInfo.all list, matched by folder name, and sets
 * SoundInfo.current to the entry whose folder equals currentFolder.
 */
package app.sync

import android.database.Cursor
import com.cz.bible2.model.entity.SoundInfo

internal class SoundCursorHandler(
    private val currentFolder: String
) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        cursor.syncSounds(currentFolder)
    }
}

private fun Cursor.syncSounds(
    currentFolder: String
) {
    while (moveToNext()) {
        val id = getInt(0)
        val folderName: String = getString(2)
        // A folder not yet known gets a new SoundInfo, which is added to SoundInfo.all.
        val sound = SoundInfo.findByFolderName(folderName)
            ?: SoundInfo().also { info ->
                info.folderName = folderName
                SoundInfo.all.add(info)
                // IsShow sets isPublic only for new entries, and existing ones keep their own
                // flag.
                info.isPublic = getInt(3) == 1
            }

        sound.id = id
        sound.isOnline = true
        sound.displayName = getString(1)
        if (sound.folderName == currentFolder) {
            SoundInfo.current = sound
        }
        // If no row matches currentFolder and current is still null, the first entry in
        // SoundInfo.all becomes current, though a later matching row overrides it.
        if (SoundInfo.current == null && SoundInfo.all.size > 0) {
            SoundInfo.current = SoundInfo.all[0]
        }
    }
}
