package app.sync

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import api.ApiClient2
import app.database.DatabaseHelper
import app.util.AppLog
import com.cz.bible2.model.entity.ActionResult
import com.cz.bible2.model.entity.Plan
import com.cz.bible2.model.entity.PlanDetail
import com.cz.bible2.model.entity.PlanRecord
import java.util.Locale
import kotlin.jvm.internal.Ref
import pa.b_2
import pa.m
import pa.r
import pa.u

class PlanRepository : BaseRepository() {

    // 表名常量
    private val planTable = "Plan"
    private val detailsTable = "PlanDetails"
    private val metadataTable = "metadata"
    private val extraDataTable = "ExtraData"

    companion object {
        private val localPlans = ArrayList<Plan>()
        fun findPlanById(id: String): Plan?  {
            for(p in localPlans){
                if(p.id.equals(id))
                    return p
            }
            return null
        }
    }

    fun loadFinished(plan: Plan): Plan  {
        recordDb.use { db ->
            val reader = FinishedReader(plan)
            db.r(detailsTable, "Day", "FinishedNumbers", "State")
                .x("PlanId={id}", "id" to plan.id)
                .n("Day")
                .e(reader)
        }
        return plan
    }
    /**
     * 读取完成情况的闭包
     */
    class FinishedReader(private val plan: Plan) : (Cursor) -> Unit  {
        /**
         * Only details already in plan.details are updated, so they have to be loaded before this
         * runs.
         */
        override fun invoke(cursor: Cursor) {
            while (cursor.moveToNext()) {
                val day: Int = cursor.getInt(0)
                val numbers: String = cursor.getString(1)
                val arr: List<String> = numbers.split(",");
                val state: Int = cursor.getInt(2)
                // Details must be sorted by day ascending, as PlanDetailLoader sorts them, because
                // the scan stops at the first later day and would otherwise miss matches.
                for(d in plan.details) {
                    if(d.day > day)
                        break
                    if(d.day == day){
                        // State 1 marks every detail of that day finished; otherwise only details
                        // whose order number is listed in FinishedNumbers are marked.
                        d.initFinished(if(state==1) true else arr.contains(""+d.orderNumber))
                    }
                }
            }
        }
    }
    fun findPlanByName(name: String): Plan?  {
        synchronized("localPlans") {
            for(p in localPlans){
                if(p.name==name)
                    return p
            }
            return null
        }
    }
    suspend fun fetchLatestPlans(count: Int): ActionResult<List<Plan>> {
        return executeDefaultApi{ ApiClient2.planApi.getLatestPlans(count) }
    }

    suspend fun saveRecord(r: PlanRecord): String? {
        return executeDefaultUnit{
            ApiClient2.planApi.startPlan(r)
        }
    }

    suspend fun execute(id: String): String{
        val s = "EXECUTE"
        executeDefaultUnit {
            ApiClient2.planApi.stopPlan(id, s)
        }
        // Always returns "EXECUTE", whatever the stop request returns.
        return s
    }

    suspend fun loadRecord(): List<Plan> {
        // Once the cache holds any plan, later calls return it without reading the database; an
        // empty result is queried again each time.
        if (localPlans.size > 0)
            return localPlans
        // String literals are interned, so this locks on the same object as findPlanByName.
        synchronized("localPlans") {
            val loader = PlanListLoader(this)
            recordDb.use { db -> loader(db) }
            return localPlans
        }
    }

    /**
     * 读取计划记录的闭包
     */
    private class PlanListLoader(private val repo: PlanRepository) : (SQLiteDatabase) -> Unit {
        override fun invoke(db: SQLiteDatabase) {
            try {
                db.r(repo.planTable, "Id", "StartDay", "StartTime", "Name", "lts", "sts")
                    .w("StartTime<>''")
                    .e(PlanRowReader)
            } catch (e: Exception) {
                AppLog.errorWithException("loadRecord", e);
            }

        }
    }

    /**
     * 读取数据库行的闭包
     */
    private object PlanRowReader : (Cursor) -> Unit {
        override fun invoke(cursor: Cursor) {
            while (cursor.moveToNext()) {
                val id = cursor.getString(0)
                // An existing cached plan is updated in place, so reloading adds no duplicates;
                // its name is set only when it is first created.
                var plan = findPlanById(id)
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
     * The result is never null here; it is empty when the plan table has no rows.
     */
    suspend fun loadDays(): List<Int>? {
        val localDays = ArrayList<Int>()
        val dayLoader = DayLoader(this, localDays)
        recordDb.use { db -> dayLoader(db) }
        return localDays
    }

    /**
     * 读取计划天数的闭包
     */
    private class DayLoader(private val repo: PlanRepository,
                            private val days: MutableList<Int>) : (SQLiteDatabase) -> Unit {
        override fun invoke(db: SQLiteDatabase) {
            val collector = DayCollector(days)
            // Distinct days, in ascending order.
            db.r(repo.planTable, "Day").c()
                .n("Day")
                .e(collector)
        }
    }

    /**
     * 读取数据库行的闭包
     */
    private class DayCollector(private val days: MutableList<Int>) : (Cursor) -> Unit {
        override fun invoke(cursor: Cursor) {
            while (cursor.moveToNext()) {
                days.add(cursor.getInt(0))
            }
        }
    }

    suspend fun fetchDetails(plan: Plan): Plan {
        val loader = PlanDetailLoader(recordDb, this, plan)
        recordDb.use { db -> loader(db) }
        // Finished states are applied after the details are read, because FinishedReader only
        // marks existing details.
        val finishedLoader = FinishedLoader(this, plan)
        recordDb.use { db -> finishedLoader(db) }
        return plan
    }

    /**
     * 读取经文数据的闭包
     */
    private class PlanDetailLoader(
        private val recordDb: DatabaseHelper,
        private val repo: PlanRepository,
        private val plan: Plan
    ) : (SQLiteDatabase) -> Unit {
        override fun invoke(db: SQLiteDatabase) {
            val path = db.path
            AppLog.verbose(path)
            // If the plan table is missing, plan.details is left as it is.
            if (!recordDb.hasTable(repo.planTable))
                return;
            val reader = PlanDetailReader(plan)
            db.r(repo.planTable, "id", "Day", "Book", "Chapter", "Verse", "OrderNumber")
                .n("Day,OrderNumber,Book,Chapter")
                .e(reader)
        }
    }

    class PlanDetailReader(private val plan: Plan) : (Cursor) -> Unit {
        override fun invoke(cursor: Cursor) {
            while (cursor.moveToNext()) {
                val detail = PlanDetail()
                // Rows are appended, and entries already in plan.details are kept.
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
        override fun invoke(db: SQLiteDatabase) {
            val reader = FinishedReader(plan)
            db.r(repo.detailsTable, "Day", "FinishedNumbers", "State")
                .x("PlanId={id}", "id" to plan.id)
                .n("Day")
                .e(reader)
        }
    }

    /**
     * 读取计划元数据的闭包
     */
    private class PlanFieldReader(private val plan: Plan) : (Cursor) -> Unit {
        override fun invoke(cursor: Cursor) {
            while (cursor.moveToNext()) {
                val name = cursor.getString(0)
                val value = cursor.getString(1)
                // Names are matched ignoring case and unknown names are skipped; "days" and "date"
                // must be integer text or toInt throws NumberFormatException.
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
        override fun invoke(db: SQLiteDatabase) {
            // Without both the plan and metadata tables, plan.loaded and the loaded flag are left
            // unchanged.
            if(!recordDb.hasTable(repo.planTable) || !recordDb.hasTable(repo.metadataTable))
                return;
            plan.hasExtraData = recordDb.hasTable(repo.extraDataTable)
            val reader = PlanFieldReader(plan)
            db.r(repo.metadataTable, "name", "value").e(reader)
            plan.loaded = true
            loaded.element = true
        }
    }

    suspend fun clearSyncState(): Boolean {
        var result = false

        val resetReader = ResetSyncState(this)
        result = recordDb.writable.use { db -> resetReader(db) > 0 }
        return result
    }

    /**
     * Clears sts on every plan and detail row and sets the "checktime" metadata value to 0.
     */
    private class ResetSyncState(private val repo: PlanRepository) : (SQLiteDatabase) -> Int {
        override fun invoke(db: SQLiteDatabase): Int {
            var result = 0
            result = db.u(repo.planTable, "sts" to "")
                .a()
            result += b_2(db, repo.detailsTable, arrayOf("sts" to ""))
                .a()
            result = b_2(db, repo.metadataTable, arrayOf("value" to "0"))
                .g("name='checktime'")
                .a()

            return result
        }

    }

    class SavePlanLambda(private val loaded: Ref.BooleanRef, private val repo: PlanRepository, private val plan: Plan) : (SQLiteDatabase) -> Unit {
        override fun invoke(db: SQLiteDatabase) {
            // Updates the row when the id exists and inserts it otherwise; in both cases sts is
            // written as 0, and loaded reports whether a row was written.
            loaded.element = if(repo.recordDb.queryExists("select * from Plan where Id=?",
                    arrayOf(plan.id))) {
                db.u(
                    repo.planTable,
                    "StartTime" to plan.startTime,
                    "StartDay" to plan.startDay,
                    "lts" to plan.localTimestamp,
                    "sts" to 0,
                    "Name" to plan.name
                )
                    .h("Id={id}", "id" to plan.id)
                    .a() > 0
            }
            else {
                db.m(
                    repo.planTable, "Id" to plan.id,
                    "StartTime" to plan.startTime,
                    "StartDay" to plan.startDay,
                    "lts" to plan.localTimestamp,
                    "sts" to 0, "Name" to plan.name) > 0
            }
        }
    }

    suspend fun loadPlan(plan: Plan): Plan {
        val loaded = Ref.BooleanRef()
        val loader = PlanDataLoader(recordDb, this, plan, loaded)
        recordDb.use { db -> loader(db) }
        return plan
    }
}
