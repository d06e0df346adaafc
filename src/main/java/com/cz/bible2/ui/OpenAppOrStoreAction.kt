/*
 * Dialog callback that acts only on button index 0 and always returns true. A non-null, non-empty
 * url is downloaded if it ends in .apk, in any case, or else opened in a browser. A null or empty
 * url instead opens a non-empty packageName in the app store. Each failure shows a toast.
 */
package com.cz.bible2.ui

import app.util.MarketUtils
import app.util.ToastUtils
import java.util.Locale

internal class OpenAppOrStoreAction(
    private val url: String?,
    private val activity: MainActivity,
    private val packageName: String?
) : (Int) -> Boolean {
    override fun invoke(which: Int): Boolean {
        if (which == 0) {
            if (url != null && url.isNotEmpty()) {
                if (url.lowercase(Locale.getDefault()).endsWith(".apk"))
                    activity.startDownload(url)
                else if (!MarketUtils.openUrl(activity, url))
                    ToastUtils.showLong("打开浏览器失败")
            } else if (packageName != null && packageName.isNotEmpty() && url.isNullOrEmpty()) {
                if (!MarketUtils.openAppInMarketStore(activity, packageName))
                    ToastUtils.showLong("打开应用商店失败")
            }
        }
        return true
    }
}
