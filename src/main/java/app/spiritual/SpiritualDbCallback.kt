/*
 * Download success handler: imports the db file into the given module and, only when that import
 * succeeds, refreshes every page of the fragment.
 */
package app.spiritual

import com.cz.bible2.model.entity.Spiritual

import app.sync.SpiritualRepository

/**
 * 灵修模块下载完成回调
 * 将下载的db文件导入，并刷新所有灵修页面
 */
class SpiritualDbCallback(
    private val spiritual: Spiritual,
    private val fragment: SpiritualFragment
) : (String) -> Unit {

    override fun invoke(dbPath: String) {
        if (SpiritualRepository().loadFromDb(this.spiritual, dbPath)) {
            // 导入成功，刷新所有灵修页面
            for (page in this.fragment.spiritualViews) {
                page.refresh()
            }
        }
    }
}
