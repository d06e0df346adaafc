/*
 * Dialog callback that acts only on button index 0 and always returns true. A title of 反馈 sends
 * feedback. Otherwise a non-empty url is downloaded if it is an APK, or else opened in a browser.
 * Only an empty url lets a non-empty packageName open the app store. Each failure shows a toast.
 */
package com.cz.bible2.ui

import app.util.MarketUtils
import app.util.ToastUtils
import java.util.Locale

internal class FeedbackOrOpenAction(
    private val title: String?,
    private val activity: MainActivity,
    private val url: String,
    private val packageName: String?
) : (Int) -> Boolean {
    override fun invoke(which: Int): Boolean {
        if (which == 0) {
            if ("反馈" == title)
                activity.sendFeedback()
            else if (url.isNotEmpty()) {
                // Lowercasing first makes the check case-insensitive, so a link ending in .APK
                // also goes to startDownload.
                if (url.lowercase(Locale.getDefault()).endsWith(".apk"))
                    activity.startDownload(url)
                else if (!MarketUtils.openUrl(activity, url))
                    ToastUtils.showLong("打开浏览器失败")
            } else if (packageName != null && packageName.isNotEmpty() && url.isEmpty()) {
                if (!MarketUtils.openAppInMarketStore(activity, packageName))
                    ToastUtils.showLong("打开应用商店失败")
            }
        }
        return true
    }
}
