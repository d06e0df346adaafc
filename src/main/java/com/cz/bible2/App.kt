/*
 * Process-wide state lives in the companion: the App instance behind context, settings backed by
 * Preference delegates, and the in-memory login flag. onCreate must run before context, or
 * anything built on it, is used, because appInstance is lateinit. The login helpers write the
 * saved names and set the flag. apiHost picks the server by reading the preferences on every
 * access.
 */
package com.cz.bible2

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.preference.Preference
import app.util.DateUtils
import app.util.SharedPrefsHelper
import java.io.File

/**
 * 应用对象：全局 Context、数据目录、登录状态、服务器地址、提示与隐私协议对话框。
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first, because every context read in the companion goes through appInstance.
        appInstance = this
        // 首次运行时记下安装时间
        if (installTime.isEmpty()) installTime = DateUtils.now()
    }

    // 分享页的提示文字
    fun isInfo44Shown(): String = getString(R.string.share_hint)

    companion object {
        @JvmStatic
        lateinit var appInstance: App
            private set

        @JvmStatic
        val context: Context
            get() = appInstance

        // Empty until a root is chosen. Until then sharePicturePath falls back to the external
        // files directory, or to filesDir when that call returns null.
        private var root by Preference("Root", "")

        /**
         * 数据根目录：设置中的 Root，尚未选定时为应用的外部文件目录。
         */
        @JvmStatic
        val sharePicturePath: String
            get() = root.ifEmpty { (context.getExternalFilesDir("精读圣经") ?: context.filesDir).absolutePath }

        // 目录不存在时创建，返回能否写入
        @JvmStatic
        fun ensureDirectory(path: String): Boolean {
            val dir = File(path)
            // The mkdirs result is not checked. canWrite reports the final state and is false if
            // the directory still does not exist.
            if (!dir.exists()) dir.mkdirs()
            return dir.canWrite()
        }

        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        @JvmStatic
        fun runOnUiThread(block: () -> Unit) {
            // On the main thread, block runs at once, before this method returns. From any other
            // thread it is posted and runs later.
            if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
        }

        @JvmStatic
        fun showToast(msg: String) {
            runOnUiThread { Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }
        }

        @JvmStatic
        var isProtocolShowed by Preference("ProtocolShowed", false)

        /**
         * 用户协议和隐私政策对话框。同意时 onResult(1)，不同意时 onResult(0)。
         */
        @JvmStatic
        fun showPrivacyDialog(activity: Activity, onResult: ((Int) -> Boolean)? = null) {
            // The dialog is not cancelable, so it closes only through a button. Only the agree
            // button saves isProtocolShowed, and the Boolean that onResult returns is ignored.
            AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage("请阅读并同意《用户协议》和《隐私政策》后使用本应用。")
                .setCancelable(false)
                .setPositiveButton("同意") { _, _ ->
                    isProtocolShowed = true
                    onResult?.invoke(1)
                }
                .setNegativeButton("不同意") { _, _ -> onResult?.invoke(0) }
                .show()
        }

        // 登录名，同时是服务器上的账号标识
        @JvmStatic
        var loginName by Preference("LoginName", "")

        @JvmStatic
        var password by Preference("Password", "")

        // 第三方（QQ）授权登录的类型与 id
        @JvmStatic
        var authorizedType by Preference("AuthorizedType", "")

        @JvmStatic
        var authorizedId by Preference("AuthorizedId", "")

        // 本次运行是否已登录
        private var loggedIn = false

        // loggedIn is not persisted, so each process starts logged out even though loginName and
        // password remain saved.
        @JvmStatic
        fun isLoggedIn() = loggedIn

        @JvmStatic
        fun setLoggedIn(value: Boolean) {
            loggedIn = value
        }

        // Persists both credentials through Preference and marks the session as logged in.
        @JvmStatic
        fun loginWithPassword(loginName: String, password: String) {
            this.loginName = loginName
            this.password = password
            loggedIn = true
        }

        // Stores the third-party type and openId together with loginName. The saved password is
        // left unchanged.
        @JvmStatic
        fun loginByThirdParty(type: String, openId: String, loginName: String) {
            authorizedType = type
            authorizedId = openId
            this.loginName = loginName
            loggedIn = true
        }

        // 未登录时提示登录，返回是否已登录
        @JvmStatic
        fun requireLogin(): Boolean {
            if (!loggedIn) showToast("请先登录")
            return loggedIn
        }

        private var vipPref by Preference("Vip", false)

        @JvmStatic
        fun isVip() = vipPref

        @JvmStatic
        fun setVip(value: Boolean) {
            vipPref = value
        }

        // 上架审核期（OnlineConfig 的截止时间 Deadline 之前）：GooglePlay 渠道隐藏捐助与测试版检测
        @JvmStatic
        val isInShieldPeriod: Boolean
            get() = java.util.Date().before(app.util2.OnlineConfig.getDeadline())

        // 安装时间 "yyyy-MM-dd HH:mm:ss"
        @JvmStatic
        var installTime by Preference("InstallTime", "")

        private const val DEFAULT_API_HOST = "https://api.example/api"

        @JvmStatic
        val alternateApiHost = "https://api2.example/api"

        private val testApiHost by Preference("TestApiHost", "")

        /**
         * 主服务器地址：设置了测试地址（TestApiHost）时用它。
         */
        @JvmStatic
        val installTimePref: String
            get() = testApiHost.ifEmpty { DEFAULT_API_HOST }

        /**
         * 当前使用的服务器地址：主地址上次 ping 不通（记在 Bible/DisabledApiHost）时改用备用地址。
         */
        @JvmStatic
        val apiHost: String
            get() {
                val primary = installTimePref
                // Example: with TestApiHost empty and DisabledApiHost equal to the default host,
                // the alternate host is returned. Any other stored value keeps the primary host.
                return if (SharedPrefsHelper.readString("Bible", "DisabledApiHost", "") == primary) alternateApiHost else primary
            }

        // 各服务接口与下载的根地址
        @JvmStatic
        fun initThirdPartySdks(): String = apiHost
    }
}
