/*
 * Dialog callback whose result is always true.
 */
package com.cz.bible2.ui

import app.util.MarketUtils
import app.util.SharedPrefsHelper
import app.util.ToastUtils

/**
 * 对话框按钮回调：0 写入 temp 配置，1 下载 APK 或用浏览器打开链接
 */
internal class UrlDownloadAction(
    private val tempKey: String,
    private val url: String,
    private val activity: MainActivity
) : (Int) -> Boolean {
    override fun invoke(which: Int): Boolean {
        when (which) {
            // Button 0 only sets a flag and opens nothing; indices other than 0 and 1 are ignored.
            0 -> SharedPrefsHelper.writeBoolean("temp", tempKey, true)
            1 -> {
                // The check is case-insensitive, so a link ending in .APK is also downloaded
                // rather than opened in the browser.
                if (url.lowercase().endsWith(".apk")) activity.startDownload(url)
                else if (!MarketUtils.openUrl(activity, url)) ToastUtils.showLong("打开浏览器失败")
            }
        }
        return true
    }
}
