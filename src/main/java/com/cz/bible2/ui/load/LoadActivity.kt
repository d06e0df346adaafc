/*
 * Startup screen that reads display metrics, starts host pings and an online config sync, then
 * picks a writable data root before handing off to MainActivity. Control runs initView, then
 * checkStorageDirectory (after the privacy dialog returns 1, or at once if it was already shown),
 * then startMainFlow. checkStorageDirectory may finish the activity, stop at a dialog whose
 * buttons decide what happens next, or continue. On Android 11 and later it can warn about a root
 * outside the app's own external dirs; the AppDirRemind preference stores whether to keep warning.
 * mBinding is set in initView before startMainFlow's callback uses the button.
 */
package com.cz.bible2.ui.load

import android.Manifest
import android.app.AlertDialog
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.os.Build
import android.os.Environment
import android.util.DisplayMetrics
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.cz.base.BaseVMActivity
import com.cz.bible2.App
import com.cz.bible2.R
import com.cz.bible2.ui.MainActivity
import app.util2.AppSettings
import app.util2.DownloadHostManager
import app.util2.OnlineConfig
import app.databinding.ActivityLoadBinding
import app.ui.dialogs.AlertMessageDialog
import app.util.FileUtils
import launcher.ActivityLauncher
import pub.devrel.easypermissions.EasyPermissions
import app.preference.Preference
import app.settings.RootPathFragment
import app.util.AppLog
import app.util.DeviceUtils
import app.util.DisplayUtils
import app.util.ToastUtils

class LoadActivity :
    BaseVMActivity<LoadViewModel>() {
    lateinit var mBinding: ActivityLoadBinding
    private var fullScreenFlag = false
    /**
     * Persisted flag, default true; set to false only by the "don't remind again" choice, which
     * stops the Android 11 warning on later launches.
     */
    private val appDirRemindPref = Preference("AppDirRemind", true)
    private var appDirRemind by appDirRemindPref

    override fun getLayoutId(): Int = R.layout.activity_load

    override fun getViewModelClass(): Class<LoadViewModel> = LoadViewModel::class.java

    override fun initView() {
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mBinding.viewModel = mViewModel

        // These calls run before the privacy and storage checks, so they happen on every launch,
        // even ones that end early.
        DownloadHostManager.pingPrimaryApi()
        DownloadHostManager.pingSecondaryApi()
        OnlineConfig.syncConfig()
        DownloadHostManager.refreshHosts()

        // Display metrics init
        DisplayMetrics().also {
            windowManager.defaultDisplay.getMetrics(it)
            DisplayUtils.initMetrics(it)
        }

        // Only result 1 moves on to the storage check; any other result leaves the screen waiting.
        // The lambda returns true either way.
        if (!App.isProtocolShowed) {
            App.showPrivacyDialog(this) {
                when (it) {
                    1 -> checkStorageDirectory()
                }
                true
            }
        } else {
            checkStorageDirectory()
        }
    }

    override fun initData() {
        // Large screens follow the sensor; all others are locked to portrait.
        requestedOrientation = if (DeviceUtils.isLargeScreen(this))
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        window.setFormat(PixelFormat.RGBA_8888)
    }

    private fun checkStorageDirectory() {
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            ToastUtils.showLong("未检测到SD卡...")
            finish()
            return
        }

        // A root is chosen only when none is saved yet. The public folder is used if write
        // permission is granted and the folder can be made; otherwise the app-specific external
        // dir is used; if that is null, the app exits.
        if (AppSettings.Root.isEmpty()) {
            val publicPath = Environment.getExternalStoragePublicDirectory("精读圣经")
                .absolutePath
            if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && App.ensureDirectory(publicPath)
            ) {
                AppSettings.Root = publicPath
            } else {
                val appDir = getExternalFilesDir("精读圣经")
                if (appDir != null) {
                    AppSettings.Root = appDir.absolutePath
                } else {
                    Toast.makeText(this, "未检测到SD卡...", Toast.LENGTH_SHORT).show()
                    finish()
                    return
                }
            }
        }

        // A root that cannot be made usable stops here with a dialog offering RootPathFragment,
        // and startMainFlow is not called on this path.
        if (!App.ensureDirectory(AppSettings.Root)) {
            AlertDialog.Builder(this)
                .setMessage("当前设置的目录只能读取无法保存文件，需要更换目录。")
                .setPositiveButton("更换") { _, _ ->
                    RootPathFragment().show(supportFragmentManager, "ChangeRoot")
                }
                .create()
                .show()
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                val dirs = getExternalFilesDirs("")
                if (dirs != null) {
                    // Null entries, such as unmounted volumes, are skipped; a root nested under
                    // any of the app's external files dirs counts as the app's own dir.
                    val isSelfDir = dirs.any { it != null && AppSettings.Root.startsWith(it.absolutePath) }
                    if (!isSelfDir && appDirRemind) {
                        val dialog = AlertMessageDialog.show(
                            this,
                            "注意",
                            "安卓11开始推荐数据保存到App专属目录，否则可能会影响性能，如打开变慢。",
                            mutableListOf("不再提醒", "更改目录", "取消")
                        ) {
                            // Choice 0 turns off the reminder and continues; 1 opens the root
                            // picker without continuing; any other choice continues.
                            when (it) {
                                0 -> {
                                    appDirRemind = false
                                    startMainFlow()
                                }

                                1 -> {
                                    RootPathFragment().show(supportFragmentManager, "ChangeRoot")
                                }

                                else -> startMainFlow()
                            }
                            true
                        }
                        // Once the dialog is shown, its click handler drives the flow; if show
                        // returns null, execution falls through to the startMainFlow call below.
                        if (dialog != null) return
                    } else {
                        startMainFlow()
                        return
                    }
                }
                startMainFlow()
            } catch (e: Exception) {
                // Any exception during the check still lets startup continue before it is logged.
                startMainFlow()
                AppLog.errorWithException("getExternalFilesDirs", e)
            }
        } else {
            startMainFlow()
        }
    }

    fun startMainFlow() {
        mViewModel.initialize {
            MainActivity.initialized = true
            if (AppSettings.ManualEnter) {
                // Alpha runs from 0 to 255, so 55 leaves the button mostly transparent.
                mBinding.button.background.alpha = 55
                mBinding.button.visibility = View.VISIBLE
                mBinding.button.setOnClickListener { _v:View ->
                    ActivityLauncher.start(
                        this@LoadActivity,
                        MainActivity::class.java
                    )
                    this@LoadActivity.finish()
                }
            } else {
                ActivityLauncher.start(this, MainActivity::class.java)
                finish()
            }
        }
        // This runs right after initialize is requested, not inside its callback, so it takes
        // effect before MainActivity creates any WebView.
        WebView.enableSlowWholeDocumentDraw()
    }

    /**
     * Backed by fullScreenFlag, which the base activity can read and set.
     */
    override var isOrientationEnabled: Boolean
        get() = fullScreenFlag
        set(enabled) {
            fullScreenFlag = enabled
        }
}
