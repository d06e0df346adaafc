package app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

/**
 * 市场工具类
 */
object MarketUtils {

    /**
     * 打开URL
     */
    @JvmStatic
    fun openUrl(activity: Activity, url: String?): Boolean {
        try {
            val intent = Intent()
            intent.setAction(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            activity.startActivity(intent)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 在商店中打开
     */
    @JvmStatic
    @JvmOverloads
    fun openAppInMarketStore(activity: Activity, appPackageName: String, marketPackageName: String? = null): Boolean {
        try {
            val uri = Uri.parse("market://details?id=$appPackageName")
            val goMarket = Intent(Intent.ACTION_VIEW, uri)

            // A null or empty marketPackageName leaves the intent open to any handler the system
            // picks; otherwise only that store package may receive it.
            if (!TextUtils.isEmpty(marketPackageName)) {
                goMarket.setPackage(marketPackageName)
            }
            activity.startActivity(goMarket)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 打开市场页面
     */
    fun openMarketPage(activity: Activity, packageName: String): Boolean {
        try {
            // Same as openAppInMarketStore with no store package set.
            val uri = Uri.parse("market://details?id=$packageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            activity.startActivity(intent)
            return true
        } catch (e: Exception) {
            return false
        }
    }
}
