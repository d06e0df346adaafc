/*
 * Opens a chat for a given account number through the mqqwpa URI scheme and reports whether an
 * activity accepted the intent.
 */
package app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

object QqUtils {

    const val QQ_NUMBER = "123456789"

    @JvmStatic
    fun openQqChat(activity: Activity, qq: String?, text: String?) : Boolean {

        // %s inserts qq unchanged, so null becomes "null".
        val qqUrl = String.format("mqqwpa://im/chat?chat_type=wpa&uin=%s&version=1", qq)

        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse(qqUrl)
            ))
        } catch (e: Exception) {
            AppLog.error("发送失败")
            return false
        }

        return true
    }

}
