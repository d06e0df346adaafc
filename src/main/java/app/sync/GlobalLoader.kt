/*
 * Keeps the app's in-memory catalogue of Bible translations, commentaries, devotional texts, cross
 * references, dictionaries, reading plans and sound sets in step with both the .db files found in
 * storage and a remote server. init runs once per startup pass: it prepares Book data, fills six
 * per-kind file lists from two storage roots, rebuilds the shared lists held on BibleLoader,
 * CommentManager, SpiritualRepository, CrossReference, DictionaryRepository, PlanRepository and
 * SoundInfo from catalogue rows and scanned files, then starts loadBibleJob in the background.
 * syncFromServer reads the stored per-kind versions, asks the server for newer entries, patches
 * those same shared lists and posts row and version writes. All catalogue-database work is handed
 * to database.post as task objects, so the order of posts is the order of work the code asks for.
 */
package app.sync

import android.os.Environment
import android.text.TextUtils
import app.database.DatabaseHelper
import app.util.AppLog
import app.util.FileUtils
import app.util.NetworkUtils
import app.util.SharedPrefsHelper
import app.util2.AppSettings
import app.util2.FavoriteStore
import app.util2.TimeUtils
import app.result.SyncResult
import com.cz.bible2.App
import com.cz.bible2.R
import com.cz.bible2.model.entity.BibleInfo
import com.cz.bible2.model.entity.Book
import com.cz.bible2.model.entity.Comment
import com.cz.bible2.model.entity.CrossReference
import com.cz.bible2.model.entity.Dictionary
import com.cz.bible2.model.entity.Plan
import com.cz.bible2.model.entity.SoundInfo
import com.cz.bible2.model.entity.Spiritual
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.Vector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Coordinator holding one instance of each content manager plus the catalogue database helper and
 * the scanned-file lists. The shared catalogue lists it edits are reached through the manager
 * types themselves (for example BibleLoader.bibleInfos), not through these instances, so every
 * GlobalLoader works on the same lists.
 */
class GlobalLoader : SafeApiCall() {
    val bibleType = "Bible"
    val commentType = "Comment"
    val spiritualType = "Spiritual"
    val referenceType = "Reference"
    val dictionaryType = "Dictionary"
    val planType = "Plan"
    val soundType = "Sound"
    val metadataType = "metadata"
    /**
     * Instances used for per-file loading (loadBibleInfoByDbName, openComment, loadFromDb,
     * loadReference, reloadFrom, loadFromDbName) and for plan fetch and download checks; the lists
     * they fill live on the types, not on these objects.
     */
    val bibleManager = BibleLoader()
    val commentManager = CommentManager()
    val spiritualManager = SpiritualRepository()
    val planManager = PlanRepository()
    val dictionaryManager = DictionaryRepository()
    val crossReferenceManager = CrossReferenceLoader()
    /**
     * Source of the getLatest* calls for every kind except plans, which are fetched through
     * planManager.fetchPlans.
     */
    private val syncRunner = RemoteContentApi()
    val supportedVersion = 3
    /**
     * Single helper over the catalogue file at dbPath, built when the loader is constructed; the
     * also block then copies the bundled file in when the path does not exist yet.
     */
    val database = DatabaseHelper.getInstance(dbPath).also {
        // 首次使用时从 assets 复制目录数据库（同 note.db、history.db）
        if (!File(dbPath).exists()) FileUtils.copyAssetToInternal(App.context, "jdbibleV7.db", File(dbPath).name)
    }

    /**
     * Vector keeps each list's add and clear calls synchronized. scanFiles clears these six lists,
     * scanDirectory fills them, and loadFromDB reads them, so they only hold meaningful content
     * after scanFiles has run.
     */
    val bibleFiles: MutableList<File> = Vector()
    val commentFiles: MutableList<File> = Vector()
    val spiritualFiles: MutableList<File> = Vector()
    val crossReferenceFiles: MutableList<File> = Vector()
    val dictionaryFiles: MutableList<File> = Vector()
    val planFiles: MutableList<File> = Vector()

    /**
     * Brings each content kind up to the server's latest in a fixed order: Bibles, comments,
     * devotional texts, references, dictionaries, plans, sounds. Each kind is fetched with its
     * stored version, handled only when the result is SyncResult.Success, and ends with a version
     * write when any item arrived; a failed fetch skips just that kind and the next one still
     * runs. Deleted items are removed from memory only when not local, and new items are created
     * only when public.
     */
    suspend fun syncFromServer() {
        // With no connection nothing is read or fetched and the shared lists stay as they are.
        if (!NetworkUtils.isConnected()) return
        // Each IntRef starts with element 0; SettingsRowsLoader receives them by reference, and
        // the fetches below read whatever element holds then, so a ref it leaves unset asks the
        // server for everything from version 0.
        val bibleVersion = Ref.IntRef()
        val commentVersion = Ref.IntRef()
        val spiritualVersion = Ref.IntRef()
        val referenceVersion = Ref.IntRef()
        val dictionaryVersion = Ref.IntRef()
        val planVersion = Ref.IntRef()
        val soundVersion = Ref.IntRef()

        database.post(
            SettingsRowsLoader(
                this,
                bibleVersion,
                commentVersion,
                spiritualVersion,
                referenceVersion,
                dictionaryVersion,
                planVersion,
                soundVersion
            )
        )

        // Asks for Bible entries newer than the stored version.
        val bibles = syncRunner.getLatestBibles(bibleVersion.element)
        if (bibles is SyncResult.Success) {
            // Highest timestamp in this batch: timestamps 5, 9, 7 leave version at 9, which
            // becomes the stored Bible version; an empty batch keeps 0 and nothing is written.
            var version = 0
            for (item in bibles.data) {
                if (version < item.timestamp) version = item.timestamp
                // The !! means a server item with a null id throws here and ends the whole sync
                // call, including the kinds not yet reached.
                var bi = BibleLoader.findBibleById(item.id!!)
                // A deleted entry leaves the in-memory list only when it has no local file, so a
                // translation already on the device stays usable; the row task is posted in both
                // cases and continue skips the metadata update and insert below.
                if (item.isDeleted) {
                    if (bi != null && !bi.isLocal()) BibleLoader.bibleInfos.remove(bi)
                    database.post(
                        BibleCountQuery(
                            this,
                            item,
                        )
                    )
                    continue
                }
                // A new BibleInfo is made only for an unknown id that is public and within
                // supportedVersion; otherwise bi stays null, run is skipped, yet BibleInsertRow
                // below is still posted for the item.
                if (bi == null && supportedVersion >= item.supportedVer && item.isPublic()) {
                    bi = BibleInfo()
                    bi.id = item.id
                    BibleLoader.bibleInfos.add(bi)
                }
                // Copies server metadata onto the existing or freshly added entry so the list
                // shows it without a reload.
                bi?.run {
                    name = item.name
                    onlineVersion = item.onlineVersion
                    isStrong = item.isStrong
                    language = item.language
                    displayName = item.displayName
                    soundId = item.soundId
                    remark = item.remark
                }
                // Posted for every item that is not deleted, whether or not it reached the
                // in-memory list.
                database.post(
                    BibleInsertRow(
                        this,
                        item,
                    )
                )
            }
            // Version is written only when at least one item came back, so an empty batch keeps
            // the stored value.
            if (version > 0)
                database.post(
                    UpdateBibleValue(
                        this,
                        Ref.IntRef().also { it.element = version },
                    )
                )
        }

        // Same flow as Bibles for commentaries; there is no supportedVersion check, and matching
        // entries are flagged isOnline.
        val comments = syncRunner.getLatestComments(commentVersion.element)
        if (comments is SyncResult.Success) {
            var version = 0
            for (item in comments.data) {
                if (version < item.timestamp) version = item.timestamp
                var comment = CommentManager.findCommentById(item.id)
                if (item.isDeleted) {
                    // Only entries without a local file are dropped; DeleteCommentById is posted
                    // for every deleted item.
                    if (comment != null && !comment.isLocal) CommentManager.comments.remove(comment)
                    database.post(
                        DeleteCommentById(
                            this,
                            item,
                        )
                    )
                    continue
                }
                // Unknown ids join CommentManager.comments only when the server marks them public.
                if (comment == null && item.isPublic) {
                    comment = Comment()
                    comment.id = item.id
                    CommentManager.comments.add(comment)
                }
                comment?.run {
                    name = item.name
                    isOnline = true
                    onlineVersion = item.onlineVersion
                    size = item.size
                    remark = item.remark
                }
                database.post(
                    InsertComment(
                        this,
                        item,
                    )
                )
            }
            // Stores the highest comment timestamp seen, for instance 12 from a batch stamped 3
            // and 12.
            if (version > 0)
                database.post(
                    UpdateCommentValue(
                        this,
                        Ref.IntRef().also { it.element = version },
                    )
                )
        }

        // Devotional texts follow the comment flow, looked up and kept in
        // SpiritualRepository.spiritualList.
        val spirituals = syncRunner.getLatestSpirituals(spiritualVersion.element)
        if (spirituals is SyncResult.Success) {
            var version = 0
            for (item in spirituals.data) {
                if (version < item.timestamp) version = item.timestamp
                var spiritual = SpiritualRepository.findById(item.id)
                if (item.isDeleted) {
                    // A devotional text with a local file stays listed even when the server
                    // deletes it.
                    if (spiritual != null && !spiritual.isLocal)
                        SpiritualRepository.spiritualList.remove(spiritual)
                    database.post(
                        DeleteSpiritualById(
                            this,
                            item,
                        )
                    )
                    continue
                }
                // Only public unknown ids are added as new Spiritual entries.
                if (spiritual == null && item.isPublic) {
                    spiritual = Spiritual()
                    spiritual.id = item.id
                    SpiritualRepository.spiritualList.add(spiritual)
                }
                spiritual?.run {
                    name = item.name
                    isOnline = true
                    onlineVersion = item.onlineVersion
                    size = item.size
                    remark = item.remark
                }
                database.post(
                    SpiritualInsert(
                        this,
                        item,
                    )
                )
            }
            // Skipped when the batch was empty, so the next sync asks from the same version.
            if (version > 0)
                database.post(
                    SpiritualVersionWriter(
                        this,
                        Ref.IntRef().also { it.element = version },
                    )
                )
        }

        // Cross references follow the same pattern, looked up in CrossReference.all.
        val references = syncRunner.getLatestReferences(referenceVersion.element)
        if (references is SyncResult.Success) {
            var version = 0
            for (item in references.data) {
                if (version < item.timestamp) version = item.timestamp
                var reference = CrossReference.findById(item.id)
                // Unlike the other kinds, a deleted reference only posts CrossReferenceDelete and
                // leaves CrossReference.all untouched; the entry looked up above is not used on
                // this path.
                if (item.isDeleted) {
                    database.post(
                        CrossReferenceDelete(
                            this,
                            item,
                        )
                    )
                    continue
                }
                // New public ids are appended to CrossReference.all and filled in by the run block
                // below.
                if (reference == null && item.isPublic) {
                    reference = CrossReference()
                    reference.id = item.id
                    CrossReference.all.add(reference)
                }
                reference?.run {
                    name = item.name
                    isOnline = true
                    onlineVersion = item.onlineVersion
                    size = item.size
                    remark = item.remark
                }
                database.post(
                    CrossReferenceInsert(
                        this,
                        item,
                    )
                )
            }
            // Records the newest reference timestamp from this batch.
            if (version > 0)
                database.post(
                    ReferenceVersionWriter(
                        this,
                        Ref.IntRef().also { it.element = version },
                    )
                )
        }

        // Dictionaries follow the same flow against DictionaryRepository.dictionaries.
        val dictionaries = syncRunner.getLatestDictionaries(dictionaryVersion.element)
        if (dictionaries is SyncResult.Success) {
            var version = 0
            for (item in dictionaries.data) {
                if (version < item.timestamp) version = item.timestamp
                var dictionary = DictionaryRepository.findById(item.id)
                if (item.isDeleted) {
                    // Local dictionaries survive a server delete; only online-only entries are
                    // removed.
                    if (dictionary != null && !dictionary.isLocal)
                        DictionaryRepository.dictionaries.remove(dictionary)
                    database.post(
                        DictionaryCountQuery(
                            this,
                            item,
                        )
                    )
                    continue
                }
                // Only public unknown ids become new Dictionary entries.
                if (dictionary == null && item.isPublic) {
                    dictionary = Dictionary()
                    dictionary.id = item.id
                    DictionaryRepository.dictionaries.add(dictionary)
                }
                dictionary?.run {
                    name = item.name
                    isOnline = true
                    onlineVersion = item.onlineVersion
                    size = item.size
                    remark = item.remark
                }
                database.post(
                    DictionaryInsertRow(
                        this,
                        item,
                    )
                )
            }
            // Stored only when the batch held at least one item.
            if (version > 0)
                database.post(
                    DictionaryVersionUpdater(
                        this,
                        Ref.IntRef().also { it.element = version },
                    )
                )
        }

        // Plans come from planManager.fetchPlans instead of the shared remote API, and use
        // isPublic() as a method.
        val plans = planManager.fetchPlans(planVersion.element)
        if (plans is SyncResult.Success) {
            // Set once any non-deleted plan is processed, so a batch holding only deletions never
            // triggers checkDownload.
            var updated = false
            var version = 0
            for (item in plans.data) {
                if (version < item.timestamp) version = item.timestamp
                var plan = PlanRepository.findPlanById(item.id)
                if (item.isDeleted) {
                    if (plan != null && !plan.isLocal)
                        PlanRepository.plans.remove(plan)
                    database.post(
                        PlanCountQuery(
                            this,
                            item,
                        )
                    )
                    continue
                }
                // New public plans are appended to PlanRepository.plans before their fields are
                // set.
                if (plan == null && item.isPublic()) {
                    plan = Plan()
                    plan.id = item.id
                    PlanRepository.plans.add(plan)
                }
                // Days and description are plan-specific fields copied along with the shared
                // metadata.
                plan?.run {
                    name = item.name
                    onlineVersion = item.onlineVersion
                    description = item.description
                    days = item.days
                    remark = item.remark
                }
                database.post(
                    PlanInsertRow(
                        this,
                        item,
                    )
                )
                // Marks that at least one plan row was inserted or refreshed.
                updated = true
            }
            // checkDownload runs once after the loop, not once per plan, and before the plan
            // version is posted.
            if (updated)
                planManager.checkDownload()
            if (version > 0)
                database.post(
                    PlanVersionUpdater(
                        this,
                        Ref.IntRef().also { it.element = version },
                    )
                )
        }

        // Sound sets are matched by folderName rather than id and have no delete branch: every
        // returned item is created or updated.
        val sounds = syncRunner.getLatestSounds(soundVersion.element)
        if (sounds is SyncResult.Success) {
            var version = 0
            for (item in sounds.data) {
                if (version < item.timestamp) version = item.timestamp
                (SoundInfo.findByFolderName(item.folderName) ?: SoundInfo().let {
                    // Reached only when no SoundInfo has this folderName; the new entry gets the
                    // server id and folder and is appended to SoundInfo.all before the also block
                    // fills the rest.
                    it.id = item.id
                    it.folderName = item.folderName
                    SoundInfo.all.add(it)
                    it
                }).also {
                    // Applied to both found and new entries; isPublic mirrors the server value, so
                    // a sound can turn non-public here without leaving the list.
                    it.displayName = item.displayName
                    it.isOnline = true
                    it.isPublic = item.isPublic
                }
                database.post(
                    SoundInsertRow(
                        this,
                        item,
                    )
                )
            }
            // Stores the newest sound timestamp; an empty batch leaves the stored version alone.
            if (version > 0)
                database.post(
                    SoundVersionUpdater(
                        this,
                        Ref.IntRef().also { it.element = version },
                    )
                )
        }
    }

    /**
     * Looks exactly two levels deep: each subdirectory of pathStr, and each .db file directly
     * inside it, sorted into a list by the subdirectory's lowercase name. For example
     * Root/Bibles/X.DB lands in bibleFiles, while files in Root itself, deeper folders or folders
     * with other names are ignored. A missing or unreadable root makes listFiles return null, the
     * loop throws, and the catch logs it; files already added before a failure stay in their
     * lists.
     */
    private fun scanDirectory(pathStr: String) {
        try {
            for (iPath in File(pathStr).listFiles()) {
                if (iPath.isDirectory) {
                    for (file in iPath.listFiles()) {
                        // The suffix test is case-insensitive, so both X.db and X.DB count.
                        if (file.isFile && file.name.lowercase(Locale.getDefault()).endsWith(".db")) {
                            val dir = iPath.name.lowercase(Locale.getDefault())
                            // Folder names match case-insensitively, so Bibles and BIBLES both go
                            // to bibleFiles.
                            when (dir) {
                                "bibles" -> {
                                    bibleFiles.add(file)
                                }

                                "cj" -> {
                                    commentFiles.add(file)
                                }

                                "lx" -> {
                                    spiritualFiles.add(file)
                                }

                                "cz" -> {
                                    crossReferenceFiles.add(file)
                                }

                                "cd" -> {
                                    dictionaryFiles.add(file)
                                }

                                "plans" -> {
                                    planFiles.add(file)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Errors are logged and swallowed, so a bad root simply contributes fewer files.
            AppLog.errorWithException("Global getFiles", e)
        }
    }

    /**
     * Returns the storage path joined with dir, creating the folder when absent; the path is
     * returned whether or not mkdirs succeeded.
     */
    fun getOrCreateDir(dir: String): String {
        val path = getStoragePath() + "/" + dir
        File(path).run {
            if (!exists()) {
                mkdirs()
                AppLog.debug("create path:" + path)
            }
        }
        return path
    }

    /**
     * Chooses external storage when it is mounted and the app's internal files directory
     * otherwise, each followed by a folder named after the app_name string. The folder is created
     * on demand, and the result can differ between calls if the mount state changes.
     */
    fun getStoragePath(): String {
        val path =
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED)
                Environment.getExternalStorageDirectory().absolutePath + "/" + App.context.resources.getString(
                    R.string.app_name
                )
            else App.context.filesDir.absolutePath + "/" + App.context.resources.getString(
                R.string.app_name
            )
        File(path).run {
            if (!exists()) {
                mkdirs()
                AppLog.debug("create path:" + path)
            }
        }
        return path
    }

    /**
     * Startup order matters: Book.init first, then scanFiles so the file lists exist before
     * loadFromDB reads them, then loadPlanList after the plan lists are rebuilt. loadBibleJob runs
     * in GlobalScope without being awaited, so the final logged time does not include it and init
     * returns before it finishes.
     */
    fun init() {
        val start = TimeUtils.now()
        Book.init()
        val time = Date().time - start
        AppLog.verbose("Global init time1:" + time)

        scanFiles()
        loadFromDB()
        planManager.loadPlanList()
        GlobalScope.launch { loadBibleJob() }
        AppLog.verbose("Global init time:" + (Date().time - start))
    }

    /**
     * Clearing first means a second init does not double every scanned file.
     */
    private fun scanFiles() {
        bibleFiles.clear()
        commentFiles.clear()
        spiritualFiles.clear()
        crossReferenceFiles.clear()
        dictionaryFiles.clear()
        planFiles.clear()
        // sharePicturePath is read from App, and AppSettings.Root is scanned too only when it is a
        // different path, so one folder is never scanned twice and its files are not listed twice.
        val settings = App
        scanDirectory(settings.sharePicturePath)
        if (settings.sharePicturePath != AppSettings.Root)
            scanDirectory(AppSettings.Root)

    }

    // Escapes single quotes so a value can sit inside a quoted SQL literal
    private fun sqlText(value: Any?): String? = value?.toString()?.replace("'", "''")

    /**
     * Rebuilds each kind in the same steps: clear the shared list, post its loader task, which
     * receives sqls, then reconcile every scanned file. An unreadable file is renamed .unknown; a
     * known id without a file is attached to this file and an update is queued; a known id already
     * tied to another path has this copy renamed .obsolete; an unknown id is marked public, listed
     * and an insert is queued. Entries neither public nor local are then pruned. One try covers
     * everything, so any exception skips the remaining kinds and the final SQL flush.
     */
    private fun loadFromDB() {
        AppLog.verbose("Global loadFromDB")
        // Collects statements from every kind, and is also passed to each loader task, so they all
        // run together in one ExecSqlTransaction at the end.
        val sqls = Vector<String>()
        try {
            // Cleared before BibleInfoQuery repopulates it from the catalogue, so stale entries
            // from a previous run do not survive.
            BibleLoader.bibleInfos.clear()
            database.post(
                BibleInfoQuery(
                    this,
                    sqls,
                )
            )
            for (file in bibleFiles) {
                val name = FileUtils.getFileBaseName(file.name)
                AppLog.verbose("未加载译本" + name)
                val bibleInfo = BibleInfo()
                // A null base name throws here and is caught by the outer catch, which abandons
                // the rest of the load.
                bibleInfo.name = name!!
                // Reads id, version and descriptive fields from the file into bibleInfo; false
                // means the file is not a usable Bible and it is set aside as .unknown.
                if (bibleManager.loadBibleInfoByDbName(bibleInfo, file.absolutePath)) {
                    val savedBi = BibleLoader.findBibleById(bibleInfo.id)
                    if (savedBi != null) {
                        // An entry known to the catalogue with no file yet adopts this file, and
                        // its path, version and file time are written back.
                        if (TextUtils.isEmpty(savedBi.dbName)) {
                            savedBi.dbName = file.absolutePath
                            savedBi.currentVersion = bibleInfo.currentVersion
                            // Text values pass through sqlText so embedded single quotes are
                            // doubled; numbers are appended as they are.
                            sqls.add(
                                "update Bible set FileName='" + sqlText(file.absolutePath)
                                        + "',Version=" + bibleInfo.currentVersion
                                        + ",FileTime=" + file.lastModified()
                                        + " where id='" + sqlText(bibleInfo.id) + "'"
                            )
                        } else {
                            // A second file with an id already tied to another path is renamed;
                            // the file matching dbName is left alone.
                            if (file.absolutePath != savedBi.dbName) {
                                file.renameTo(File(file.absolutePath + ".obsolete"))
                            }
                        }
                    } else {
                        // A file whose id the catalogue does not know becomes a public entry; its
                        // row starts with OnlineVersion 0, SupportedVer 0, p 1 and ts 0.
                        bibleInfo.setPublic(true)
                        BibleLoader.bibleInfos.add(bibleInfo)
                        sqls.add(
                            String.format(
                                "insert into Bible(" +
                                        "id" +
                                        ", Name" +
                                        ", FileName" +
                                        ", OnlineVersion" +
                                        ", Language" +
                                        ", SupportedVer" +
                                        ", IsStrong" +
                                        ", DisplayName" +
                                        ", Remark" +
                                        ", p" +
                                        ", sid" +
                                        ", ts" +
                                        ", Version" +
                                        ", FileTime" +
                                        ")" +
                                        "values('%s','%s','%s',0,'%s',0, %d, '%s', '%s', 1, %d, 0, %d , %d)",
                                sqlText(bibleInfo.id),
                                sqlText(name),
                                sqlText(file.absolutePath),
                                sqlText(bibleInfo.language),
                                if (bibleInfo.isStrong) 1 else 0,
                                sqlText(bibleInfo.displayName),
                                sqlText(bibleInfo.remark),
                                bibleInfo.soundId,
                                bibleInfo.currentVersion,
                                file.lastModified()
                            )
                        )
                    }
                } else {
                    file.renameTo(File(file.absolutePath + ".unknown"))
                }
            }
            // Walking backwards keeps the indexes still to be visited valid while entries are
            // removed.
            for (index in BibleLoader.bibleInfos.indices.reversed()) {
                val bibleInfo = BibleLoader.bibleInfos[index]
                if (!bibleInfo.isPublic() && !bibleInfo.isLocal()) {
                    BibleLoader.bibleInfos.remove(bibleInfo)
                }
            }
            // Split on commas with exact name matching: a setting of "A,B" shows only entries
            // named A or B, and only when they are local.
            val bs = AppSettings.Translations.split(",")
            for (bibleInfo in BibleLoader.bibleInfos) {
                FavoriteStore.run {
                    // Stored order values are keyed by name; names absent from the map keep their
                    // current order.
                    if (order.containsKey(bibleInfo.name))
                        bibleInfo.order = order[bibleInfo.name]!!
                }
                // Reset first, so an entry is shown only when it currently passes the check below.
                bibleInfo.isShow = false
                if (bs.contains(bibleInfo.name) && bibleInfo.isLocal()) {
                    bibleInfo.isShow = true
                }
            }
            // Sorts by LocalFirstKey, then by order descending because of the negation: order 5
            // comes before order 2.
            BibleLoader.bibleInfos.sortWith(compareBy<BibleInfo>(LocalFirstKey, { -it.order }))

            // Commentaries repeat the Bible steps against CommentManager.comments, with
            // CommentLoader supplying the catalogue rows.
            CommentManager.comments.clear()
            database.post(
                CommentLoader(
                    this,
                    sqls,
                )
            )
            for (file in commentFiles) {
                val name = FileUtils.getFileBaseName(file.name)
                AppLog.verbose("未加载注释$name")
                val comment = Comment()
                // openComment fills id and version from the file; failure renames it .unknown.
                if (commentManager.openComment(comment, file.absolutePath)) {
                    val savedComment = CommentManager.findCommentById(comment.id)
                    if (savedComment != null) {
                        if (TextUtils.isEmpty(savedComment.dbName)) {
                            savedComment.dbName = file.absolutePath
                            savedComment.currentVersion = comment.currentVersion
                            sqls.add(
                                String.format(
                                    "update Comment set FileName='%s',Version=%d,FileTime=%d where id='%s'",
                                    sqlText(file.absolutePath), comment.currentVersion, file.lastModified(),
                                    sqlText(comment.id)
                                )
                            )
                        } else {
                            if (file.absolutePath != savedComment.dbName) {
                                file.renameTo(File(file.absolutePath + ".obsolete"))
                            }
                        }
                    } else {
                        // New commentaries are inserted with empty Size and Remark and p 1.
                        comment.isPublic = true
                        CommentManager.comments.add(comment)
                        sqls.add(
                            String.format(
                                "insert into Comment(" +
                                        "id" +
                                        ", Name" +
                                        ", FileName" +
                                        ", OnlineVersion" +
                                        ", Size" +
                                        ", Remark" +
                                        ", p" +
                                        ", ts" +
                                        ", Version" +
                                        ", FileTime" +
                                        ")" +
                                        "values('%s','%s','%s',0,'','', 1, 0, %d , %d)",
                                sqlText(comment.id), sqlText(name), sqlText(file.absolutePath),
                                comment.currentVersion,
                                file.lastModified()
                            )
                        )
                    }
                } else {
                    file.renameTo(File(file.absolutePath + ".unknown"))
                }
            }

            // Besides pruning, ids listed in FavoriteStore.commentIds are marked hidden; the hide
            // check runs even for an entry just removed.
            for (index in CommentManager.comments.indices.reversed()) {
                val comment: Comment = CommentManager.comments[index]
                if (!comment.isPublic && !comment.isLocal) {
                    CommentManager.comments.remove(comment)
                }
                if (FavoriteStore.commentIds.contains(comment.id)) {
                    comment.isHide = true
                }
            }


            // Devotional texts repeat the same steps against SpiritualRepository.spiritualList.
            SpiritualRepository.spiritualList.clear()
            database.post(
                SpiritualLoader(
                    this,
                    sqls,
                )
            )
            for (file in spiritualFiles) {
                val name = FileUtils.getFileBaseName(file.name)
                AppLog.verbose("未加载灵修$name")
                val spiritual = Spiritual()
                // loadFromDb returning false sends the file to .unknown.
                if (spiritualManager.loadFromDb(spiritual, file.absolutePath)) {
                    val savedSpiritual = SpiritualRepository.findById(spiritual.id)
                    if (savedSpiritual != null) {
                        if (TextUtils.isEmpty(savedSpiritual.dbName)) {
                            savedSpiritual.dbName = file.absolutePath
                            savedSpiritual.currentVersion = spiritual.currentVersion
                            sqls.add(
                                String.format(
                                    "update Spiritual set FileName='%s',Version=%d,FileTime=%d where id='%s'",
                                    sqlText(file.absolutePath), spiritual.currentVersion, file.lastModified(),
                                    sqlText(spiritual.id)
                                )
                            )
                        } else {
                            if (file.absolutePath != savedSpiritual.dbName) {
                                file.renameTo(File(file.absolutePath + ".obsolete"))
                            }
                        }
                    } else {
                        // New devotional entries become public and get a queued insert.
                        spiritual.isPublic = true
                        SpiritualRepository.spiritualList.add(spiritual)
                        sqls.add(
                            String.format(
                                "insert into Spiritual(" +
                                        "id" +
                                        ", Name" +
                                        ", FileName" +
                                        ", OnlineVersion" +
                                        ", Size" +
                                        ", Remark" +
                                        ", p" +
                                        ", ts" +
                                        ", Version" +
                                        ", FileTime" +
                                        ")" +
                                        "values('%s','%s','%s',0,'','', 1, 0, %d , %d)",
                                sqlText(spiritual.id),
                                sqlText(name),
                                sqlText(file.absolutePath),
                                spiritual.currentVersion,
                                file.lastModified()
                            )
                        )
                    }
                } else {
                    file.renameTo(File(file.absolutePath + ".unknown"))
                }
            }

            // Prunes entries that are neither public nor local and hides those listed in
            // FavoriteStore.spiritualIds.
            for (index in SpiritualRepository.spiritualList.indices.reversed()) {
                val spiritual = SpiritualRepository.spiritualList[index]
                if (!spiritual.isPublic && !spiritual.isLocal) {
                    SpiritualRepository.spiritualList.remove(spiritual)
                }
                if (FavoriteStore.spiritualIds.contains(spiritual.id)) {
                    spiritual.isHide = true
                }
            }

            // Cross references repeat the steps against CrossReference.all, fed by
            // ReferenceLoader.
            CrossReference.all.clear()
            database.post(
                ReferenceLoader(
                    this,
                    sqls,
                )
            )
            for (file in crossReferenceFiles) {
                val name = FileUtils.getFileBaseName(file.name)
                AppLog.verbose("未加载串珠$name")
                val reference = CrossReference()
                if (crossReferenceManager.loadReference(reference, file.absolutePath)) {
                    val savedSpiritual = CrossReference.findById(reference.id)
                    if (savedSpiritual != null) {
                        // Here the saved entry is filled by running loadReference on it again,
                        // rather than copying dbName and version, while the update statement uses
                        // values from the freshly loaded reference.
                        if (savedSpiritual.dbName.isNullOrEmpty()) {
                            crossReferenceManager.loadReference(savedSpiritual, file.absolutePath)
                            sqls.add(
                                String.format(
                                    "update Reference set FileName='%s',Version=%d,FileTime=%d where id='%s'",
                                    sqlText(file.absolutePath),
                                    reference.currentVersion,
                                    file.lastModified(),
                                    sqlText(reference.id)
                                )
                            )
                        } else {
                            if (file.absolutePath != savedSpiritual.dbName) {
                                file.renameTo(File(file.absolutePath + ".obsolete"))
                            }
                        }
                    } else {
                        // Unknown reference ids are added as public entries with a queued insert.
                        reference.isPublic = true
                        CrossReference.all.add(reference)
                        sqls.add(
                            String.format(
                                "insert into Reference(" +
                                        "id" +
                                        ", Name" +
                                        ", FileName" +
                                        ", OnlineVersion" +
                                        ", Size" +
                                        ", Remark" +
                                        ", p" +
                                        ", ts" +
                                        ", Version" +
                                        ", FileTime" +
                                        ")" +
                                        "values('%s','%s','%s',0,'','', 1, 0, %d , %d)",
                                sqlText(reference.id),
                                sqlText(name),
                                sqlText(file.absolutePath),
                                reference.currentVersion,
                                file.lastModified()
                            )
                        )
                    }
                } else {
                    file.renameTo(File(file.absolutePath + ".unknown"))
                }
            }

            // Only pruning here; references have no hide list.
            for (index in CrossReference.all.indices.reversed()) {
                val f = CrossReference.all[index]
                if (!f.isPublic && !f.isLocal) {
                    CrossReference.all.remove(f)
                }
            }

            // Dictionaries repeat the steps against DictionaryRepository.dictionaries, fed by
            // DictionaryRowsLoader.
            AppLog.verbose("load dictionary")
            DictionaryRepository.dictionaries.clear()
            database.post(
                DictionaryRowsLoader(
                    this,
                    sqls,
                )
            )
            for (file in dictionaryFiles) {
                val name = FileUtils.getFileBaseName(file.name)
                AppLog.verbose("未加载辞典$name")
                val dictionary = Dictionary()
                // reloadFrom returning false marks the file .unknown.
                if (dictionaryManager.reloadFrom(dictionary, file.absolutePath)) {
                    val savedDictionary = DictionaryRepository.findById(dictionary.id)
                    if (savedDictionary != null) {
                        if (TextUtils.isEmpty(savedDictionary.dbName)) {
                            savedDictionary.dbName = file.absolutePath
                            savedDictionary.currentVersion = dictionary.currentVersion
                            sqls.add(
                                String.format(
                                    "update Dictionary set FileName='%s',Version=%d,FileTime=%d where id='%s'",
                                    sqlText(file.absolutePath), dictionary.currentVersion, file.lastModified(),
                                    sqlText(dictionary.id)
                                )
                            )
                        } else {
                            if (file.absolutePath != savedDictionary.dbName) {
                                file.renameTo(File(file.absolutePath + ".obsolete"))
                            }
                        }
                    } else {
                        // New dictionaries are made public and queued for insert.
                        dictionary.isPublic = true
                        DictionaryRepository.dictionaries.add(dictionary)
                        sqls.add(
                            String.format(
                                "insert into Dictionary(" +
                                        "id" +
                                        ", Name" +
                                        ", FileName" +
                                        ", OnlineVersion" +
                                        ", Size" +
                                        ", Remark" +
                                        ", p" +
                                        ", ts" +
                                        ", Version" +
                                        ", FileTime" +
                                        ")" +
                                        "values('%s','%s','%s',0,'','', 1, 0, %d , %d)",
                                sqlText(dictionary.id), sqlText(name), sqlText(file.absolutePath),
                                dictionary.currentVersion,
                                file.lastModified()
                            )
                        )
                    }
                } else {
                    file.renameTo(File(file.absolutePath + ".unknown"))
                }
            }
            // Removes dictionaries that are neither public nor local.
            for (index in DictionaryRepository.dictionaries.indices.reversed()) {
                val d = DictionaryRepository.dictionaries[index]
                if (!d.isPublic && !d.isLocal) {
                    DictionaryRepository.dictionaries.remove(d)
                }
            }

            // Plans repeat the steps against PlanRepository.plans, fed by PlanRowsLoader.
            PlanRepository.plans.clear()
            // rebuilt below and by loadPlanList, like plans; kept, an init run again would start a plan at its old time
            PlanRepository.localPlans.clear()
            database.post(
                PlanRowsLoader(
                    this,
                    sqls,
                )
            )
            for (file in planFiles) {
                val name = FileUtils.getFileBaseName(file.name)
                AppLog.verbose("未加载计划$name")
                val plan = Plan()
                // loadFromDbName fills id, days, description and version from the file.
                if (planManager.loadFromDbName(plan, file.absolutePath)) {
                    val savedPlan = PlanRepository.findPlanById(plan.id)
                    if (savedPlan != null) {
                        if (TextUtils.isEmpty(savedPlan.dbName)) {
                            savedPlan.dbName = file.absolutePath
                            savedPlan.currentVersion = plan.currentVersion
                            sqls.add(
                                String.format(
                                    "update Plan set FileName='%s',Version=%d,FileTime=%d where id='%s'",
                                    sqlText(file.absolutePath), plan.currentVersion, file.lastModified(),
                                    sqlText(plan.id)
                                )
                            )
                        } else {
                            if (file.absolutePath != savedPlan.dbName) {
                                file.renameTo(File(file.absolutePath + ".obsolete"))
                            }
                        }
                    } else {
                        // Plan inserts also carry Days and Description, taken from the file.
                        plan.setPublic(true)
                        PlanRepository.plans.add(plan)
                        sqls.add(
                            String.format(
                                "insert into Plan(" +
                                        "id" +
                                        ", Name" +
                                        ", FileName" +
                                        ", OnlineVersion" +
                                        ", Remark" +
                                        ", p" +
                                        ", ts" +
                                        ", Days" +
                                        ",Description" +
                                        ", Version" +
                                        ", FileTime" +
                                        ")" +
                                        "values('%s','%s','%s',0,'', 1, 0, %d, '%s', %d , %d)",
                                sqlText(plan.id), sqlText(name), sqlText(file.absolutePath),
                                plan.days,
                                sqlText(plan.description),
                                plan.currentVersion,
                                file.lastModified()
                            )
                        )
                    }
                } else {
                    file.renameTo(File(file.absolutePath + ".unknown"))
                }
            }
            // Kept plans whose hasUpdate is true are collected into localPlans in reverse list
            // order.
            for (index in PlanRepository.plans.indices.reversed()) {
                val p = PlanRepository.plans[index]
                if (!p.isPublic() && !p.isLocal) {
                    PlanRepository.plans.remove(p)
                } else {
                    if (p.hasUpdate()) PlanRepository.localPlans.add(p)
                }
            }

            // SoundInfo.all is rebuilt from local data first, then SoundRowsLoader gets the name
            // saved under the Sound preference of Bible, or an empty string when none is stored.
            SoundInfo.all.clear()
            SoundInfo.loadLocal()
            val fileName = SharedPrefsHelper.readString("Bible", "Sound", "")
            database.post(
                SoundRowsLoader(
                    this,
                    fileName,
                )
            )
            // Queued updates and inserts from every kind run together in one transaction, and only
            // when any were queued.
            if (sqls.size > 0) {
                database.post(
                    ExecSqlTransaction(
                        sqls,
                    )
                )
            }
        } catch (e: Exception) {
            // Any failure above is logged; lists cleared before the failure stay partly filled and
            // queued SQL is not run.
            AppLog.errorWithException("Global loadFromDB", e)
        }
        AppLog.verbose("Global loadFromDB finished")
    }

    /**
     * dbPath lives in the companion so it is ready before the database property of the first
     * instance is built.
     */
    companion object Companion {
        /**
         * The catalogue file sits in the app's internal files directory, separate from the scanned
         * storage roots.
         */
        val dbPath: String =
            App.context.filesDir.absolutePath + File.separator + "jdbibleV7.db"
    }


}
