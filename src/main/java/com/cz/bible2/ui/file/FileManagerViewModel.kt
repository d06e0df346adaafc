/*
 * Lists one directory under a root folder, keeping subfolders and .txt/.htm/.html files, and
 * builds a breadcrumb trail from the root down to it. The constructor loads the root; reload,
 * loadDirectory and navigateUp all refill the shared lists in place, then set loaded. Entries sort
 * folders first, then favorites, then by name.
 */
package com.cz.bible2.ui.file

import androidx.lifecycle.MutableLiveData
import com.cz.base.BaseViewModel
import com.cz.bible2.App
import app.util2.FavoriteStore
import java.io.File
import java.util.Vector

class FileManagerViewModel : BaseViewModel() {
    /**
     * Data class equality compares only constructor fields, so selected does not affect
     * comparisons such as the root check in navigateUp.
     */
    data class FileInfo(var name: String, val type: String, var isFavorite: Boolean, val absolutePath: String) {
        var selected: Boolean = false
    }

    // 当前路径
    var currentDir: FileInfo? = null

    // 导航条
    val breadcrumbs: MutableList<FileInfo> = Vector()

    // 收藏文件
    val favorites: MutableList<FileInfo> = Vector()

    // 全部文件
    val entries: MutableList<FileInfo> = Vector()

    // 数据加载回调
    val loaded = MutableLiveData<Boolean>()

    // 根目录
    val rootDir = FileInfo("根目录", "dir", false, App.sharePicturePath + File.separator + "my")

    init {
        loadDirectory(rootDir)
    }

    fun reload() {
        currentDir?.run {
            loadDirectory(this)
        }
    }

    /**
     * 加载目录
     */
    fun loadDirectory(dir: FileInfo) {
        currentDir = dir
        entries.clear()
        breadcrumbs.clear()

        // 加载文件列表
        val dirFile = File(dir.absolutePath)
        val files = dirFile.listFiles()
        // listFiles returns null when the path is not a readable directory; entries then stay
        // empty, but breadcrumbs are still built.
        if (files != null) {
            // 目录或者.txt .htm .html 显示
            for (item in files) {
                // Anything that is not a regular file, such as a folder, is kept; file extensions
                // match case-insensitively.
                if (!item.isFile
                        || item.name.lowercase().endsWith(".txt")
                        || item.name.lowercase().endsWith(".htm")
                        || item.name.lowercase().endsWith(".html")) {
                    val fileInfo = if (item.isDirectory) {
                        FileInfo(item.name, "dir", false, item.absolutePath)
                    } else {
                        // 判断是否为收藏项
                        val path = item.absolutePath.replace(rootDir.absolutePath, "")
                        val isFavorite = FavoriteStore.pages.contains(path)
                        FileInfo(item.name, "file", isFavorite, item.absolutePath)
                    }

                    // 排除 .nomedia
                    if (fileInfo.name != ".nomedia") {
                        entries.add(fileInfo)
                    }
                }
            }
            // 排序 目录在上 收藏项在上
            entries.sortWith(compareBy({ it.type == "file" }, { !it.isFavorite }, { it.name }))
        }

        // 加载导航条
        var parent: File? = dirFile
        // This walks upward, inserting at the front, until it reaches the root path, so the trail
        // reads from the root to the current folder.
        while (parent != null) {
            if (parent.absolutePath == rootDir.absolutePath) {
                break
            }
            breadcrumbs.add(0, FileInfo(parent.name, "dir", false, parent.absolutePath))
            parent = parent.parentFile
        }

        // 添加根目录
        breadcrumbs.add(0, rootDir)

        // 全部不选中
        breadcrumbs.forEach {
            it.selected = false
        }

        // Never empty, because the root was just added; the last crumb is the current folder.
        breadcrumbs.last().selected = true

        // LiveData setValue must run on the main thread.
        loaded.value = true
    }

    fun navigateUp(): Boolean {
        // This returns false at the root or when there is no parent, and nothing is reloaded.
        if (currentDir != null && currentDir != rootDir) {
            val parent = File(currentDir!!.absolutePath).parentFile

            parent?.run {
                // Reusing rootDir keeps later root comparisons equal.
                val aim = if (this.absolutePath == rootDir.absolutePath) {
                    rootDir
                } else {
                    FileInfo(this.name, "dir", false, this.absolutePath)
                }
                loadDirectory(aim)
                return true
            }
        }
        return false
    }
}
