/*
 * Hosts the reader's main screen: one scene fragment in the container, an optional side panel in
 * leftContainer, a left drawer and a bottom bar, plus startup dialogs driven by remote config.
 * onCreate picks or restores the scripture fragment, shows the remembered scene and sizes the side
 * panel. Each showXxx method then routes a panel fragment through showFragment. That call reads
 * sceneLayoutMode and contentWidth, which setContentWidth computes. Fragments send verse jumps
 * back through fragmentEventHandler as JumpEvents. Five seconds after every onStart,
 * runStartupChecks runs the promotion button, message, storage, update and test-version checks,
 * all in that order.
 */
package com.cz.bible2.ui

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import app.ui.base.BaseActivity
import app.ui.base.BaseActivity.WindowMode
import app.ui.base.BaseVmPageFragment
import app.ui.base.SplitBaseFragment
import bookmark.BookmarkFragment
import app.catalog.CatalogFragment
import classification.ClassificationFragment
import com.cz.bible2.App
import com.cz.bible2.AudioService
import com.cz.bible2.MediaButtonReceiver
import com.cz.bible2.R
import com.cz.bible2.model.entity.BibleInfo
import com.cz.bible2.model.entity.History
import com.cz.bible2.model.entity.Note
import com.umeng.commonsdk.UMConfigure
import app.util2.AppSettings
import app.util2.AudioPlayer
import app.util2.ErrorLogger
import app.util2.NetworkChangeReceiver
import app.util2.OnlineConfig
import app.util2.ThemeColors
import app.util2.TimeUtils
import app.databinding.MainActivityBinding
import app.ui.dialogs.AlertMessageDialog
import app.ui.dialogs.ImageFragment
import dictionary.DictionaryFragment
import app.download.DownloadFragment
import app.event.DbErrorEvent
import app.event.JumpEvent
import app.event.NotifyAction
import app.event.NotifyEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.explorer.FileExplorerFragment
import app.explorer.FileManagerFragment
import ui.goldenwords.GoldenwordsFragment
import app.html.HtmlFragment
import login.BindingDialog
import app.ui.login.LoginFragment
import app.menu.MenuFragment
import app.note.NoteFragment
import app.note.NoteListFragment
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.AppSettingsDialog
import app.plan.ui.PlanFragment
import app.plan.ui.PlanListFragment
import app.preference.Preference
import app.quiz.QuizFragment
import app.scripture.SelectBibleFragment
import app.bible.related.OriginalRelatedFragment
import app.scripture.ui.ScriptureFragment
import ui.search.SearchFragment
import app.settings.SettingsFragment
import app.share.ShareFragment
import app.spiritual.SpiritualFragment
import app.transfer.TransferFragment
import app.util.ApkUpdater
import app.util.AppLog
import app.util.DateUtils
import app.util.DeviceUtils
import app.util.DisplayUtils
import app.util.FileUtils
import app.util.NetworkUtils
import app.util.PackageUtils
import app.util.QqUtils
import app.util.SharedPrefsHelper
import app.util.ThreadUtils
import app.util.ToastUtils
import java.net.URLDecoder
import java.util.Calendar
import java.util.Date
import java.util.Random
import java.util.Vector
import java.util.regex.Pattern
import kotlin.system.exitProcess

class MainActivity : BaseActivity() {
    lateinit var mBinding: MainActivityBinding
    var drawerLayout: DrawerLayout? = null
    var drawerToggle: ActionBarDrawerToggle? = null
    /**
     * Stored through the Preference delegate under the key "Scene", defaulting to 1, so the chosen
     * scene survives restarts; switchScene is the only shown writer.
     */
    var currentScene: Int by Preference("Scene", 1)
    lateinit var mainFragment: ScriptureFragment
    private var sceneTwoFragment: SpiritualFragment? = null
    private var sceneThreeFragment: PlanFragment? = null
    /**
     * Used by startDownload and onActivityResult to check for storage write permission.
     */
    private val writeStoragePermission: String = "android.permission.WRITE_EXTERNAL_STORAGE"
    /**
     * Download URL remembered while the user is sent to the permission settings screen.
     * onActivityResult resumes it once the permission is granted.
     */
    private var pendingUrl: String? = null
    var networkReceiver: NetworkChangeReceiver? = null
    var drawerOpened = false
    /**
     * Starts at the epoch, so the first back press is always more than two seconds after it and
     * never exits.
     */
    var lastBackPressTime = Date(0)
    /**
     * Recomputed by setContentWidth. Inline puts the panel beside the content. Overlay draws the
     * panel over the content with a tap-catching view. FullScreen gives the panel the whole
     * content width.
     */
    private var sceneLayoutMode: WindowMode = WindowMode.Inline
    /**
     * Both limits are in dp. With these values, widths of 940 dp and up give Inline, 460 dp and
     * below give FullScreen, and anything between gives Overlay.
     */
    private var minWidth = 360
    private var maxWidth = 580
    /**
     * Width in dp that setContentWidth classified. showFragment reuses it when it widens a panel
     * to full width.
     */
    private var contentWidth = 0f

    companion object {
        /**
         * Set in onCreate to the newest instance, so other code can reach the activity without a
         * reference being passed.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var current: MainActivity
        /**
         * Checked first in onCreate; while it is false, the activity restarts the app instead of
         * building its UI.
         */
        var initialized = false

        /**
         * Opens the promotion button's URL with a VIEW intent. Any exception, such as no app to
         * handle the URI, is dropped silently.
         */
        private val openUrl: (String, MainActivity, View) -> Unit = { s, act, _ ->
            try {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.data = Uri.parse(s)
                act.startActivity(intent)
            } catch (e: Exception) {
            }
        }
        /**
         * Kills this process, and calls exitProcess as well in case killProcess returns.
         */
        private val forceExit: () -> Unit = {
            Process.killProcess(Process.myPid())
            exitProcess(0)
        }

        /**
         * Posted by showPromotion to remove the promotion button once its showtime has passed.
         */
        private val hidePayButton: (Button) -> Unit = { it.visibility = View.GONE }

        /**
         * Runs on the main activity five seconds after each onStart. A true result from
         * showPromotion suppresses every other check for that run, so at most one kind of startup
         * prompt appears each time.
         */
        private val runStartupChecks: (MainActivity) -> Unit = { act ->
            if (!act.showPromotion()) {
                act.showOldMessages()
                act.showNewMessages()
                try {
                    // A result below 100 triggers a toast with the available space, asking the
                    // user to free space or change the storage location; failures here are only
                    // logged.
                    val space = DeviceUtils.getAvailableSpace(App.sharePicturePath)
                    if (space < 100L) {
                        val warning =
                            String.format("当前可用存储空间为：%dM,建议您清理空间或在设置中更改存储位置。", space)
                        ToastUtils.showLong(warning)
                    }
                } catch (ex: Exception) {
                    AppLog.errorWithException("check space:", ex)
                }
                // The binding dialog appears on every run of these checks while the remote flag is
                // exactly "true".
                if (OnlineConfig.getConfig("BindingPhone") == "true") {
                    BindingDialog.newInstance(BindingDialog.Type.Binding)
                        .show(act.supportFragmentManager, "Binding")
                }
                // 检测新版本
                act.checkUpdate()

                // 检测测试版本
                act.checkTestVersion()
            }
        }
    }

    /**
     * One shared function object, handed to every panel fragment as its backCallback, so pressing
     * back in a panel just hides it.
     */
    private val hidePanels: () -> Unit = { hideReaderPanels() }

    /**
     * Order matters. Without the initialized flag nothing else runs. The binding and current must
     * exist before switchScene and the panel setup use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (!initialized) {
            PackageUtils.restartApp(this)
            return
        }
        super.onCreate(savedInstanceState)

        // Sets the shared reference only after the binding exists, because callers reach mBinding
        // through it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        current = this

        // After a recreation the fragment manager may still hold the old ScriptureFragment. It is
        // matched by the tag saved in onSaveInstanceState, so a second copy is not created. A tag
        // match that is not a ScriptureFragment is ignored, and a fresh one is made.
        if (savedInstanceState != null) {
            var hasMainFragment = false
            val mainTag = savedInstanceState.getString("mainFragment")
            AppLog.verbose("testFragment mainTag $mainTag")
            val fragments = supportFragmentManager.fragments
            for (fr in fragments) {
                AppLog.verbose("testFragment tag ${fr.tag}")
                if (fr.tag == mainTag) {
                    if (fr is ScriptureFragment) {
                        mainFragment = fr
                        AppLog.verbose("testFragment main onCreate mainFragment ${mainFragment.hashCode()} ${mainFragment.tag}")
                        hasMainFragment = true
                    }
                }
            }
            if (!hasMainFragment) {
                mainFragment = ScriptureFragment()
            }
        } else {
            mainFragment = ScriptureFragment()
        }

        // EntryType 0 always opens scene 1; any other value reopens the scene stored in
        // currentScene.
        if (AppSettings.EntryType == 0) {
            switchScene(1)
        } else {
            //主场景
            switchScene(currentScene)
        }

        //如果没有外部存储
        if (Environment.getExternalStorageState() != "mounted") {
            // The dialog's only button finishes the activity and ends the process.
            AlertMessageDialog.show(
                this, "提示", "未检测到SD卡，应用无法正常使用。", mutableListOf("确定")
            ) { _: Int ->
                finish()
                Process.killProcess(Process.myPid())
                exitProcess(0)
            }
            // Returning here skips the drawer, panel width, network receiver and media button
            // setup.
            return
        }

        // Width must be computed before any panel is shown, since showFragment reads
        // sceneLayoutMode and lpOrignal.
        setupDrawer()
        //根据设置计算面板宽度
        setContentWidth()

        //检测网络
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        //注册监听的广播接收器
        networkReceiver = NetworkChangeReceiver()
        // Registered on every successful onCreate; onDestroy unregisters it.
        registerReceiver(networkReceiver, filter)
        //注册收控事件
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // MediaButtonReceiver is registered by component name so hardware media buttons reach it;
        // onDestroy unregisters the same component.
        audioManager.registerMediaButtonEventReceiver(
            ComponentName(
                packageName,
                MediaButtonReceiver::class.java.name
            )
        )

        // mBinding.view is only visible in Overlay mode, where it covers the content area beside
        // the panel.
        mBinding.view.setOnClickListener {
            //点击空白处隐藏右则面板
            hideReaderPanels()
        }
    }

    /**
     * Saves the main fragment's tag so onCreate can find that same instance again after
     * recreation. No tag means nothing is saved, and a new ScriptureFragment is made.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val mainTag = mainFragment.tag
        if (mainTag != null) {
            outState.putString("mainFragment", mainTag)
        }
    }

    // 右则面板
    var notesFragment: LoginFragment? = null
    var bookmarkFragment: ClassificationFragment? = null
    var bibleFragment: CatalogFragment? = null
    var readerFragment: SelectBibleFragment? = null
    var settingsFragment: SettingsFragment? = null
    var aboutFragment: QuizFragment? = null
    var pageFragment: DownloadFragment? = null
    var bibleSelectFragment: OriginalRelatedFragment? = null
    var supportFragment: TransferFragment? = null
    var statsFragment: FileExplorerFragment? = null
    var helpFragment: ShareFragment? = null
    var resourceFragment: HtmlFragment? = null
    var historyFragment: BookmarkFragment? = null
    var messageFragment: GoldenwordsFragment? = null
    var planFragment: SearchFragment? = null
    var dictionaryFragment: DictionaryFragment? = null
    var notePageFragment: NoteListFragment? = null
    var noteEditFragment: NoteFragment? = null
    var languageFragment: PlanListFragment? = null
    var themeFragment: FileManagerFragment? = null

    /**
     * Because onStart runs on every return to the foreground, the delayed checks run again each
     * time, not only at launch.
     */
    override fun onStart() {
        super.onStart()
        ThreadUtils.postDelayed(5000, { runStartupChecks(this) })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only fragments directly in the activity's fragment manager receive the forwarded result.
        val fragments: List<Fragment> = supportFragmentManager.fragments
        for (fragment in fragments) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Results are forwarded to every top-level fragment first. Then the activity handles its own
     * permission-settings return.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
        // 权限设置对话框的请求码
        if (requestCode == 16061) {
            // A URL parked by startDownload is retried only if the user granted the permission in
            // settings; otherwise it stays parked.
            val hasPermission =
                EasyPermissions.hasPermissions(this, writeStoragePermission)
            if (hasPermission) {
                pendingUrl?.let { startDownload(it) }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Uses the new screen width in dp. A value of 0 makes setContentWidth measure the display
        // instead.
        setContentWidth(newConfig.screenWidthDp.toFloat())
    }

    override fun onDestroy() {
        try {
            // Every teardown step sits in one try block. If an early step throws, the later steps
            // are skipped, but super.onDestroy still runs.
            unregisterReceiver(networkReceiver)
            //取消注册收控事件
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.unregisterMediaButtonEventReceiver(
                ComponentName(
                    packageName,
                    MediaButtonReceiver::class.java.name
                )
            )
            //停止音频服务
            AudioPlayer.stopAll()
            AudioService.stop(this)
        } catch (
            @Suppress("UNUSED_VARIABLE") ex: Exception
        ) {
        }
        super.onDestroy()
    }

    /**
     * Back is handled in priority order: open drawer, visible side panel, visible bottom bar, then
     * the scene fragment, and finally the double-press exit. Menu toggles the drawer. Other keys
     * go to the scene fragment.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        // Finds the top visible fragment in the scene container, meaning the scene currently shown
        // by switchScene.
        val currentFragment: SplitBaseFragment<*>? =
            supportFragmentManager.fragments.lastOrNull { it.id == R.id.container && !it.isHidden } as BaseVmPageFragment<*, *>?

        when (keyCode) {
            KeyEvent.KEYCODE_BACK ->
                if (drawerLayout!!.isDrawerOpen(Gravity.LEFT))
                    drawerLayout!!.closeDrawer(Gravity.LEFT)
                else if (mBinding.frameLayout2.visibility == View.VISIBLE) {
                    // The topmost visible panel fragment gets the key first. The panel is hidden
                    // only if that fragment does not consume it.
                    val sbf =
                        supportFragmentManager.fragments.lastOrNull { it.id == R.id.leftContainer && !it.isHidden } as SplitBaseFragment<*>?

                    if (sbf != null && sbf.isVisible && sbf.handleKey(keyCode, event)) {
                    } else {
                        hideReaderPanels()
                    }
                } else if (mBinding.frameLayout4.visibility == View.VISIBLE) {
                    // Back with the bottom bar open only slides the bar away.
                    hideBottomBar()
                } else {
                    // If the scene fragment does not consume back, the two-press exit logic runs.
                    if (!currentFragment!!.handleKey(keyCode, event)) {
                        handleBackPress()
                    }
                }
            KeyEvent.KEYCODE_MENU ->
                toggleDrawer()
            else ->
                if (
                    (currentFragment != null)
                    && currentFragment.handleKey(keyCode, event)
                ) {
                    return true
                }
        }
        // Back and menu end here after being handled; only other keys consumed by the scene
        // fragment return true.
        return false
    }

    /**
     * The permission check runs only on API level 23. On other levels the download starts at once.
     */
    fun startDownload(url: String) {
        // Without the permission, the URL is parked and the user is sent to the app settings
        // dialog; onActivityResult picks the download up again.
        if (Build.VERSION.SDK_INT == 23) {
            if (!EasyPermissions.hasPermissions(this, writeStoragePermission)) {
                pendingUrl = url
                AppSettingsDialog.Builder(this)
                    .setTitle(R.string.fragment_main_permissions_title)
                    .setRationale(R.string.fragment_main_permissions_rationale)
                    .setNegativeButton(R.string.cancel)
                    .setPositiveButton(R.string.fragment_root_go).build().show()
                return
            }
        }
        // Clears any parked URL so a later settings return cannot start it a second time.
        pendingUrl = null
        ApkUpdater(this, url)
    }

    /**
     * Sorts the available width into a panel mode and stores the matching panel layout params in
     * lpOrignal. The default 0 means measure the display: width in portrait, height in landscape.
     */
    fun setContentWidth(width: Float = 0f) {
        var widthValue = width
        if (widthValue == 0f) {
            widthValue = if (DeviceUtils.isPortrait(this)) {
                DisplayUtils.getWidthDp()
            } else {
                DisplayUtils.getHeightDp()
            }
        }
        contentWidth = widthValue
        val lp = ConstraintLayout.LayoutParams(mBinding.frameLayout2.layoutParams)
        // Example with minWidth 360 and maxWidth 580: 1000 dp is at least 940, so Inline with a
        // 360 dp panel. 400 dp is at most 460, so FullScreen at 400 dp. 700 dp gives Overlay with
        // a 360 dp panel.
        if (contentWidth >= maxWidth + minWidth) {
            lp.width = DisplayUtils.dp2px(minWidth.toFloat())
            mBinding.frameLayout2.layoutParams = lp
            //非覆盖
            sceneLayoutMode = WindowMode.Inline
        } else if (contentWidth <= minWidth + 100) {
            // Too narrow for a fixed panel, so the panel spans the whole measured width.
            lp.width = DisplayUtils.dp2px(contentWidth)
            mBinding.frameLayout2.layoutParams = lp
            //不可拖动
            sceneLayoutMode = WindowMode.FullScreen
        } else {
            // Same 360 dp panel as Inline, but showFragment will lay the content under it instead
            // of beside it.
            lp.width = DisplayUtils.dp2px(minWidth.toFloat())
            mBinding.frameLayout2.layoutParams = lp

            //可拖动覆盖
            sceneLayoutMode = WindowMode.Overlay
        }
        // Kept so showFragment can undo a temporary full-width layout before showing the next
        // panel.
        lpOrignal = lp
    }

    /**
     * Null until setContentWidth first runs; showFragment skips the restore while it is null.
     */
    var lpOrignal: ConstraintLayout.LayoutParams? = null

    /**
     * Shared handler for verse picks from the panel fragments. It posts a JumpEvent for the reader
     * to navigate, then hides the panel unless it sits inline beside the text.
     */
    var fragmentEventHandler: (Int, Int, Int, String?) -> Unit =
        { bid, cid, vid, quote ->
            EventBus.getDefault().post(JumpEvent(bid, cid, vid, quote))
            if (isOverlayMode) {
                hideReaderPanels()
            }
        }

    /**
     * True for both Overlay and FullScreen, since either one covers the reading area.
     */
    val isOverlayMode: Boolean
        get() = sceneLayoutMode != WindowMode.Inline

    /**
     * Shows a fragment in the side panel and lays out the content container to suit the effective
     * mode.
     */
    fun showFragment(fragment: Fragment) {

        // Resets any widening left by an earlier call, so each panel starts from the computed
        // size.
        lpOrignal?.let { mBinding.frameLayout2.layoutParams = it }

        var mode: WindowMode = sceneLayoutMode
        // Fragments registered through addFragment always open full width. Outside FullScreen mode
        // they are widened to contentWidth just for this showing.
        if (containsFragment(fragment)) {
            if (sceneLayoutMode != WindowMode.FullScreen) {
                val lp = mBinding.frameLayout2.layoutParams
                val lp2 = ConstraintLayout.LayoutParams(lp)
                lp2.width = DisplayUtils.dp2px(contentWidth)
                mBinding.frameLayout2.layoutParams = lp2
                mode = WindowMode.FullScreen
            }
        }

        // In Inline mode the content container is constrained to leftContainer, so it sits beside
        // the panel. Otherwise it is constrained to the parent layout, and the panel lies over it.
        val constraint = ConstraintSet()
        constraint.clone(mBinding.constraintLayout)
        if (mode == WindowMode.Inline) {
            constraint.connect(R.id.container, 6, R.id.leftContainer, 7)
        } else {
            constraint.connect(R.id.container, 6, 0, 6)
        }
        constraint.applyTo(mBinding.constraintLayout)

        // The two-argument showFragment, inherited from BaseActivity, puts the fragment into
        // leftContainer before the panel frame is made visible.
        showFragment(fragment, R.id.leftContainer)
        mBinding.frameLayout2.visibility = View.VISIBLE

        // The tap-catcher only appears in Overlay mode. Inline leaves the content usable, and
        // FullScreen leaves nothing beside the panel to tap.
        mBinding.view.visibility = if (mode != WindowMode.Overlay) View.GONE else View.VISIBLE
    }

    fun closeDrawer() {
        drawerLayout?.closeDrawer(Gravity.LEFT)
    }

    /**
     * Must run before onKeyDown or toggleDrawer, which both dereference drawerLayout with !!.
     */
    fun setupDrawer() {
        val layout = findViewById<View>(R.id.drawer_layout) as DrawerLayout
        drawerLayout = layout
        val toggle = object :
            ActionBarDrawerToggle(
                this,
                layout,
                R.string.app_name,
                R.string.app_name
            ) {
            /** Called when a drawer has settled in a completely closed state.  */
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                // drawerOpened is only ever reset here in the shown code.
                if (drawerOpened) drawerOpened = false
            }

            /** Called when a drawer has settled in a completely open state.  */
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
            }

            override fun onOptionsItemSelected(item: MenuItem): Boolean {
                if (item.itemId == android.R.id.home)
                    toggleDrawer()

                return super.onOptionsItemSelected(item)
            }
        }
        drawerToggle = toggle
        // syncState is needed so the toggle matches the drawer's current state before it is
        // installed as the listener.
        toggle.syncState()
        drawerLayout!!.setDrawerListener(drawerToggle)
        // Replaces, rather than adds, so repeated setup never stacks MenuFragment copies.
        supportFragmentManager.beginTransaction()
            .replace(R.id.menuFragment, MenuFragment()).commit()
    }


    /**
     * Every showXxx panel method follows this shape. The field is filled once, by reusing an
     * instance found with findFragmentByClass or by creating one. Callbacks are wired only at that
     * moment, and later calls just pass new data and reshow it.
     */
    fun showBibleFragment(bible: BibleInfo?, bid: Int, cid: Int, vid: Int) {
        // Callbacks are attached only when the field is first filled; a reused fragment keeps
        // whatever callbacks this block gave it.
        if (bibleFragment == null) {
            bibleFragment = findFragmentByClass(
                CatalogFragment::class.java,
                R.id.leftContainer
            ) as CatalogFragment?
            bibleFragment = bibleFragment ?: CatalogFragment.newInstance()
            bibleFragment?.backCallback = hidePanels
            bibleFragment?.jumpCallback =
                { bookId, chapterId, verseId, quote ->
                    fragmentEventHandler(
                        bookId,
                        chapterId,
                        verseId,
                        quote
                    )
                }
        }
        // The book position is set before showFragment, so the fragment is told what to display
        // before the panel becomes visible.
        bibleFragment?.let {
            it.showBook(bible, bid, cid, vid)
            showFragment(it)
        }
    }

    /**
     * Unlike showBibleFragment, the lookup here passes no container id.
     */
    fun showLanguageFragment() {
        if (languageFragment == null) {
            languageFragment = findFragmentByClass(
                PlanListFragment::class.java
            ) as PlanListFragment?
                ?: PlanListFragment()
            languageFragment?.backCallback = hidePanels
            // the readings of a plan just added (or read) go to scene 3's PlanFragment
            languageFragment?.detailsCallback = { EventBus.getDefault().post(app.event.ReadPlanEvent(it)) }
        }

        languageFragment?.let { showFragment(it) }
    }

    /**
     * Reuses or creates the SelectBibleFragment and shows it in the panel; it only gets the shared
     * back callback.
     */
    fun showReaderFragment() {
        if (readerFragment == null) {
            readerFragment = findFragmentByClass(
                SelectBibleFragment::class.java,
                R.id.leftContainer
            ) as SelectBibleFragment?
                ?: SelectBibleFragment.newInstance()
            readerFragment?.backCallback = hidePanels
        }
        readerFragment?.let { showFragment(it) }
    }

    /**
     * Hides both the panel frame and the Overlay tap-catcher. The panel fragment stays in
     * leftContainer, ready for the next showFragment.
     */
    fun hideReaderPanels() {
        mBinding.frameLayout2.visibility = View.GONE
        mBinding.view.visibility = View.GONE
    }

    /**
     * Lets callers close the panel after an action only when it covers the text; an inline panel
     * stays open.
     */
    fun hideIfOverlay() {
        if (isOverlayMode) hideReaderPanels()
    }

    fun showAboutFragment() {
        if (aboutFragment == null) {
            aboutFragment =
                findFragmentByClass(QuizFragment::class.java) as QuizFragment? ?: QuizFragment()
            aboutFragment?.backCallback = hidePanels
        }
        aboutFragment?.let { showFragment(it) }
    }

    /**
     * A null page is passed on to showPage unchanged; what that selects is up to DownloadFragment.
     */
    fun showPageFragment(page: DownloadFragment.Page? = null) {
        if (pageFragment == null) {
            pageFragment = findFragmentByClass(
                DownloadFragment::class.java
            ) as DownloadFragment?
                ?: DownloadFragment()
            pageFragment?.backCallback = hidePanels
        }
        pageFragment?.let {
            it.showPage(page)
            showFragment(it)
        }
    }

    fun showSupportFragment() {
        if (supportFragment == null) {
            supportFragment = findFragmentByClass(
                TransferFragment::class.java
            ) as TransferFragment? ?: TransferFragment()
            supportFragment?.backCallback = hidePanels
        }
        supportFragment?.let { showFragment(it) }
    }

    /**
     * The field holds a FileExplorerFragment; it is refreshed on every call before being shown.
     */
    fun showStatsFragment() {
        if (statsFragment == null) {
            statsFragment = findFragmentByClass(
                FileExplorerFragment::class.java
            ) as FileExplorerFragment?
                ?: FileExplorerFragment()
            statsFragment?.backCallback = hidePanels
        }
        statsFragment?.let {
            // Runs before showing, so a reused instance displays current contents.
            it.refreshIfAdded()
            showFragment(it)
        }
    }

    /**
     * The field holds a ClassificationFragment, whose verse picks go through fragmentEventHandler.
     */
    fun showBookmarkFragment() {
        if (bookmarkFragment == null) {
            bookmarkFragment = findFragmentByClass(
                ClassificationFragment::class.java
            ) as ClassificationFragment? ?: ClassificationFragment()
            bookmarkFragment?.backCallback = hidePanels
            bookmarkFragment?.verseCallback =
                { bookId, chapterId, verseId, quote ->
                    fragmentEventHandler(
                        bookId,
                        chapterId,
                        verseId,
                        quote
                    )
                }
        }
        bookmarkFragment?.let { showFragment(it) }
    }

    /**
     * The field holds a BookmarkFragment. A clicked History entry jumps to its book, chapter and
     * verse, with its tag passed as the quote.
     */
    fun showHistoryFragment() {
        if (historyFragment == null) {
            historyFragment = findFragmentByClass(
                BookmarkFragment::class.java
            ) as BookmarkFragment? ?: BookmarkFragment()
            historyFragment?.backCallback = hidePanels
            historyFragment?.historyClickListener =
                { his: History ->
                    fragmentEventHandler(
                        his.bookId,
                        his.chapterId,
                        his.verseId,
                        his.tag
                    )
                }
        }
        historyFragment?.let { showFragment(it) }
    }

    /**
     * Reuses or creates the DictionaryFragment and always runs the search. With showAlert true the
     * panel is not opened by this method.
     */
    fun showSearchFragment(key: String?, showAlert: Boolean = false) {
        if (dictionaryFragment == null) {
            dictionaryFragment = findFragmentByClass(
                DictionaryFragment::class.java
            ) as DictionaryFragment? ?: DictionaryFragment()
            dictionaryFragment?.backCallback = hidePanels
        }

        dictionaryFragment?.let {
            it.searchWord(key, showAlert)
            if (!showAlert)
                showFragment(it)
        }
    }

    fun showMessageFragment() {
        if (messageFragment == null) {
            messageFragment = findFragmentByClass(
                GoldenwordsFragment::class.java
            ) as GoldenwordsFragment? ?: GoldenwordsFragment()
            messageFragment?.backCallback = hidePanels
            messageFragment?.callback = { bookId, chapterId, verseId, quote ->
                fragmentEventHandler(
                    bookId,
                    chapterId,
                    verseId,
                    quote
                )
            }
        }
        messageFragment?.let { showFragment(it) }
    }


    fun showSettingsFragment() {
        if (settingsFragment == null) {
            settingsFragment = findFragmentByClass(
                SettingsFragment::class.java
            ) as SettingsFragment? ?: SettingsFragment()
            settingsFragment?.backCallback = hidePanels
        }
        settingsFragment?.let { showFragment(it) }
    }

    /**
     * The field holds a LoginFragment, shown with the shared back callback.
     */
    fun showNotesFragment() {
        if (notesFragment == null) {
            notesFragment = findFragmentByClass(
                LoginFragment::class.java
            ) as LoginFragment? ?: LoginFragment()
            notesFragment?.backCallback = hidePanels
        }
        notesFragment?.let { showFragment(it) }
    }

    fun showPlanFragment() {
        if (planFragment == null) {
            planFragment = findFragmentByClass(
                SearchFragment::class.java
            ) as SearchFragment? ?: SearchFragment()
            planFragment?.backCallback = hidePanels
            planFragment?.verseSelectedCallback = { bookId, chapterId, verseId, quote ->
                fragmentEventHandler(
                    bookId,
                    chapterId,
                    verseId,
                    quote
                )
            }
        }
        planFragment?.let { showFragment(it) }
    }

    /**
     * The content is loaded before showing; isUrl tells loadContent whether data is a URL or the
     * content itself.
     */
    fun showHtmlFragment(name: String, data: String, isUrl: Boolean) {
        if (resourceFragment == null) {
            resourceFragment = findFragmentByClass(
                HtmlFragment::class.java
            ) as HtmlFragment? ?: HtmlFragment()
            resourceFragment?.backCallback = hidePanels
        }
        resourceFragment?.let {
            it.loadContent(name, data, isUrl)
            showFragment(it)
        }
    }

    /**
     * Search parameters are updated on each call, while the verse callback is attached only once
     * at creation.
     */
    fun showOriginalRelatedFragment(bibleInfo: BibleInfo?, code: String, isOT: Boolean) {
        if (bibleSelectFragment == null) {
            bibleSelectFragment = findFragmentByClass(
                OriginalRelatedFragment::class.java
            ) as OriginalRelatedFragment? ?: OriginalRelatedFragment()
            bibleSelectFragment?.backCallback = hidePanels
            bibleSelectFragment?.onVerseSelected = { bookId, chapterId, verseId, quote ->
                fragmentEventHandler(
                    bookId,
                    chapterId,
                    verseId,
                    quote
                )
            }
        }
        bibleSelectFragment?.let {
            it.updateSearch(bibleInfo, code, isOT)
            showFragment(it)
        }
    }

    fun showBibleInfo(bibleInfo: BibleInfo?, code: String?, isOT: Boolean) {
    }

    /**
     * The chapter is loaded on every call, including for a reused fragment, before it is shown.
     */
    fun showNotePage(bid: Int, cid: Int) {
        if (notePageFragment == null) {
            notePageFragment = findFragmentByClass(
                NoteListFragment::class.java
            ) as NoteListFragment? ?: NoteListFragment()
            notePageFragment?.backCallback = hidePanels
        }
        notePageFragment?.let {
            it.showChapter(bid, cid)
            showFragment(it)
        }
    }

    /**
     * Either route leaves notePageFragment set and showing the chapter. Only after that is
     * scrollToNote called with the id, which may be null.
     */
    fun showNoteAt(bid: Int, cid: Int, noteId: String?) {
        if (notePageFragment != null) {
            notePageFragment?.showChapter(bid, cid)
            showFragment(notePageFragment as Fragment)
        } else {
            showNotePage(bid, cid)
        }
        notePageFragment?.scrollToNote(noteId)
    }

    /**
     * Reloads the note list only when it exists and is visible; otherwise the next showNotePage
     * call loads the chapter.
     */
    fun refreshNote(bid: Int, cid: Int) {
        if (notePageFragment != null && notePageFragment?.isVisible!!) {
            notePageFragment?.showChapter(bid, cid)
        }
    }

    /**
     * Shares noteEditFragment and its back callback with showScripture. Whichever of the two runs
     * first creates the fragment and installs the callback.
     */
    fun showNoteEdit(note: Note?, isEdit: Boolean) {
        if (noteEditFragment == null) {
            noteEditFragment =
                findFragmentByClass(NoteFragment::class.java) as NoteFragment? ?: NoteFragment.newInstance()
            // Closes the panel. If the edit was opened through editNote or showNewNote, it returns
            // to the note list and clears the flag, so the next back just closes.
            noteEditFragment?.backCallback = {
                // 在回调中实现返回逻辑
                hideReaderPanels()

                // 如果设置了返回标志，则跳转回笔记页面
                if (noteEditFragment!!.backToList) {
                    // Expects notePageFragment to have been created already.
                    showFragment(notePageFragment!!)
                    noteEditFragment!!.backToList = false
                }
            }
        }
        noteEditFragment?.let {
            it.render(note, isEdit)
            showFragment(it)
        }
    }

    /**
     * Opens the note editor with the given scripture text, using the same lazy creation and back
     * callback as showNoteEdit.
     */
    fun showScripture(scriptureString: String) {
        if (noteEditFragment == null) {
            noteEditFragment =
                findFragmentByClass(NoteFragment::class.java) as NoteFragment? ?: NoteFragment.newInstance()
            noteEditFragment?.backCallback = {
                // 在回调中实现返回逻辑
                hideReaderPanels()

                // 如果设置了返回标志，则跳转回笔记页面
                if (noteEditFragment!!.backToList) {
                    showFragment(notePageFragment!!)
                    noteEditFragment!!.backToList = false
                }
            }
        }
        noteEditFragment?.let {
            it.setScripture(scriptureString)
            showFragment(it)
        }
    }

    /**
     * Reshows the editor in its current state, if it has been created.
     */
    fun refreshNoteEdit() {
        noteEditFragment?.let { showFragment(it) }
    }

    /**
     * fromScripture is passed on as showNoteEdit's isEdit flag.
     */
    fun editNote(note: Note?, fromScripture: Boolean) {
        showNoteEdit(note, fromScripture)
        // Set after showing, so this editor's back returns to the note list instead of just
        // closing.
        noteEditFragment?.backToList = true
    }

    /**
     * An empty scripture string starts a blank note; back then returns to the note list.
     */
    fun showNewNote() {
        showScripture("")
        noteEditFragment?.backToList = true
    }

    /**
     * Registering a fragment here makes showFragment always open it at full content width;
     * duplicates are not added.
     */
    fun addFragment(fragment: Fragment) {
        if (!openFragments.contains(fragment)) {
            openFragments.add(fragment)
        }
    }

    /**
     * Removes a registration made by addFragment; an unregistered fragment is ignored.
     */
    fun removeFragment(fragment: Fragment) {
        if (openFragments.contains(fragment)) {
            openFragments.remove(fragment)
        }
    }

    /**
     * Read by showFragment to decide whether to widen the panel.
     */
    fun containsFragment(fragment: Fragment): Boolean {
        return openFragments.contains(fragment)
    }

    fun showThemeFragment() {
        if (themeFragment == null) {
            themeFragment =
                findFragmentByClass(FileManagerFragment::class.java) as FileManagerFragment? ?: FileManagerFragment()
            themeFragment?.backCallback = hidePanels
        }
        themeFragment?.let { showFragment(it) }
    }

    fun showHelpFragment() {
        if (helpFragment == null) {
            helpFragment =
                findFragmentByClass(
                    ShareFragment::class.java
                ) as ShareFragment? ?: ShareFragment()
            helpFragment?.backCallback = hidePanels
        }
        helpFragment?.let { showFragment(it) }
    }

    /**
     * A Vector, so its individual add, remove and contains calls are synchronized.
     */
    private val openFragments: MutableList<Fragment> = Vector()

    /**
     * Decides whether to show a timed promotion button from the "ButtonInfo" config. It returns
     * false at any unmet condition. It returns true once those checks pass, even if url is empty
     * or an exception occurs, and true makes runStartupChecks skip its other prompts.
     */
    fun showPromotion(): Boolean {
        // Offline, or with empty config, it returns false, so the other startup checks run
        // instead.
        if (!NetworkUtils.isConnected()) return false
        val config: String = OnlineConfig.getConfig("ButtonInfo")
        if (TextUtils.isEmpty(config)) return false

        try {
            // 获取配置数据 ==============================
            val jsonObj = JSONObject(config)
            // 判断是否vip
            val hideVip = if (jsonObj.has("viphidden")) jsonObj.getBoolean("viphidden") else true
            // Limits default to 99 shows per day and 99 in total for each id.
            val dayCount = if (jsonObj.has("count")) jsonObj.getInt("count") else 99
            val totalCount = if (jsonObj.has("totalcount")) jsonObj.getInt("totalcount") else 99
            // Returns early for VIP users when viphidden is true (the default).
            if (hideVip && App.isVip()) return false
            // 检测安装是否超过$day天
            if (jsonObj.has("day")) {
                // The app must have been installed at least day days. An install time that cannot
                // be parsed skips this test.
                val day = jsonObj.getInt("day")
                val installDate = DateUtils.parseDateTime(App.installTime)
                if (installDate != null) {
                    val diff = DateUtils.diffDays(Date(), installDate)
                    if (diff < day) return false
                }
            }
            // 检测时间是否在$begin和$end之间
            val begin = jsonObj.getString("begin")
            // begin and end are required. A missing or unparsable value throws, which is caught
            // below and still ends in a true result.
            val beginDate = DateUtils.parseDate(begin, "yyyy-MM-dd")!!
            val end = jsonObj.getString("end")
            val endDate = DateUtils.parseDate(end, "yyyy-MM-dd")!!

            val currentDate = Date()
            // The window includes begin and excludes end. With begin and end one day apart, only
            // the first of those days qualifies.
            if (currentDate.time < beginDate.time || currentDate.time >= endDate.time) return false

            // 检测截止期限
            val deadline = jsonObj.optString("deadline")
            // Optional. Installs made after the deadline never see the button; an unparsable
            // install time is treated as now.
            val deadlineDate = DateUtils.parseDate(deadline, "yyyy-MM-dd")
            if (deadlineDate != null) {
                val installDate =
                    DateUtils.parseDateTime(App.installTime) ?: Date()
                if (deadlineDate < installDate) return false
            }

            // Total shows are counted per promotion id. A missing id shares the counter key
            // "ShowButtonTotal".
            val id = if (jsonObj.has("id")) jsonObj.getString("id") else ""
            // The daily counter key carries today's date as yyyyMMdd, so the count starts at zero
            // each new day.
            val nowStr = "ShowButton" + DateUtils.formatDate(Date(), "yyyyMMdd")
            val totalStr = "ShowButtonTotal$id"
            // 从temp.xml文件中读取
            val times = SharedPrefsHelper.readInt("temp", nowStr, 0)
            // Example: with count 2, the third check on the same day stops here.
            if (times >= dayCount) return false

            val totalTimes = SharedPrefsHelper.readInt("temp", totalStr, 0)
            if (totalTimes >= totalCount) return false

            val showtime = jsonObj.getInt("showtime")
            val title = jsonObj.getString("title")
            val url = jsonObj.getString("url")

            // Both counters are raised only when a button will actually appear, and before it is
            // shown.
            if (!TextUtils.isEmpty(url)) {
                // 设置按钮文案 显示

                SharedPrefsHelper.writeInt("temp", nowStr, times + 1)
                SharedPrefsHelper.writeInt("temp", totalStr, totalTimes + 1)

                // showtime is in seconds; for example, 8 makes the Handler hide the button after
                // 8000 ms.
                val payButton = findViewById<View>(R.id.btnPayInfo) as Button
                ThemeColors.applyBackground(payButton)
                payButton.text = title
                payButton.visibility = View.VISIBLE
                payButton.setOnClickListener { v -> openUrl(url, this, v) }
                // 设置按钮隐藏
                Handler().postDelayed({ hidePayButton(payButton) }, (showtime * 1000).toLong())
            }
        } catch (e: Exception) {
            // A parsing or lookup failure is only logged, and the method still returns true.
            ErrorLogger.log(e, StringBuilder("ButtonInfo:"), AppLog)
        }

        // Reached on success, on an empty url and after a caught exception alike.
        return true
    }

    /**
     * Shows at most one dialog from the "Message" config array, and only when OldMessageEnabled is
     * not "false". The shown ids are kept as a comma-joined string in the "Bible" preferences
     * under "MsgId".
     */
    fun showOldMessages() {
        try {
            // The default "false" means this feature stays off unless the remote config turns it
            // on.
            val enabled = OnlineConfig.getConfig("OldMessageEnabled", "false")
            if (enabled == "false") return
            val config: String = OnlineConfig.getConfig("Message")
            if (TextUtils.isEmpty(config)) return
            val jsonObj = JSONArray(config)
            for (i in 0 until jsonObj.length()) {
                val jo = jsonObj.getJSONObject(i)
                val id = jo.getString("id")
                val packageName = jo.getString("package")
                val url = jo.getString("url")
                val button = jo.getString("button")
                val title = jo.getString("title")
                val info = jo.getString("msg")
                jo.optString("name")
                val enable = jo.getBoolean("enabled")

                // The stored list grows as ",a,b"; splitting on commas yields a leading empty
                // entry besides the real ids.
                val msgIds = SharedPrefsHelper.readString("Bible", "MsgId", "")
                // Only enabled entries whose id is not yet recorded are candidates; the first one
                // that passes wins.
                if (enable && !msgIds.split(",").contains(id)) {
                    // 检测是否安装
                    if (!TextUtils.isEmpty(packageName) && PackageUtils.isInstalled(this, packageName)) {
                        // An entry is skipped but not recorded while its package is installed, so
                        // it is checked again on later runs.
                        continue
                    }
                    // The id is recorded before the dialog opens, so this message is never offered
                    // again, even if the dialog is dismissed.
                    SharedPrefsHelper.writeString("Bible", "MsgId", "$msgIds,$id")
                    // 弹出对话框
                    if (TextUtils.isEmpty(button)) {
                        // 没有按钮
                        AlertMessageDialog.showWithBackground(this, title, info)
                    } else {
                        // 有按钮
                        AlertMessageDialog.showWithBackground(
                            this, title, info, null,
                            mutableListOf(button, "关闭")
                        ) { which: Int ->
                            if (which == 0) {
                                try {
                                    startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                                } catch (e: Exception) {
                                }
                            }
                            true
                        }
                    }
                    // Stops after the first message shown; later entries wait for another run.
                    break
                }
            }
        } catch (e: java.lang.Exception) {
            ErrorLogger.log(e, StringBuilder("showMessage:"), AppLog)
        }
    }

    /**
     * Like showOldMessages, but reads "MessageEx" and records ids under "MsgIdEx". Entries are
     * filtered by version, SDK, install date window, device umid and installed package. At most
     * one dialog appears per call.
     */
    fun showNewMessages() {
        try {
            val config: String = OnlineConfig.getConfig("MessageEx")
            if (TextUtils.isEmpty(config)) return
            val jsonObj = JSONArray(config)
            for (i in 0 until jsonObj.length()) {
                val jo = jsonObj.getJSONObject(i)
                val id = jo.getString("id")
                val packageName = jo.getString("package")
                val url = jo.optString("url", "")
                val button = jo.optString("button", "")
                val title = jo.getString("title")
                val info = jo.getString("msg")

                val enable = jo.getBoolean("enabled")

                val msgIds = SharedPrefsHelper.readString("Bible", "MsgIdEx", "")
                // An entry with an empty id is never treated as already shown, so it can appear on
                // every run.
                if (!enable || id.isNotEmpty() && msgIds.split(",").contains(id)) {
                    continue
                }

                // 最小版本号
                val minVersion = jo.optInt("minVer", 0)
                // 最大版本号
                val maxVersion = jo.optInt("maxVer", 0)
                // 检测版本号
                val verCode = PackageUtils.getVersionCode(this)
                // 该版本需要更新到$minVersion
                if (verCode < minVersion) continue

                // 该版本需要降级到$maxVersion
                if (maxVersion in 1 until verCode) continue

                // 最小sdk
                val minSdk = jo.optInt("minSdk", 0)
                // 最大sdk
                val maxSdk = jo.optInt("maxSdk", 0)
                // 检测sdk
                val sdk = DeviceUtils.getSdkVersion()
                // minVer/maxVer and minSdk/maxSdk use the same rule: a value of 0 means no bound.
                // Example: maxSdk 28 on SDK 30 skips the entry, while maxSdk 0 never does. The
                // version checks above work the same way.
                if (sdk < minSdk) continue

                if (maxSdk in 1 until sdk) continue

                // 最早时间
                val begin = jo.optString("begin", "2010-05-05 00:00:00")
                // 最晚时间
                val end = jo.optString("end", "2099-01-01 00:00:00")
                // The window is tested against the install date, not today. If begin or end cannot
                // be parsed, the current time is used in its place.
                val beginDate = DateUtils.parseDateTime(begin) ?: Date()
                val endDate = DateUtils.parseDateTime(end) ?: Date()
                val installDate = DateUtils.parseDateTime(App.installTime)
                    ?: Date()
                if (installDate < beginDate || installDate > endDate) continue

                // umids is tested as a case-insensitive substring against this device's umid. An
                // empty list places no limit.
                val umids = jo.optString("umids", "")
                val umid = UMConfigure.getUMIDString(this)
                AppLog.verbose("umid:$umid")
                if (umids.isNotEmpty() && !umids.contains(umid, ignoreCase = true)) {
                    continue
                }

                // 检测是否安装
                if (!TextUtils.isEmpty(packageName) && PackageUtils.isInstalled(
                        this,
                        packageName
                    )
                ) {
                    continue
                }
                // The id is saved only after every filter passes, so a filtered-out entry is
                // checked again next time.
                SharedPrefsHelper.writeString("Bible", "MsgIdEx", "$msgIds,$id")
                // 弹出对话框
                if (TextUtils.isEmpty(button)) {
                    // 没有按钮
                    AlertMessageDialog.showWithBackground(this, title, info)
                } else {
                    // 有按钮
                    AlertMessageDialog.showWithBackground(
                        this, title, info, null,
                        mutableListOf(button, "关闭")
                    ) { which: Int ->
                        if (which == 0 && url.isNotEmpty()) {
                            try {
                                startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                            } catch (e: Exception) {
                            }
                        }
                        true
                    }
                }
                // Ends after one dialog, even if more entries would qualify.
                break
            }
        } catch (e: java.lang.Exception) {
            ErrorLogger.log(e, StringBuilder("showMessageEx:"), AppLog)
        }
    }

    /**
     * Offers a test build from the "TestInfo" config. The build number max must exceed the
     * installed version code. The user must be in scope: listed by version name, or allowed by
     * AppSettings.TestEnabled. The offer stops once the user has ignored that max.
     */
    fun checkTestVersion() {
        if (!NetworkUtils.isConnected()) return
        val config: String = OnlineConfig.getConfig("TestInfo")
        AppLog.verbose(config)
        if (TextUtils.isEmpty(config)) return
        try {
            val jo = JSONObject(config)

            var max = jo.getInt("max")
            var url = jo.getString("url")
            val versions = jo.optString("versions")
            // A missing versions value gives "", which splits into a single empty name; no real
            // version name matches that.
            val vers = versions.split(",").toTypedArray()
            var info = jo.getString("info")
            //最小sdk
            val sdk = DeviceUtils.getSdkVersion()
            val minSdk = jo.optInt("minSdk")
            if (sdk < minSdk) {
                return
            }

            //判断测试版本
            val verCode = PackageUtils.getVersionCode(this)
            // Example: max 205 with installed code 205 returns here; only a strictly higher build
            // is offered.
            if (max <= verCode) {
                return
            }
            val fixed = jo.optBoolean("fixed", false)
            // With fixed on, a non-empty version list is the only gate. Without a list, only
            // TestEnabled users qualify. With fixed off, either a listed version name or
            // TestEnabled is enough.
            if (fixed) {
                //强制测试
                if (versions.isNotEmpty()) {
                    //匹配版本号
                    val ver = PackageUtils.getVersionName(this)
                    if (!vers.contains(ver)) {
                        return
                    }
                } else {
                    //非指定用户退出
                    if (!AppSettings.TestEnabled) {
                        return
                    }
                }
            } else {
                //普通测试
                //非指定用户或配置用户退出
                if (!vers.contains(PackageUtils.getVersionName(this)) && !AppSettings.TestEnabled) {
                    return
                }
            }

            //检测是否忽略此版本
            var ifNoreTip = "ignoretest" + max
            // The ignore flag is stored per max value, so a newer test build is offered again.
            var isIgnore: Boolean = SharedPrefsHelper.readBoolean("temp", ifNoreTip, false)
            if (isIgnore) {
                return
            }

            // Choice 0 stores the ignore flag, 1 starts the download through startDownload, and 2
            // only closes.
            AlertMessageDialog.showWithBackground(this, "发现新版本", info, null,
                mutableListOf("忽略此版本", "下载更新", "关闭")
            ) { which: Int ->
                when (which) {
                    0 -> SharedPrefsHelper.writeBoolean("temp", ifNoreTip, true)
                    1 -> startDownload(url)
                }
                true
            }
        } catch (e: java.lang.Exception) {
            ErrorLogger.log(e, StringBuilder("ButtonInfo:"), AppLog)
        }
    }

    /**
     * Offers a release update from "UpdateInfo". The code must exceed the installed version code
     * and must not be ignored. The SDK must meet minSdk. The app must be at least delay days old.
     * The random schedule then decides whether this run may show the dialog.
     */
    fun checkUpdate() {
        if (!NetworkUtils.isConnected()) return

        val config: String = OnlineConfig.getConfig("UpdateInfo")
        AppLog.verbose(config)
        if (TextUtils.isEmpty(config)) return
        try {
            val jo = JSONObject(config)

            val code = jo.getInt("code")
            val random = jo.getString("random")
            var url = jo.getString("url")
            val version = jo.getString("version")
            var info = jo.getString("info")
            //判断版本
            val verCode = PackageUtils.getVersionCode(this)
            // Example: code 310 with installed 310 returns here; only a higher code counts.
            if (code <= verCode) return
            //检测是否忽略此版本
            var ifNoreTip = "ignore" + code
            // The ignore flag is keyed by the offered code, so declining one release does not hide
            // a later one.
            var isIgnore = SharedPrefsHelper.readBoolean("temp", ifNoreTip, false)
            if (isIgnore) return

            //最小sdk
            val sdk = DeviceUtils.getSdkVersion()
            val minSdk = jo.optInt("minSdk")
            // optInt returns 0 when minSdk is missing, which never blocks.
            if (sdk < minSdk) return

            //是否已经安装超过$delay天
            val delay = jo.optInt("delay", 10)

            val installDate = DateUtils.parseDateTime(App.installTime) ?: Date()
            val diff = DateUtils.diffDays(Date(), installDate)
            // delay defaults to 10 days. An unparsable install time is treated as now, which gives
            // 0 days.
            if (diff < delay) return

            val calendar = Calendar.getInstance()
            // 范例随机字符串："8h25%12h50%17h75%"
            val p = Pattern.compile("""(\d+)h(\d+)%""")
            // Each "<hour>h<percent>%" pair is tried in order, for example "8h25%12h50%17h75%".
            val m = p.matcher(random)
            // The first pair whose hour is not yet past gives a percent-chance roll. A failed roll
            // ends the method; a passed roll goes to the dialog. If every hour is already past, or
            // no pair matches, the loop ends and the dialog is shown.
            while (m.find()) {
                val h = m.group(1)!!.toInt()
                val percent = m.group(2)!!.toInt()
                //转换成24小时制
                var current = if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
                    calendar.get(Calendar.HOUR)
                } else {
                    (calendar.get(Calendar.HOUR) + 12)
                }
                //当前时间大于指定时间跳过
                if (current > h) {
                    // Example: at 10 with the sample string, 8h is passed over and 12h decides
                    // with a 50% chance.
                    continue
                }
                // 使用100以内的随机数
                val n = Random().nextInt(100)
                // n is from 0 to 99, so a percent of 50 lets n 0–49 through to the dialog.
                AppLog.verbose("checkUpdate h:$h c:$current r:$n p:$percent")
                //随机数不小于概率则退出
                if (n >= percent) {
                    // Returns without the dialog; a later run can roll again.
                    return
                }
                // Only the first hour still ahead counts; later pairs are not rolled.
                break
            }

            // Same choices as the test build dialog: 0 ignores this code, 1 downloads, 2 closes.
            AlertMessageDialog.showWithBackground(this, "发现新版本" + version, info, null,
                mutableListOf("忽略此版本", "下载更新", "关闭")
            ) { which: Int ->
                when (which) {
                    0 -> SharedPrefsHelper.writeBoolean("temp", ifNoreTip, true)
                    1 -> startDownload(url)
                }
                true
            }
        } catch (e: java.lang.Exception) {
            ErrorLogger.log(e, StringBuilder("ButtonInfo:"), AppLog)
        }
    }

    fun onDataReady() {

    }

    /**
     * Maps AppSettings.OrientationType 1 to landscape and 2 to portrait; any other value follows
     * the user's setting.
     */
    private fun applyOrientationSetting() {
        requestedOrientation = when (AppSettings.OrientationType) {
            1 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            2 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else -> ActivityInfo.SCREEN_ORIENTATION_USER
        }
    }

    /**
     * Depends on setupDrawer having set drawerLayout.
     */
    fun toggleDrawer() {
        if (drawerLayout!!.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout!!.closeDrawer(Gravity.LEFT)
        } else {
            drawerLayout!!.openDrawer(Gravity.LEFT)
        }
    }

    // region scenes
    fun switchScene(mode: Int) {

        // Scene 1 reuses mainFragment. Scenes 2 and 3 create their fragment on first use and reuse
        // it afterwards.
        when (mode) {
            1 -> {
                showFragment(mainFragment, R.id.container)
            }
            2 -> {
                if (sceneTwoFragment == null) {
                    sceneTwoFragment = SpiritualFragment()
                }
                showFragment(sceneTwoFragment!!, R.id.container)
            }
            3 -> {
                if (sceneThreeFragment == null) {
                    sceneThreeFragment = PlanFragment()
                }
                showFragment(sceneThreeFragment!!, R.id.container)
            }
        }
        // Saved for any mode value, even one that matched no branch, and it persists through the
        // Preference delegate.
        currentScene = mode

    }

    /**
     * Moves between scenes 1 and 2 only; from scene 3 it goes to scene 1.
     */
    fun toggleScene() {

        if (currentScene == 1) {
            switchScene(2)
        } else {
            switchScene(1)
        }
    }


    /**
     * fileName arrives URL-encoded and is decoded as UTF-8 first. A decoding failure is logged,
     * and no image is shown.
     */
    fun openImage(fileName: String) {
        try {
            val decodedUrl = URLDecoder.decode(fileName, "UTF-8")
            ImageFragment.show(this, decodedUrl)
        } catch (e: Exception) {
            AppLog.errorWithException("ImageActivity decode", e)
        }
    }


    /**
     * Exit needs two back presses within two seconds. The first posts SavePosition so the reading
     * position is kept, records the time and shows a toast.
     */
    fun handleBackPress() {
        val now = TimeUtils.now()
        // Example: presses at 0 ms and 1500 ms exit. Presses at 0 and 2500 ms only repeat the
        // toast and restart the window.
        if (now - lastBackPressTime.time > 2 * 1000) {
            EventBus.getDefault().post(NotifyEvent(NotifyAction.SavePosition))
            lastBackPressTime = Date()
            Toast.makeText(applicationContext, "再按一次退出程序", Toast.LENGTH_SHORT).show()
        } else {
            finish()
            // The process is killed one second after finish, which gives the activity time to
            // finish first.
            ThreadUtils.postDelayed(1000, forceExit)
        }
    }

    /**
     * The animation is attached before the bar is made visible, so it slides in from the bottom.
     */
    fun showBottomBar() {
        val animation =
            AnimationUtils.loadAnimation(this, R.anim.bottom_in)
        mBinding.frameLayout4.animation = animation
        mBinding.frameLayout4.visibility = View.VISIBLE
    }

    /**
     * The animation only runs when the bar is actually visible, so repeated calls do nothing.
     */
    fun hideBottomBar() {
        if (mBinding.frameLayout4.visibility == View.VISIBLE) {
            val animation =
                AnimationUtils.loadAnimation(this, R.anim.bottom_out)
            mBinding.frameLayout4.animation = animation
            mBinding.frameLayout4.visibility = View.GONE
        }
    }

    /**
     * Sends feedback labelled with app version, device brand, model and Android release. A chat
     * route is used when any of three chat-app packages is installed, a "kfqq2" contact is set and
     * the config deadline is after the install date. Otherwise it falls back to an email chooser.
     */
    fun sendFeedback() {
        val qq = OnlineConfig.getConfig("kfqq2", "none")
        var text = String.format(
            "bible %s %s %s Android %s",
            PackageUtils.getVersionName(this),
            Build.BRAND, Build.MODEL, Build.VERSION.RELEASE
        )
        var installDate = DateUtils.parseDateTime(App.installTime) ?: Date()
        // valid is true only when the configured deadline is strictly later than the install date;
        // an unparsable install time counts as now.
        var valid = OnlineConfig.getDeadline().compareTo(installDate) > 0
        if ((PackageUtils.isInstalled(this, "com.tencent.mobileqq")
                    || PackageUtils.isInstalled(this, "com.tencent.tim")
                    || PackageUtils.isInstalled(this, "com.tencent.qqlite"))
            && "none" != qq && valid
        ) {
            // openQqChat returning false leaves only a toast; the email route is not tried.
            if (!QqUtils.openQqChat(this, qq, text)) {
                ToastUtils.showShort("无法发送消息")
            }
        } else {
            // An empty "email" config falls back to a fixed address.
            var email = OnlineConfig.getConfig("email")
            if (TextUtils.isEmpty(email)) {
                email = "feedback@bible.example"
            }

            // SENDTO with a bare "mailto:" URI keeps the chooser to email apps; the address
            // travels in EXTRA_EMAIL.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                putExtra(Intent.EXTRA_TEXT, text)
                putExtra(Intent.EXTRA_SUBJECT, "精读圣经反馈")
            }
            startActivity(Intent.createChooser(intent, "请选择邮件发送软件"))

        }
    }

    /**
     * Runs on the main thread so the dialog can be shown. The delete choice is handled by
     * DeleteEntryAction with the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDbErrorEvent(event: DbErrorEvent) {
        AlertMessageDialog.show(
            this, "出现问题", "${event.name} 数据有问题，是否删除？",
            listOf("删除", "取消"),
            DeleteEntryAction(event)
        )
    }

    /**
     * Only CheckTestVersion is acted on; other notify actions are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyEvent(event: NotifyEvent) {
        if (event.type == NotifyAction.CheckTestVersion) {
            checkTestVersion()
        }
    }

    /**
     * Shows the first block of the bundled update.txt once per version name, then clears the flag
     * so it stays hidden until the version name changes.
     */
    fun showVersionNotes() {
        var versionName = ""
        try {
            val pi = packageManager.getPackageInfo("com.cz.bible2", 0)
            versionName = pi.versionName           // 版本名
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            versionName = ""
        }

        // The flag defaults to true, so a version name not seen before shows the notes.
        val ifNoreTip = SharedPrefsHelper.readBoolean("bible", "ver$versionName", true)

        if (ifNoreTip) {
            // Blocks in update.txt are separated by a blank line; only the first block is shown,
            // and an empty one shows nothing.
            val text = FileUtils.readAssetText(this, "update.txt").split("\n\n")[0]
            if (!TextUtils.isEmpty(text)) {
                AlertMessageDialog.show(this, "版本记录", text)
            }

            // Cleared even when the text was empty, so this version never checks again.
            SharedPrefsHelper.writeBoolean("bible", "ver$versionName", false)
        }
    }
}
