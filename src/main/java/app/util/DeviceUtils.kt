/*
 * Reports storage, theme, device identity and screen facts, mostly from the application context
 * held by App. The storage methods find volume roots by cutting the app's external directories at
 * "/Android/data". The night check combines the system uiMode with AppSettings.ThemeType. The
 * device ID is cached in deviceId and persisted through SharedPrefsHelper.
 */
package app.util

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.StatFs
import app.util2.AppSettings
import com.cz.bible2.App
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.UUID

/**
 * 设备相关工具
 */
object DeviceUtils {
    /**
     * Cache for getOrCreateDeviceId, where empty means not yet loaded; being public, any non-empty
     * value assigned here is returned without reading preferences.
     */
    var deviceId = ""

    /**
     * 获取指定路径所在存储的可用空间大小
     *
     * @param filePath 文件路径
     * @return 大小（MB）
     */
    @JvmStatic
    fun getAvailableSpace(filePath: String?): Long {
        val stat = StatFs(filePath)
        val availableBlocksL = stat.availableBlocksLong.toDouble()
        val sizeL = stat.blockSizeLong.toDouble()
        // Computes in doubles and truncates to whole megabytes: 2,000,000 free blocks of 4096
        // bytes give 1953.125 × 4096 / 1024 = 7812.5, returned as 7812.
        return ((availableBlocksL / 1024) * sizeL / 1024).toLong()
    }

    /**
     * 获取第二个sd卡路径
     *
     * @return sd卡路径
     */
    @JvmStatic
    @TargetApi(Build.VERSION_CODES.KITKAT) // getExternalFilesDirs
    fun getExtSdCardPath(): String? {
        val dirs = App.context.getExternalFilesDirs("")
        dirs.forEach {
            if (it == null) return@forEach
            AppLog.verbose("getExtSDCardPath:${it.absolutePath}")
            // Skips the primary directory, so only another volume's root is returned, taken from
            // the first matching entry: "/storage/ABCD-1234/Android/data/pkg/files" becomes
            // "/storage/ABCD-1234".
            if (it != App.context.getExternalFilesDir("")) {
                val index = it.absolutePath.lastIndexOf("/Android/data")
                if (index >= 0) {
                    return it.absolutePath.substring(0, index)
                }
            }
        }
        return null
    }

    /**
     * 获取设备上所有可用的存储路径列表
     */
    @JvmStatic
    @TargetApi(Build.VERSION_CODES.KITKAT)
    // getExternalFilesDirs
    fun getExternalStoragePaths(): List<String>? {
        val list: MutableList<String> = ArrayList()
        val dirs = App.context.getExternalFilesDirs("")
        // Unlike getExtSdCardPath, this keeps the primary volume, and it returns an empty list
        // rather than null when nothing qualifies.
        for (file in dirs) {
            if (file != null) {
                val index = file.absolutePath.lastIndexOf("/Android/data")
                if (index >= 0) {
                    var path = file.absolutePath.substring(0, index)
                    try {
                        // On IOException the uncanonicalized root is kept.
                        path = File(path).canonicalPath
                    } catch (e: IOException) { // ignore
                    }
                    list.add(path)
                }
            }
        }
        return list
    }

    /**
     * 是否是黑夜模式
     * @return 黑暗模式时：true
     */
    @JvmStatic
    fun isNightMode(): Boolean {
        val commode = App.context.resources.configuration.uiMode and 0x30
        // ThemeType 2 always gives true, ThemeType 0 follows the system uiMode bits, and any other
        // ThemeType gives false.
        return if ((commode == 0x20 && AppSettings.ThemeType == 0) || AppSettings.ThemeType == 2)  // 夜晚
            true else false
    }

    /**
     * 获取并缓存一个当前设备生成的ID。
     * @return 设备UUID
     */
    fun getOrCreateDeviceId(): String {
        // Looks first in memory, then in stored preferences, and only then creates a new UUID
        // without dashes, which is saved so later launches reuse it.
        if (deviceId.isEmpty()) {
            deviceId = SharedPrefsHelper.readString("Device", "Id", "")
            if (deviceId.isEmpty()) {
                deviceId = UUID.randomUUID().toString().replace("-", "")
                SharedPrefsHelper.writeString("Device", "Id", deviceId)
            }
        }
        return deviceId
    }

    @JvmStatic
    fun getSdkVersion(): Int {
        return Build.VERSION.SDK_INT
    }

    /** 是否是横屏模式  */
    @JvmStatic
    fun isLandscape(context: Context): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /** 判断是否是大屏幕，如pad等  */
    @JvmStatic
    fun isLargeScreen(context: Context): Boolean {
        // Compares only the size bits, so both large and extra-large layouts count.
        val isScreenLarge = (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
        return isScreenLarge
    }

    /**
     * 是否是竖屏
     *
     * @return boolean
     */
    @JvmStatic
    fun isPortrait(context: Context): Boolean {
        // This and isLandscape both return false when the orientation is undefined.
        return context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }
}
