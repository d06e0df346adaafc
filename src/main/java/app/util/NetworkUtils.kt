/*
 * Network helpers that read the system services through App.context on each call and keep no
 * state. The connection checks use the active NetworkInfo and count a missing network as not
 * connected.
 */
package app.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import com.cz.bible2.App
import java.util.Locale

object NetworkUtils {
    private val connectivity: ConnectivityManager
        get() = App.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // 当前是否有可用网络连接
    @Suppress("DEPRECATION")
    @JvmStatic
    fun isConnected(): Boolean = connectivity.activeNetworkInfo?.isConnected == true

    // 当前连接是否为 WiFi
    @Suppress("DEPRECATION")
    @JvmStatic
    fun isWifi(): Boolean = connectivity.activeNetworkInfo?.let { it.isConnected && it.type == ConnectivityManager.TYPE_WIFI } == true

    // 本机在 WiFi（或热点）中的 IPv4 地址
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getIpAddress(): String {
        val wifi = App.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val ip = wifi.connectionInfo.ipAddress
        // ipAddress holds the first octet in its low byte, so 0x0100000A becomes 10.0.0.1.
        return String.format(Locale.ROOT, "%d.%d.%d.%d", ip and 0xff, ip shr 8 and 0xff, ip shr 16 and 0xff, ip shr 24 and 0xff)
    }

    // 打开系统的热点设置
    @JvmStatic
    fun openHotSpotSettings(context: Context) {
        val intent = Intent().setComponent(ComponentName("com.android.settings", "com.android.settings.TetherSettings"))
        // NEW_TASK lets a non-Activity context start the settings screen. If the component is
        // absent, startActivity throws ActivityNotFoundException.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
