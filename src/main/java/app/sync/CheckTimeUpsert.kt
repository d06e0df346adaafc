package app.sync

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref
import pa.k_2

class CheckTimeUpsert(
    private val repository: PlanRepository,
    private val checkTime: Ref.IntRef
) : (SQLiteDatabase) -> Any {
    override fun invoke(db: SQLiteDatabase): Any {
        // The insert runs only when no checktime row is found, so normally a single row holds the
        // value.
        val exists = PlanRepository.getRecordDb(repository)
            .queryExists("select * from metadata where name='checktime'")
        return if (exists) {
            k_2.u(db, repository.metadataTable, "value" to checkTime.element)
                .g("name='checktime'")
                .a()
        } else {
            k_2.m(
                db, repository.metadataTable,
                "name" to "checktime",
                "value" to checkTime.element
            )
        }
    }

}
