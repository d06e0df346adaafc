/*
 * Dialog callback that always returns true. Index 0 sets tempKey to true in the temp preferences.
 * Index 1 downloads the url if it ends in .apk, in any case, or else opens it in a browser and
 * shows a toast on failure. Other indices do nothing.
 */
package com.cz.bible2.ui

import app.util.MarketUtils
import app.util.SharedPrefsHelper
import app.util.ToastUtils

internal class UrlDownloadFallbackAction(
    private val tempKey: String,
    private val url: String,
    private val activity: MainActivity
) : (Int) -> Boolean {
    override fun invoke(which: Int): Boolean {
        when (which) {
            0 -> SharedPrefsHelper.writeBoolean("temp", tempKey, true)
            1 -> {
                if (url.lowercase().endsWith(".apk")) activity.startDownload(url)
                else if (!MarketUtils.openUrl(activity, url)) ToastUtils.showLong("打开浏览器失败")
            }
        }
        return true
    }
}
