/*
 * Manages Bible reading plans across two kinds of SQLite files: one database per plan holds its
 * content (metadata, day-by-day passages, optional extra data), and a shared record database holds
 * which plans were started and how far each day is done. Every database step is a small function
 * object handed to a DatabaseHelper transaction, and cursor readers fill Plan objects in place.
 * The companion lists plans and localPlans are shared state: row readers and checkOnline add to
 * them, and the lookups and checkDownload read them. Starting, stopping and marking a day first
 * write the record database, then upload when online with a login name. Syncing goes from
 * syncPlans to checkOnline: download newer server rows, merge and store them, upload local rows,
 * then fetch plan databases that are missing or outdated.
 */
package app.sync

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import api.ApiClient2
import app.database.DatabaseHelper
import app.result.SyncResult
import app.util.AppLog
import app.util.DateUtils
import app.util.FileUtils
import app.util.NetworkUtils
import app.util2.DownloadHostManager
import app.util2.Downloader
import app.util2.ErrorLogger
import com.cz.bible2.App
import com.cz.bible2.model.entity.ActionResult
import com.cz.bible2.model.entity.Plan
import com.cz.bible2.model.entity.PlanDetail
import com.cz.bible2.model.entity.PlanRecord
import com.cz.bible2.model.entity.PlanSync
import com.cz.bible2.model.entity.RecordDetail
import java.io.File
import java.util.Locale
import java.util.Vector
import kotlin.jvm.internal.Ref
import database.SqlHelper

class PlanRepository : SafeApiCall() {
    companion object {
        /**
         * Searched by findPlanById and findPlanByDbName; PlanRowReader and checkOnline look here
         * before falling back to localPlans.
         */
        var plans: MutableList<Plan> = Vector<Plan>()
        /**
         * Plans known from the record database or the server; PlanRowReader and checkOnline append
         * to it, and checkDownload walks it to decide what to download.
         */
        var localPlans: MutableList<Plan> = Vector<Plan>()

        private val planCodes =
            mapOf(
                "麦琴读经计划" to "P20170414100221763818",
                "顺序读经计划" to "P20170414100219813824",
                "得胜读经计划" to "P20170414100220553730",
                "罗伯茨读经计划" to "P20170414100222742219",
                "每日与主同行" to "P20170414100221826648",
            )

        /**
         * Returns null for any name outside the fixed map, including a null name.
         */
        fun getPlanCode(name: String?): String? = if (planCodes.containsKey(name)) planCodes[name] else null

        /**
         * Scans only plans, not localPlans, and returns the first plan whose id matches, or null.
         */
        fun findPlanById(id: String): Plan? {
            plans.forEach { plan ->
                if (plan.id == id) {
                    return plan
                }
            }
            return null
        }

        /**
         * Exact string match against dbName, so a plan whose dbName is null never matches.
         */
        fun findPlanByDbName(path: String): Plan? {
            plans.forEach { plan ->
                if (path == plan.dbName) {
                    return plan
                }
            }
            return null
        }
    }

    /**
     * The "Plan" table name is used in two schemas: in the record database its rows are started
     * plans (Id, StartDay, StartTime), while in a plan database its rows are passages (Day, Book,
     * Chapter, OrderNumber).
     */
    internal val detailsTable = "Details"
    internal val planTable = "Plan"
    internal val metadataTable = "metadata"
    internal val extraDataTable = "ExtraData"

    /**
     * 读取完成情况的闭包
     */
    class FinishedReader(private val plan: Plan) : (Cursor) -> Unit  {
        /**
         * Each row carries a day, a comma list of finished order numbers and a state; state 1
         * marks every detail of that day finished, otherwise only the listed ones are. The early
         * break relies on plan.details being sorted by day, as PlanDetailLoader orders it.
         * Example: row (3, "1,3", 0) marks the day-3 details with orderNumber 1 and 3 finished and
         * 2 unfinished; an empty list splits to [""] and marks none.
         */
        override fun invoke(cursor: Cursor) {
            while (cursor.moveToNext()) {
                val day: Int = cursor.getInt(0)
                val numbers: String = cursor.getString(1)
                val arr: List<String> = numbers.split(",");
                val state: Int = cursor.getInt(2)
                for(d in plan.details) {
                    if(d.day > day)
                        break
                    if(d.day == day){
                        d.initFinished(if(state==1) true else arr.contains(""+d.orderNumber))
                    }
                }
            }
        }
    }
    /**
     * 读取计划记录的闭包
     */
    private class PlanListLoader(private val repo: PlanRepository) : (SQLiteDatabase) -> Unit {
        /**
         * Only rows with a non-empty StartTime are read, so stopped plans are skipped; any
         * exception is logged here and never reaches loadPlanList.
         */
        override fun invoke(db: SQLiteDatabase) {
            try {
                SqlHelper.select(db, repo.planTable, "Id", "StartDay", "StartTime", "Name", "lts", "sts")
                    .whereSimple("StartTime<>''")
                    .exec(PlanRowReader)
            } catch (e: Exception) {
                AppLog.errorWithException("loadRecord", e);
            }

        }
    }

    /**
     * 读取数据库行的闭包
     */
    private object PlanRowReader : (Cursor) -> Unit {
        /**
         * Reuses the Plan from plans, then from localPlans, and only creates and registers a new
         * one when neither has the id. The name is set only on a new plan, while start fields and
         * both timestamps always overwrite.
         */
        override fun invoke(cursor: Cursor) {
            while (cursor.moveToNext()) {
                val id = cursor.getString(0)
                var plan = findPlanById(id) ?: localPlans.firstOrNull { it.id == id }
                if(plan == null) {
                    plan = Plan()
                    plan.id = id
                    plan.name = cursor.getString(3)
                    localPlans.add(plan)
                }
                plan.startDay = cursor.getInt(1)
                plan.startTime = cursor.getString(2)
                plan.localTimestamp = cursor.getInt(4)
                plan.serverTimestamp = cursor.getInt(5)
            }
        }
    }

    /**
     * 读取计划天数的闭包
     */
    private class DayLoader(private val repo: PlanRepository,
                            private val days: MutableList<Int>) : (SQLiteDatabase) -> Unit {
        /**
         * Collects the distinct day numbers of a plan database in ascending order; updateDetails
         * builds one Details row per entry.
         */
        override fun invoke(db: SQLiteDatabase) {
            val collector = DayCollector(days)
            SqlHelper.select(db, repo.planTable, "Day").distinct()
                .orderBy("Day")
                .exec(collector)
        }
    }

    /**
     * 读取数据库行的闭包
     */
    private class DayCollector(private val days: MutableList<Int>) : (Cursor) -> Unit {
        /**
         * Appends in cursor order and never clears the list, so the caller must pass an empty one.
         */
        override fun invoke(cursor: Cursor) {
            while (cursor.moveToNext()) {
                days.add(cursor.getInt(0))
            }
        }
    }

    /**
     * 读取经文数据的闭包
     */
    private class PlanDetailLoader(
        private val recordDb: DatabaseHelper,
        private val repo: PlanRepository,
        private val plan: Plan
    ) : (SQLiteDatabase) -> Unit {
        /**
         * Returns without rows when the plan database lacks the Plan table. Ordering by Day then
         * OrderNumber gives FinishedReader the sorted list its early break needs.
         */
        override fun invoke(db: SQLiteDatabase) {
            val path = db.path
            AppLog.verbose(path)
            if (!recordDb.hasTable(repo.planTable))
                return;
            val reader = PlanDetailReader(plan)
            SqlHelper.select(db, repo.planTable, "id", "Day", "Book", "Chapter", "Verse", "OrderNumber")
                .orderBy("Day,OrderNumber,Book,Chapter")
                .exec(reader)
        }
    }

    class PlanDetailReader(private val plan: Plan) : (Cursor) -> Unit {
        /**
         * Appends one PlanDetail per row to plan.details without clearing it; loadDetails clears
         * first.
         */
        override fun invoke(cursor: Cursor) {
            while (cursor.moveToNext()) {
                val detail = PlanDetail()
                detail.load(plan, cursor)
                plan.details.add(detail)
            }
        }
    }

    /**
     * 读取完成情况的闭包
     */
    private class FinishedLoader(
        private val repo: PlanRepository,
        private val plan: Plan,
    ) : (SQLiteDatabase) -> Unit {
        /**
         * Reads this plan's completion rows from the record database, ordered by day; it must run
         * after the details exist, since FinishedReader only marks details already in the list.
         */
        override fun invoke(db: SQLiteDatabase) {
            val reader = FinishedReader(plan)
            SqlHelper.select(db, repo.detailsTable, "Day", "FinishedNumbers", "State")
                .whereArgs("PlanId={id}", "id" to plan.id)
                .orderBy("Day")
                .exec(reader)
        }
    }

    /**
     * 读取计划元数据的闭包
     */
    private class PlanFieldReader(private val plan: Plan) : (Cursor) -> Unit {
        /**
         * Names are matched case-insensitively and unknown names are ignored; a non-numeric "days"
         * or "date" value throws from toInt.
         */
        override fun invoke(cursor: Cursor) {
            while (cursor.moveToNext()) {
                val name = cursor.getString(0)
                val value = cursor.getString(1)
                when (name.lowercase(Locale.getDefault())) {
                    "id" -> plan.id = value
                    "days" -> plan.days = value.toInt()
                    "name" -> plan.name = value
                    "date" -> plan.currentVersion = value.toInt()
                    "description" -> plan.description = value
                }
            }
        }
    }

    /**
     * 加载计划数据的闭包
     */
    private class PlanDataLoader(
        private val recordDb: DatabaseHelper,
        private val repo: PlanRepository,
        private val plan: Plan,
        private val loaded: Ref.BooleanRef
    ) : (SQLiteDatabase) -> Unit {
        /**
         * When either required table is missing, neither isLoaded nor the flag is set, so
         * ensureLoaded returns false and tries again on its next call.
         */
        override fun invoke(db: SQLiteDatabase) {
            if(!recordDb.hasTable(repo.planTable) || !recordDb.hasTable(repo.metadataTable))
                return;
            plan.hasExtraData = recordDb.hasTable(repo.extraDataTable)
            val reader = PlanFieldReader(plan)
            SqlHelper.select(db, repo.metadataTable, "name", "value").exec(reader)
            plan.isLoaded = true
            loaded.element = true
        }
    }

    /**
     * Sets sts to 0 (not uploaded yet) on every plan and detail row and sets the "checktime" metadata value to 0.
     */
    private class ResetSyncState(private val repo: PlanRepository) : (SQLiteDatabase) -> Int {
        /**
         * Returns the total rows touched by the three updates, e.g. 2 plan rows, 30 detail rows
         * and 1 checktime row give 33.
         */
        override fun invoke(db: SQLiteDatabase): Int {
            var result = 0
            result = SqlHelper.update(db, repo.planTable, "sts" to 0)
                .exec()
            result += SqlHelper.update(db, repo.detailsTable, *arrayOf("sts" to 0))
                .exec()
            result += SqlHelper.update(db, repo.metadataTable, *arrayOf("value" to "0"))
                .whereSimple("name='checktime'")
                .exec()

            return result
        }

    }

    class SavePlanLambda(private val loaded: Ref.BooleanRef, private val repo: PlanRepository, private val plan: Plan) : (SQLiteDatabase) -> Unit {
        /**
         * Updates the row when the id already exists in the record database, otherwise inserts it;
         * sts is written as 0 either way, and loaded becomes true only if at least one row
         * changed.
         */
        override fun invoke(db: SQLiteDatabase) {
            loaded.element = if(repo.openRecordDb().queryExists("select * from Plan where Id=?",
                    arrayOf(plan.id))) {
                SqlHelper.update(db, 
                    repo.planTable,
                    "StartTime" to plan.startTime,
                    "StartDay" to plan.startDay,
                    "lts" to plan.localTimestamp,
                    "sts" to 0,
                    "Name" to plan.name
                )
                    .whereArgs("Id={id}", "id" to plan.id)
                    .exec() > 0
            }
            else {
                SqlHelper.insert(db, 
                    repo.planTable, "Id" to plan.id,
                    "StartTime" to plan.startTime,
                    "StartDay" to plan.startDay,
                    "lts" to plan.localTimestamp,
                    "sts" to 0, "Name" to plan.name) > 0
            }
        }
    }

    /**
     * The API call runs inside safeApiCallForResult, and the result comes back as a SyncResult.
     */
    suspend fun uploadRecordDetail(detail: RecordDetail): SyncResult<String> {
        return safeApiCallForResult {
            ApiClient2.planApi.updatePlan(detail)
        }
    }

    fun createPlanDetails(dbPath: String, plan: Plan, days: List<Int>, lastDay: Int) {
        // Runs PlanInitAction on the database at dbPath through execute; the action opens its own
        // transaction.
        DatabaseHelper.getInstance(dbPath).execute(PlanInitAction(this, plan, days, lastDay))
    }

    // Recreates the plan's day rows; days before lastDay are marked as done (State = 1)
    private class PlanInitAction(
        private val repo: PlanRepository,
        private val plan: Plan,
        private val days: List<Int>,
        private val lastDay: Int
    ) : Function1<SQLiteDatabase, Unit> {
        override fun invoke(db: SQLiteDatabase) {
            runTransaction(db)
        }

        /**
         * Delete, inserts and update share one transaction. Example: days [1,2,3,4,5] with lastDay
         * 3 inserts five rows with State 0, then sets State 1 on days 1 and 2.
         */
        private fun runTransaction(db: SQLiteDatabase) {
            SqlHelper.transaction(db) { transaction ->
                SqlHelper.delete(
                    transaction,
                    repo.detailsTable,
                    "PlanId={planId}",
                    "planId" to plan.id
                )

                for (day in days) {
                    SqlHelper.insert(
                        transaction,
                        repo.detailsTable,
                        "PlanId" to plan.id,
                        "Day" to day,
                        "FinishedNumbers" to "",
                        "State" to 0,
                        "UpdateTime" to "",
                        "lts" to DateUtils.getCurrentTimestamp(),
                        "sts" to 0
                    )
                }

                // With lastDay 1 or less no day precedes it, so the update is skipped.
                if (lastDay > 1) {
                    SqlHelper.update(transaction, repo.detailsTable, *arrayOf("State" to 1)
                    ).whereArgs(
                        "Day<{Day} and PlanId={PlanId}", "Day" to lastDay, "PlanId" to plan.id
                    ).exec()
                }
            }
        }
    }

    fun getDetailsForDay(
        plan: Plan,
        day: Int,
    ): List<PlanDetail> {
        // Details load lazily on first use; a plan whose database yields no rows is reloaded on
        // every call. The result is a new list of that day's details in load order.
        if (plan.details.size == 0) {
            loadDetails(plan)
        }
        val details = Vector<PlanDetail>()
        plan.details.forEach { detail ->
            if (detail.day == day) details.add(detail)
        }
        return details
    }

    fun getExtraData(
        plan: Plan,
        day: Int,
    ): String {
        // ensureLoaded sets hasExtraData; if the plan cannot load, the flag stays as it was and
        // the result is the empty string unless ContentLoader sets the text.
        ensureLoaded(plan)
        val text = Ref.ObjectRef<String>()
        text.element = ""
        return if (plan.hasExtraData) {
            val dh = DatabaseHelper.getInstance(plan.dbName!!)
            dh.transaction(ContentLoader(this, day, text))
            text.element
        } else {
            text.element
        }
    }

    internal fun openRecordDb(): DatabaseHelper {
        val settings = App
        // The record database lives under App.sharePicturePath and is copied from the bundled
        // asset only when the file is missing, so existing records are kept.
        val dbName = settings.sharePicturePath + File.separator + "PlanRecord.db"
        if (!File(dbName).exists()) {
            FileUtils.copyAssetToFile(settings.context, "PlanRecord.db", dbName)
        }
        return DatabaseHelper.getInstance(dbName)
    }

    /**
     * A Ref holder carries the result out of the transaction lambda. Returns true at once for a
     * loaded plan, false when dbName is null or empty, else whether PlanDataLoader found both
     * tables.
     */
    fun ensureLoaded(plan: Plan): Boolean {
        val loaded = Ref.BooleanRef()
        val isLoaded = plan.isLoaded
        if (isLoaded) {
            return true
        } else if (!plan.dbName.isNullOrEmpty()) {
            val dh = DatabaseHelper.getInstance(plan.dbName!!)
            dh.transaction(PlanDataLoader(dh, this, plan, loaded))
            return loaded.element
        } else {
            return false
        }
    }

    fun loadFromDbName(
        plan: Plan,
        dbName: String,
    ): Boolean {
        // dbName is set first, but a plan already marked loaded returns true without reading the
        // new file.
        plan.dbName = dbName
        return ensureLoaded(plan)
    }

    fun readDetail(
        detail: PlanDetail,
        plan: Plan,
        cursor: Cursor,
    ): Boolean {
        // The plan is assigned even if reading fails. Column indexes follow PlanDetailLoader's
        // select order: id, Day, Book, Chapter, Verse, OrderNumber; any exception is logged and
        // gives false.
        detail.plan = plan
        return try {
            detail.id = cursor.getInt(0)
            detail.day = cursor.getInt(1)
            detail.bookId = cursor.getInt(2)
            detail.chapterId = cursor.getInt(3)
            detail.verse = cursor.getString(4)
            detail.orderNumber = cursor.getInt(5)
            true
        } catch (e: Exception) {
            ErrorLogger.log(e, StringBuilder("plan detail load : "), AppLog)
            false
        }
    }

    private fun loadDetails(plan: Plan): List<PlanDetail>? {
        // Clearing first keeps repeated loads from duplicating details; without a dbName the
        // result is the empty list.
        plan.details.clear()
        return if (plan.dbName.isNullOrEmpty()) {
            plan.details
        } else {
            AppLog.verbose(plan.name + " load details " + plan.dbName)
            val h = DatabaseHelper.getInstance(plan.dbName!!)
            AppLog.verbose(h.databaseName)
            // Content comes from the plan database first, then completion from the record
            // database, because FinishedLoader only marks details that already exist.
            h.transaction(PlanDetailLoader(h, this, plan))
            val recordDh = openRecordDb()
            recordDh.transaction(FinishedLoader(this, plan))
            plan.details
        }
    }

    fun loadPlanList() {
        val h = openRecordDb()
        // Fills localPlans and updates plans from the started-plan rows of the record database.
        h.transaction(PlanListLoader(this))
    }

    suspend fun startPlan(
        plan: Plan,
        startDay: Int,
    ) {
        // A plan already in localPlans counts as started: its stored start values are copied and
        // the method returns without writing or uploading, ignoring startDay.
        localPlans.forEach { p ->
            if (p.id == plan.id) {
                plan.startDay = p.startDay
                plan.startTime = p.startTime
                return
            }
        }
        // For a new start the plan row is saved, the Details rows are rebuilt with days before
        // startDay marked done, and cached details are cleared so the next getDetailsForDay
        // reloads them; updateDetails needs a non-null dbName.
        plan.startTime = DateUtils.now()
        plan.startDay = startDay
        savePlan(plan)
        updateDetails(plan, startDay)
        plan.details.clear()
        // The upload needs a connection and a login name; a failure is only logged, and the local
        // row keeps sts 0.
        if (NetworkUtils.isConnected()) {
            val settings = App
            if (TextUtils.isEmpty(settings.loginName)) {
                return
            }
            val r =
                PlanRecord(
                    plan.id,
                    plan.name,
                    startDay,
                    plan.startTime,
                    plan.localTimestamp,
                    loginName = settings.loginName,
                )
            when (val res = uploadStartRecord(r)) {
                is SyncResult.Success -> {
                }

                is SyncResult.Failure -> {
                    ErrorLogger.log(res.exception, StringBuilder("PlanRepository start "), AppLog)
                }
            }
        }
    }

    suspend fun stopPlan(plan: Plan) {
        // Stopping keeps the row but empties StartTime, so PlanListLoader skips it on the next
        // load.
        plan.startTime = ""
        plan.startDay = 1
        savePlan(plan)
        if (NetworkUtils.isConnected()) {
            val settings = App
            if (TextUtils.isEmpty(settings.loginName)) {
                return
            }
            when (val res = uploadStopRecord(settings.loginName, plan.id)) {
                is SyncResult.Success -> {
                }

                is SyncResult.Failure -> {
                    ErrorLogger.log(res.exception, StringBuilder("PlanRepository stop "), AppLog)
                }
            }
        }
    }

    /**
     * Does nothing offline or without a login. Otherwise it marks every local row as not uploaded,
     * zeroes the stored check time and every in-memory server timestamp, then runs checkOnline.
     */
    suspend fun syncPlans(callback: ((Boolean) -> Unit)? = null) {
        if (NetworkUtils.isConnected()) {
            if (!TextUtils.isEmpty(App.loginName)) {
                val h = openRecordDb()
                h.transaction(ResetSyncState(this))
                plans.forEach { plan -> plan.serverTimestamp = 0 }
                checkOnline(callback)
            }
        }
    }

    private fun savePlan(plan: Plan): Boolean {
        // The timestamp is stamped on the plan before the write; returns whether the row was
        // updated or inserted.
        plan.localTimestamp = DateUtils.getCurrentTimestamp()
        val res = Ref.BooleanRef()
        openRecordDb().transaction(SavePlanLambda(res, this, plan))
        return res.element
    }

    private fun updateDetails(
        plan: Plan,
        day: Int,
    ): Boolean {
        // Day numbers come from the plan database and feed PlanInitAction on the record database;
        // the result is true whatever happens.
        val details = ArrayList<Int>()
        DatabaseHelper.getInstance(plan.dbName!!).transaction(DayLoader(this, details))
        openRecordDb().transaction(PlanInitAction(this, plan, details, day))
        AppLog.verbose("updateDetails")
        return true
    }

    suspend fun updateState(
        plan: Plan,
        day: Int,
    ): Boolean {
        // Collects the finished order numbers of the day; state 1 means every detail of the day is
        // finished, and then the list is stored empty. Example: orders 1, 2, 3 with 1 and 3 done
        // give "1,3" and state 0, while all three done give "" and state 1. With no loaded details
        // for the day the state stays 1.
        val sb = StringBuilder()
        val finished = Ref.IntRef()
        finished.element = 1
        plan.details.forEach { detail ->
            if (detail.day == day) {
                if (detail.isFinished) {
                    if (sb.isNotEmpty()) sb.append(",")
                    sb.append(detail.orderNumber)
                } else {
                    finished.element = 0
                }
            }
        }
        val hasFinished = if (finished.element == 1) "" else sb.toString()
        val res = Ref.BooleanRef()
        val timestamp = DateUtils.getCurrentTimestamp()
        // The same timestamp is used for the local write and the upload below.
        openRecordDb().transaction(DetailSaveAction(res, this, plan, day, hasFinished, finished, timestamp))
        if (NetworkUtils.isConnected()) {
            val settings = App
            if (TextUtils.isEmpty(settings.loginName)) {
                return res.element
            }
            // Upload happens only online with a login name; its failure is logged and does not
            // change the returned local result.
            val detail =
                RecordDetail(plan.id, day, hasFinished, finished.element, timestamp, loginName = settings.loginName)
            val result = uploadDetailRecord(detail)
            when (result) {
                is SyncResult.Success -> {
                }

                is SyncResult.Failure -> {
                    ErrorLogger.log(result.exception, StringBuilder("PlanRepository updateState "), AppLog)
                }
            }
        }
        return res.element
    }

    fun checkDownload() {
        if (!NetworkUtils.isConnected()) {
            return
        }
        // An exception stops the loop, so later plans in localPlans are not tried in this call.
        try {
            localPlans.forEach { plan ->
                if (!plan.isLocal || plan.hasUpdate()) {
                    val url =
                        "%s/Modules/Download?id=%s".format(DownloadHostManager.getBestHostUrl(),
                            plan.id)
                    val downloadDir = "%s/%s".format(App.sharePicturePath, "plans")
                    var fileName: String
                    if (plan.hasUpdate()) {
                        fileName = FileUtils.getFileName(plan.dbName!!)
                    } else {
                        fileName =
                            FileUtils.uniqueFileName(downloadDir, "%s.db".format(plan.name))
                    }
                    val filePath = downloadDir + File.separator + fileName
                    val downloader = Downloader()
                    downloader.completeListener = PlanCheckDownload(plan, filePath)
                    downloader.errorListener = DownloadFailedLog(url, filePath)
                    downloader.download(url, filePath)
                }
            }
        } catch (e: Exception) {
            AppLog.errorWithException("Plan checkDownload", e)
        }
    }

    suspend fun checkOnline(callback: ((Boolean) -> Unit)? = null) {
        // Offline or without a login, only plan databases are checked.
        if (!NetworkUtils.isConnected() || TextUtils.isEmpty(App.loginName)) {
            checkDownload()
            return
        }
        val settings = App
        val checkTime = Ref.IntRef()
        openRecordDb().transaction(ReadCheckTime(this, checkTime))
        AppLog.verbose("Plan checkOnline time " + checkTime.element)
        val result = downloadSync(settings.loginName, checkTime.element)
        when (result) {
            is SyncResult.Success -> {
                val data = result.data
                // newest server timestamp among the downloaded records and details
                val maxTime = Ref.IntRef()
                // maxTime is raised before any record is skipped, so skipped records still move
                // the check time forward.
                data.records.forEach { record ->
                    if (record.serverTimestamp > maxTime.element) {
                        maxTime.element = record.serverTimestamp
                    }
                    // An unknown plan is built from the record but dropped (not listed, not
                    // stored) when its startTime is empty. A known plan ignores a record older
                    // than its in-memory serverTimestamp: with 100 held, a record at 90 is skipped
                    // and one at 100 is applied.
                    var plan = findPlanById(record.planId)
                    if (plan == null) {
                        plan = Plan()
                        plan.id = record.planId
                        plan.name = record.planName
                        plan.startDay = record.startDay
                        plan.startTime = record.startTime
                        plan.localTimestamp = record.localTimestamp
                        plan.serverTimestamp = record.serverTimestamp
                        if (TextUtils.isEmpty(record.startTime)) {
                            return@forEach
                        }
                        AppLog.verbose("add plan:" + plan.name)
                    } else {
                        if (record.serverTimestamp < plan.serverTimestamp) {
                            return@forEach
                        }
                        plan.startDay = record.startDay
                        plan.startTime = record.startTime
                        plan.localTimestamp = record.localTimestamp
                        plan.serverTimestamp = record.serverTimestamp
                    }
                    // A plan whose isLocal is false is added to localPlans only if no plan with
                    // that id is there.
                    if (!plan.isLocal) {
                        var exists = false
                        for (p in localPlans) {
                            if (p.id == plan.id) {
                                exists = true
                                break
                            }
                        }
                        if (!exists) {
                            localPlans.add(plan)
                        }
                    }
                    openRecordDb().transaction(PlanRecordUpsert(this, record))
                }
                // Detail rows are stored without any timestamp check against local data.
                data.details.forEach { detail ->
                    if (detail.serverTimestamp > maxTime.element) {
                        maxTime.element = detail.serverTimestamp
                    }
                    openRecordDb().transaction(RecordDetailUpsert(this, detail))
                }
                AppLog.verbose("Plan checkOnline max time " + maxTime.element)
                // The check time is stored only when some downloaded row had a positive timestamp,
                // so an empty download keeps the previous one.
                if (maxTime.element > 0) {
                    openRecordDb().transaction(CheckTimeUpsert(this, maxTime))
                }
            }

            else -> {
                // A failed download still falls through to the upload below; checkDownload runs
                // here because the call at the end is only for success.
                checkDownload()
            }
        }
        try {
            // upload local changes that the server has not seen yet
            val needUpload = Ref.BooleanRef()
            val uploadSyncData = PlanSync(ArrayList<PlanRecord>(), ArrayList<RecordDetail>())
            // The upload runs whatever the download result was; any exception is logged and does
            // not stop the callback.
            openRecordDb().transaction(SyncLoader(this, uploadSyncData, needUpload))
            if (needUpload.element) {
                AppLog.verbose("Plan checkOnline needUpload")
                val r = uploadSync(App.loginName, uploadSyncData)
                when (r) {
                    is SyncResult.Success -> {
                    }

                    is SyncResult.Failure -> {
                        AppLog.error("PlanRepository upload " + r.exception.message)
                    }
                }
            }
        } catch (e: Exception) {
            AppLog.errorWithException("PlanRepository upload", e)
        }
        // The callback always gets true, even when the download or upload failed.
        callback?.invoke(true)
        if (result is SyncResult.Success) {
            checkDownload()
        }
    }

    /**
     * Each wrapper below routes one API call through safeApiCallForResult, and the callers match
     * the result as Success or Failure.
     */
    suspend fun fetchPlans(timestamp: Int): SyncResult<List<Plan>> =
        safeApiCallForResult { planListFetch(timestamp) }

    suspend fun uploadStartRecord(data: PlanRecord): SyncResult<String> =
        safeApiCallForResult { saveRecordSuspend(data) }

    private suspend fun uploadStopRecord(
        loginName: String,
        planId: String,
    ): SyncResult<String> = safeApiCallForResult { executeSuspend(loginName, planId) }

    private suspend fun uploadDetailRecord(data: RecordDetail): SyncResult<String> =
        safeApiCallForResult { recordUploader(data) }

    private suspend fun uploadSync(
        loginName: String,
        data: PlanSync,
    ): SyncResult<String> = safeApiCallForResult { planSyncUploadCall(loginName, data) }

    private suspend fun downloadSync(
        loginName: String,
        timestamp: Int,
    ): SyncResult<PlanSync> = safeApiCallForResult { planSyncFetch(loginName, timestamp) }
}
