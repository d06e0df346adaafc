/*
 * Queries PackageManager about this app (manifest metadata, version, label, signing certificate)
 * and about other installed packages, and launches or restarts apps. Lookups of this app's own
 * package catch NameNotFoundException and fall back to null, an empty string or 0; the
 * installed-package scans and the launch helpers catch nothing.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.os.Process

object PackageUtils {

    /**
     * Returns null when the context or manager is null, the app has no metadata bundle, the key is
     * absent, or the lookup fails.
     */
    @JvmStatic
    fun getMetaData(context: Context?, key: String?) : String? {

        if (context == null) return null
        try {
            val pm = context.packageManager
            if (pm == null) return null
            val appInfo = pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)

            return appInfo.metaData?.getString(key)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return null
    }


    @JvmStatic
    fun getVersionName(context: Context): String {
        try {
            val packageManager = context.packageManager
            val packInfo = packageManager.getPackageInfo(context.packageName, 0)
            return packInfo.versionName

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return ""
    }

    @JvmStatic
    fun getVersionCode(context: Context): Int {
        try {
            val packageManager = context.packageManager
            val packInfo = packageManager.getPackageInfo(context.packageName, 0)
            // Reads the int versionCode field, which on newer platforms holds only the lower 32
            // bits of the long version code.
            val version = packInfo.versionCode

            return version
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return 0
    }

    @JvmStatic
    fun isInstalled(context: Context, packageName: String?): Boolean {
        val pm = context.packageManager

        // Scans every visible package with a case-insensitive name match; on API 30+ package
        // visibility rules can hide installed packages, which then report false.
        val packages = pm.getInstalledPackages(0)
        for (i in packages.indices) {
            val packName = packages[i].packageName

            if (packName.equals(packageName, ignoreCase = true)) {
                return true
            }
        }

        return false
    }

    @JvmStatic
    fun restartApp(context: Context) {

        // The launch intent is null when the package has no launcher activity, so !! throws;
        // otherwise the activity is started before this process is killed.
        val intent = context.packageManager
                .getLaunchIntentForPackage(context.packageName)
        intent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
        Process.killProcess(Process.myPid())
    }

    fun getAppLabel(context: Context): String {

        try {

            val packageManager = context.packageManager
            val packInfo = packageManager.getPackageInfo(context.packageName, 0)
            val labelRes = packInfo.applicationInfo.labelRes

            // The label comes from its resource id, resolved through this context's resources and
            // so in their current locale.
            return context.resources.getString(labelRes)

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return ""
    }


    /**
     * 方法作用：获取签名的MD5值
     */
    @SuppressLint("PackageManagerGetSignatures")
    fun getSignatureMd5(context: Context): String {
        // API 28+ reads apkContentsSigners from signingInfo; older releases use the deprecated
        // signatures array.
        try {
            // 第一步：获取签名字节
            val sig: Array<Signature> = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Android API 28+
                val packageInfo = context.packageManager
                        .getPackageInfo(context.packageName,
                                PackageManager.GET_SIGNING_CERTIFICATES)
                packageInfo.signingInfo.apkContentsSigners
            } else {
                // Android API 28 以下
                @Suppress("DEPRECATION") val packageInfo = context.packageManager
                        .getPackageInfo(context.packageName,
                                PackageManager.GET_SIGNATURES)
                @Suppress("DEPRECATION") packageInfo.signatures
            }

            // Only the first certificate is hashed; its encoded bytes yield a 32-character
            // uppercase hex MD5.
            val signer = sig[0]
            return Md5Utils.md5Bytes(signer.toByteArray())
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return ""
    }


    fun getVersionNameByPackage(context: Context, packageName: String?): String {

        val packageManager = context.packageManager

        val packages = packageManager.getInstalledPackages(0)

        for (i in packages.indices) {
            val packName = packages[i].packageName

            // Returns the version name of the first case-insensitive match, or an empty string if
            // no visible package matches.
            if (packName.equals(packageName, ignoreCase = true)) {
                return packages[i].versionName
            }
        }


        return ""
    }

    fun launchApp(context: Context, packageName: String?) {
        val packageManager = context.packageManager
        // A null packageName throws at !!.
        context.startActivity(packageManager.getLaunchIntentForPackage(packageName!!))
    }
}
