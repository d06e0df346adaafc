/*
 * Reads and writes the system clipboard as plain text: getClipboardText returns the first item of
 * the primary clip, and copyText replaces the primary clip with a new plain-text clip.
 */
package app.util

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context

/**
 * 剪贴板工具类
 */
object ClipboardUtils {

    /**
     * 获取剪贴板保存的文本
     */
    fun getClipboardText(context: Context): String {
        val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Every path that finds no usable text returns "" rather than null, so callers only need
        // an emptiness check.
        if (!cmb.hasPrimaryClip()) {
            return ""
        } else {
            if (cmb.getPrimaryClipDescription() != null) {
                val des = cmb.getPrimaryClipDescription()
                if (des!!.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    // Only the first item is read; any further items of the clip are ignored.
                    val item = cmb.getPrimaryClip()!!.getItemAt(0)
                    if (item.text == null) {
                        return ""
                    } else {
                        val data = item.text.toString()
                        return data
                    }
                }
            }
            return ""
        }
    }

    /**
     * 复制指定文本内容
     */
    fun copyText(context: Context, text: String) {
        val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "text" is only the clip's label; the text argument is the content.
        val data = ClipData.newPlainText("text", text)
        cmb.setPrimaryClip(data)
    }
}
