/*
 * Drives a loading screen. The first init block posts a background color, the version name, a
 * home-page title and one random HTML tip from an asset list as LiveData. initialize() loads the
 * reader's script and style text on the caller's thread. It then, on an IO coroutine, prepares
 * folders, tries auto-login, clears search state, refreshes bundled databases from assets and
 * reloads favorites, history and notes. Online sync is started without being awaited. The callback
 * runs on the main thread after at least 200 ms, once App.isProtocolShowed is true.
 */
package com.cz.bible2.ui.load

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.lifecycle.MutableLiveData
import app.util.PathUtils
import app.sync.BibleLoader
import app.sync.GlobalLoader
import app.sync.GoldenwordsManager
import app.sync.HistoryRepository
import app.sync.NoteRepository
import app.util.AppLog
import app.util.FileUtils
import app.util.NetworkUtils
import app.util.PackageUtils
import app.util.SharedPrefsHelper
import app.util2.AppSettings
import app.util2.FavoriteStore
import app.util2.ReaderTheme
import app.util2.ThemeColors
import app.util2.TimeUtils
import com.cz.base.BaseViewModel
import com.cz.bible2.App
import com.cz.bible2.model.entity.BibleInfo
import com.cz.bible2.model.entity.Verse
import com.cz.bible2.ui.login.LoginViewModel
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt
import ui.search.SearchFragment

class LoadViewModel : BaseViewModel(){
    val background = MutableLiveData<ColorDrawable>()

    val title = MutableLiveData<String>()

    val subtitle = MutableLiveData<String>()

    val tip = MutableLiveData<Spanned>()

    init{
        launch {
            val tips = FileUtils.readAssetLines(App.context, "load.txt")

            background.postValue(ColorDrawable(ThemeColors.currentBackground))
            title.postValue(PackageUtils.getVersionName(App.context))
            subtitle.postValue(App.context.getString(com.cz.bible2.R.string.home_page))
            if(tips.isNotEmpty()){
                if (Build.VERSION.SDK_INT >= 24) {
                    // Math.random() is below 1, so the index stays within 0..size-1. Truncating
                    // gives each tip an equal share, and a single tip always gives
                    // index 0.
                    tip.postValue(Html.fromHtml(tips[(Math.random() * tips.size).toInt()], Html.FROM_HTML_MODE_LEGACY))

                }
                else{
                    // Below API 24 the one-argument fromHtml is used, with the same random pick as
                    // above.
                    tip.postValue(Html.fromHtml(tips[(Math.random() * tips.size).toInt()]))
                }
            }
        }
    }

    /**
     * If the configured root folder is missing, the root switches to the app-specific external
     * folder; if getExternalFilesDir returns null the old root stays. Failures in either step are
     * only logged, so loading goes on.
     */
    private fun createDataDirectories() {
        try {
            val file = File(AppSettings.Root)
            if(!file.exists()){
                val ex = context.getExternalFilesDir("精读圣经")
                if(ex != null){
                    val path = ex.absolutePath
                    AppSettings.Root = path
                    AppLog.verbose("root:" + AppSettings.Root)
                }
            }
        }
        catch(ex: Exception){
            AppLog.errorWithException("create root", ex)
        }
        try{
            // A .nomedia file in the shared folder tells the Android media scanner to skip that
            // folder's files.
            val path = App.sharePicturePath + File.separator + ".nomedia"
            AppLog.verbose(path)
            val file = File(path)
            if(!file.exists()){
                file.createNewFile()
                AppLog.verbose("create nomedia file:" + path)
            }
        }
        catch(ex: Exception){
            AppLog.error("create nomedia file failed:" + ex.message)
        }
    }


    /**
     * Clears the shared Verse keyword list and the search fragment's static query and results, so
     * a new session starts with no search state.
     */
    private fun resetKeyWords(){
        Verse.keyWords = null
        SearchFragment.searchKeyword = ""
        SearchFragment.searchResults.clear()
    }




    private fun copyCbolDatabase() {
        // Copies when cbol.db is in neither orig folder or the stored CBOLVer is below 20210819. A
        // first run reads the default 0 and copies. Storing the version afterwards makes later
        // starts skip the copy.
        if (!existsInAnyDir("orig", "cbol.db") || SharedPrefsHelper.readInt("Inner", "CBOLVer", 0) < 20210819) {
            val dir = App.sharePicturePath + File.separator + "orig"
            val file = String.format("%s/%s", dir, "cbol.db")
            val f = File(file)
            if (f.exists()) {
                f.delete()
            }

            //添加默认书籍
            FileUtils.copyAssetToFile(context, "cbol.db", file)
            SharedPrefsHelper.writeInt("Inner", "CBOLVer", 20210819)
        }
    }

    private fun copyBibleDatabases() {
        val dir = App.sharePicturePath + File.separator + "bibles"
        var file = String.format("%s/%s.db", dir, BibleLoader.currentBibleName)

        var f = File(file)
        var info = BibleInfo()
        // The current Bible is replaced when its file is missing, loadBibleInfoByDbName fails, or
        // currentVersion is below 20240410. For example, a file reporting 20210820 is deleted and
        // copied again.
        if (!f.exists() || !BibleLoader().loadBibleInfoByDbName(info, file) || info.currentVersion < 20240410) {
            if (f.exists()) {
                f.delete()
            }
            FileUtils.copyAssetToFile(context, "bible.db", file)

            // Checking after the copy turns a silent copy failure, such as a full disk, into a
            // visible toast.
            if (!f.exists()) {
                App.showToast("复制和合本数据失败，请检查存储空间。")
            }
        }

        file = String.format("%s/%s.db", dir, BibleLoader.defaultBibleName)
        f = File(file)
        info = BibleInfo()
        // The default Bible uses the older cutoff 20210820 and the fhl_bible.db asset, and a
        // failed copy gives no toast.
        if (!f.exists() || !BibleLoader().loadBibleInfoByDbName(info, file) || info.currentVersion < 20210820) {
            if (f.exists()) {
                f.delete()
            }
            FileUtils.copyAssetToFile(context, "fhl_bible.db", file)
        }
    }

    /**
     * Looks under AppSettings.Root first, then under the shared picture path. It creates the
     * shared folder as a side effect, which gives copyCbolDatabase an existing orig folder to
     * write into.
     */
    fun existsInAnyDir(dir: String, fileName: String) : Boolean {
        val root1 = AppSettings.Root + File.separator + dir
        val root2 = App.sharePicturePath + File.separator + dir


        if (File(root2).exists() == false) {
            File(root2).mkdirs()
        }

        val file1 = "%s%s%s".format(root1, File.separator, fileName)
        val file2 = "%s%s%s".format(root2, File.separator, fileName)

        return when {
            PathUtils.exists(file1) -> true
            PathUtils.exists(file2) -> true
            else -> false
        }
    }

    fun initialize(callback: () -> Unit) {
        val time = Date()
        AppLog.verbose("开始等待")

        loadWebResources()

        // Steps run in order. Databases are copied before GlobalLoader and the repositories
        // reload, so those reads see the refreshed files.
        launchIo {
            val start = Date().time

            createDataDirectories()

            autoLogin()

            resetKeyWords()

            copyCbolDatabase()

            copyBibleDatabases()

            FavoriteStore.load()

            GlobalLoader().init()
            HistoryRepository().reloadHistory()

            bibleImporter.reloadCache()
            indexImporter.loadNotes()

            // Goldenwords sync and the online note check are started with launch, so the timing
            // code below does not wait for them.
            launch {
                bibleImporter.syncGoldenwords()
                indexImporter.checkOnline()
            }

            val end = Date().time

            // Enforces a minimum display time. If the work took 50 ms, the delay is 150 ms; at 200
            // ms or more there is no delay.
            val useTime = end - start
            if (useTime < 200)      //最小显示时间为0.2秒
            {
                try {
                    delay(200 - useTime)
                } catch (ex: InterruptedException) {
                    ex.printStackTrace()
                }
            }

            // Polls every 10 ms until the protocol flag is set. There is no time limit, so the
            // callback waits as long as the flag stays false.
            while (App.isProtocolShowed == false) {
                try {
                    delay(10)
                } catch (ex: InterruptedException) {
                    ex.printStackTrace()
                }
            }
            val now = TimeUtils.now()
            // Measured from the start of initialize, so this also includes loadWebResources and
            // the waits above.
            AppLog.verbose("等待时间:" + (now - time.time))
            withContext(Dispatchers.Main)
            {
                callback.invoke()
            }
        }
    }




    /**
     * Does nothing when offline. A union-id login is tried when both authorized type and id are
     * non-empty; otherwise name and password are used if both are set. A null callback is passed,
     * so the result is not handled here.
     */
    fun autoLogin() {
        if(NetworkUtils.isConnected() == false){
            return
        }

        val loginModel = LoginViewModel()
        val app = App
        val type = app.authorizedType
        val id = app.authorizedId
        if (id.length > 0 && type.length > 0) {
            loginModel.loginWithUnionId(type, id, "", null)
        } else if (app.loginName.length > 0 && app.password.length > 0) {
            loginModel.login(app.loginName, "", app.password, null)
        }
    }

    /**
     * Stored versions default to 20190111 for the script and 20230727 for the style.
     */
    private fun loadWebResources(){
        try {
            jsVersion = SharedPrefsHelper.readInt("Inner", "JSVersion", 20190111)
            cssVersion = SharedPrefsHelper.readInt("Inner", "CSSVersion", 20230727)

            val file = context.filesDir.absolutePath + "/main.js"
            val cssFilePath = context.filesDir.absolutePath + "/main.css"

            var hasJs = File(file).exists()
            var hasCss = File(cssFilePath).exists()
            // A downloaded main.js is kept only when its stored version is above 20190111. With no
            // stored version the default equals the baseline, so the file is deleted, the pref
            // removed and the asset used. The CSS check below follows the same rule.
            if(20190111 >= jsVersion && hasJs){
                FileUtils.deleteFilePath(file)
                hasJs = false
                jsVersion = 20190111
                SharedPrefsHelper.removePref("Inner", "JSVersion")
            }
            //css版本更新后，移除外部css文件。
            if(20230727 >= cssVersion && hasCss){
                FileUtils.deleteFilePath(cssFilePath)
                hasCss = false
                cssVersion = 20230727
                SharedPrefsHelper.removePref("Inner", "CSSVersion")
            }

            var readerTheme = ReaderTheme
            var themeContent: String
            if(hasJs) {
                themeContent = FileUtils.readFileTextWithCharset(file, Charsets.UTF_8)
            }
            else {
                themeContent = FileUtils.readAssetText(context, "js/main.js")
            }
            // main.js text goes into themeName, the viewer.js asset always goes into themeFile,
            // and the CSS goes into template.
            readerTheme.themeName = themeContent
            themeContent = FileUtils.readAssetText(context, "js/viewer.js")
            readerTheme.themeFile = themeContent

            var templateString: String
            if(hasCss) {
                templateString = FileUtils.readFileTextWithCharset(cssFilePath, Charsets.UTF_8)
            }
            else {
                templateString = FileUtils.readAssetText(context, "main.css")
            }
            readerTheme.template = templateString
        }
        catch (ex: Exception){
            AppLog.errorWithException("set Resource:", ex)
        }
    }

    /**
     * Hold the stored versions, or the baseline after an outdated external file is removed.
     */
    var jsVersion = 0
    var cssVersion = 0
    private val bibleImporter: GoldenwordsManager
    private val indexImporter: NoteRepository

    /**
     * Init blocks and property initializers run in declaration order, so these fields are assigned
     * after the first init block. That block's coroutine does not use them.
     */
    init {
        bibleImporter = GoldenwordsManager()
        indexImporter = NoteRepository()
    }
}
