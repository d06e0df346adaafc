/*
 * Keeps a process-wide list of sound packages, each one a subfolder of an "ld" directory under two
 * roots. loadLocal clears the list and scans each root in turn. Every subdirectory becomes an
 * entry unless one with that folder name already exists, and the entry matching the saved Sound
 * preference becomes current. Lookups scan the list in order, and optFolderName falls back from
 * folder name to id to the first entry.
 */
package com.cz.bible2.model.entity

import app.util.SharedPrefsHelper
import app.util2.AppSettings
import com.cz.bible2.App
import java.io.File

class SoundInfo {
    var id = 0
    var displayName = ""
    var folderName = ""
    var isPublic = true
    var isOnline = false
    var orderIndex = 0
    var timestamp = 0

    companion object {
        /**
         * Shared state filled by loadLocal and searched by the find methods.
         */
        var all = mutableListOf<SoundInfo>()
        var current: SoundInfo? = null

        private fun loadSoundInfos(path: String) {
            val dirFile = File(path)
            if (!dirFile.exists()) {
                return
            }
            val curSound = SharedPrefsHelper.readString("Bible", "Sound", "")
            // 查找列表
            val files = dirFile.listFiles() ?: return
            for (file in files) {
                if (file.isDirectory) {
                    val folder = file.name
                    // Reusing an existing entry means a folder present under both roots is added
                    // once, and the first root's entry is kept.
                    var si = findByFolderName(folder)
                    if (si == null) {
                        si = SoundInfo()
                        si.displayName = folder
                        si.folderName = folder
                        si.isPublic = true
                        all.add(si)
                    }
                    // 查找当前使用的语音包
                    if (si.folderName == curSound) {
                        current = si
                    }
                }
            }
        }

        public fun findByFolderName(folderName: String): SoundInfo? {
            for (s in all) {
                if (s.folderName == folderName)
                    return s
            }
            return null
        }

        public fun findById(id: Int): SoundInfo? {
            for (s in all) {
                if (s.id == id)
                    return s
            }
            return null
        }

        public fun loadLocal() {
            all.clear()

            val path1 = AppSettings.Root + File.separator + "ld"

            val path2 = App.sharePicturePath + File.separator + "ld"

            val paths = ArrayList<String>()
            paths.add(path1)
            // Avoids scanning the same directory twice when both roots resolve to one path.
            if (path2 != path1) {
                paths.add(path2)
            }

            for (path in paths) {
                loadSoundInfos(path)
            }
        }

        /**
         * Example: an unknown folder and an unknown id give all[0], or null when the list is
         * empty. Scanned entries keep id 0, so a defaultId of 0 matches the first scanned entry.
         */
        public fun optFolderName(folderName: String, defaultId: Int): SoundInfo? {
            var s = findByFolderName(folderName)
            if(s == null)
                s = findById(defaultId)
            if (s == null){
                if(all.size > 0) {
                    s = all[0]
                }else {
                    s = null
                }
            }
            return s
        }
    }
}
