/*
 * Keeps a filtered, sorted list of saved verses (Goldenwords) and publishes its selection, editing
 * and current-item state through LiveData. reloadFavorites rebuilds the list from the shared
 * GoldenwordsManager cache, so it must run again after that cache changes. There are two ways to
 * move through the list: selectAt, stepNext and stepPrevious move an integer position, while
 * goToNext and goToPrevious find current.value by indexOf. The color popup and deleteSelected
 * change entries through the repository and post a GoldenwordsChangedEvent for each changed verse.
 */
package com.cz.bible2.ui.goldenwords

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.lifecycle.MutableLiveData
import app.event.GoldenwordsChangedEvent
import app.event.GoldenwordsTarget
import app.sync.BibleLoader
import app.sync.GoldenwordsManager
import app.ui.dialogs.AlertMessageDialog
import app.util.AppLog
import app.util.DateUtils
import app.util.DisplayUtils
import app.util.NetworkUtils
import app.util.PopupUtils
import app.util2.AppSettings
import app.util2.ThemeColors
import app.util2.TimeUtils
import com.cz.base.BaseViewModel
import com.cz.bible2.App
import com.cz.bible2.model.entity.Goldenwords
import com.cz.bible2.model.entity.Verse
import com.cz.bible2.ui.MainActivity
import org.greenrobot.eventbus.EventBus
import java.util.Date
import java.util.Vector

/**
 * 金句视图模型.
 */
class GoldenwordsViewModel : BaseViewModel() {

    /**
     * Handles loading, saving, uploading and deleting, while the entry cache itself is read
     * through GoldenwordsManager.cache.
     */
    private val repository = GoldenwordsManager()

    /**经书编号，0表示所有。*/
    var bookId = 0
    /**
     * -1 turns off the group filter in reloadFavorites.
     */
    var groupIndex = -1
    /**
     * Applied only when bookId is 0; an empty keyword filters nothing.
     */
    var keyword = ""

    /**
     * Rebuilt by reloadFavorites; deleteSelected removes entries from inside coroutines.
     */
    val favorites: MutableList<Goldenwords> = Vector()

    /**
     * 收藏列表或选中状态变化时置为true。
     */
    val selectionState = MutableLiveData<Boolean>()
    /**
     * Set true by setAllChecked and false by reloadFavorites and uncheckAll.
     */
    val editing = MutableLiveData<Boolean>()
    /**
     * After a reload this holds the first entry, or null when the list is empty.
     */
    val current = MutableLiveData<Goldenwords?>()

    /**
     * 重新加载收藏夹数据并对数据进行过滤。
     */
    fun reloadFavorites() {
        val start = TimeUtils.now()
        favorites.clear()
        //过滤
        for (fav in GoldenwordsManager.cache.values) {
            if (groupIndex != -1 && fav.groupIndex != groupIndex)
                continue
            if (bookId != 0 && fav.bookId != bookId)
                continue
            favorites.add(fav)
        }
        // Order 0 sorts by book, chapter, then verse: (1,2,3) comes after (1,1,5). Any other value
        // puts the most recently modified entry first.
        if (AppSettings.FavoriteOrder == 0) {
            AppLog.verbose("FavoriteOrder sort0")
            favorites.sortWith(compareBy<Goldenwords>({ it.bookId }, { it.chapterId }, { it.verseId }))
        } else {
            AppLog.verbose("FavoriteOrder sort1")
            if (favorites.size > 1) {
                favorites.sortWith(compareByDescending<Goldenwords> { it.modifyTimestamp })
            }
        }
        // Loops over a reversed copy so that removing from favorites does not disturb the loop.
        // The keyword test runs after sorting, so the entries that remain keep their order. Every
        // entry, kept or removed, is unchecked.
        for (fav in favorites.reversed()) {
            if (bookId == 0 && keyword.length > 0) {
                val verse = fav.toVerse()
                val content = verse.getContent(BibleLoader.currentBibleName)!!
                if (!content.contains(keyword)) {
                    favorites.remove(fav)
                }
            }
            fav.isChecked = false
        }

        editing.value = false

        selectionState.value = true
        if (favorites.size > 0) {
            // selectAt also resets position to 0, so step navigation starts from the first entry.
            this.current.value = selectAt(0)
        } else {
            this.current.value = null
        }

        AppLog.verbose("goldenwords display ${Date().time - start}")
    }

    /**当前收藏项索引。*/
    var position = -1

    /**
     * An index at or past the end wraps to 0. With 3 entries, index 5 gives position 0.
     */
    fun selectAt(index: Int): Goldenwords? {
        if (favorites.isEmpty())
            return null
        var index2 = index
        if (index2 >= favorites.size) {
            index2 = 0
        }
        this.position = index2
        return favorites[index2]
    }

    /**
     * Wraps to the start. With 3 entries, position 2 or -1 becomes 0.
     */
    fun stepNext(): Goldenwords? {
        if (favorites.isEmpty())
            return null
        if (position < favorites.size - 1 && position >= 0) {
            ++position
        } else {
            position = 0
        }
        return favorites[position]
    }

    /**
     * Wraps to the end. With 3 entries, position 0 or -1 becomes 2.
     */
    fun stepPrevious(): Goldenwords? {
        if (favorites.isEmpty())
            return null
        if (position <= favorites.size - 1 && position > 0) {
            --position
        } else {
            position = favorites.size - 1
        }
        return favorites[position]
    }

    /**
     * Verses come out in the current list order.
     */
    fun getCheckedVerses(): List<Verse> {
        val list = Vector<Verse>()
        for (fav in this.favorites) {
            if (fav.isChecked) {
                val verse = fav.toVerse()
                list.add(verse)
            }
        }
        return list
    }

    /**
     * 将默认收藏夹导入到收藏夹。
     */
    fun importFavorites() {
        // The toast reflects the cache right after loadDefault, before reloadCache runs. The list
        // is then rebuilt from the refreshed cache.
        launch {
            repository.loadDefault(context)
            toast.value = if (GoldenwordsManager.cache.isEmpty()) "导入失败" else "导入成功"
            repository.reloadCache()
            reloadFavorites()
        }
    }

    /**
     * 切换到下一节。
     */
    fun goToNext() {
        // Unlike stepNext, this stops at the end with a toast instead of wrapping.
        if (favorites.isEmpty())
            return
        val curFav = current.value
        if (curFav == null) {
            this.current.value = favorites.first()
            return
        }
        // If current is no longer in the list, indexOf gives -1, so the next line selects index 0.
        val favIndex = favorites.indexOf(curFav)
        if (favIndex == favorites.size - 1) {
            this.toast.value = "已经到最后了~"
            return
        }
        this.current.value = favorites[favIndex + 1]
    }

    /**
     * 切换到前一节。
     */
    fun goToPrevious() {
        if (favorites.isEmpty())
            return
        val curFav = current.value
        if (curFav == null) {
            this.current.value = favorites.last()
            return
        }
        val favIndex = favorites.indexOf(curFav)
        // A current entry missing from the list jumps to the last entry.
        if (favIndex < 0) {
            this.current.value = favorites.last()
            return
        }
        if (favIndex == 0) {
            this.toast.value = "已经到最前了~"
            return
        }
        this.current.value = favorites[favIndex - 1]
    }

    fun uncheckAll() {
        for (fav in favorites) {
            if (fav.isChecked) {
                fav.isChecked = false
            }
        }
        selectionState.value = true
        editing.value = false
    }

    /**
     * 显示收藏颜色选择器。
     */
    fun showColorPicker(anchorView: View) {
        // Does nothing without a current entry. The popup is built only once, with one 40dp square
        // per entry in ThemeColors.goldenwordsColors, all sharing one listener.
        val curFav = this.current.value ?: return
        if (this.popupLayout == null) {
            this.popupLayout = LinearLayout(context)
            popupLayout!!.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val size = DisplayUtils.dp2px(40f)
            val params = ViewGroup.LayoutParams(size, size)
            // colorAnchorView is read when the click happens, so the anchor from the latest
            // showColorPicker call is used.
            val onClickListener = View.OnClickListener { view -> colorAnchorView?.let { onColorItemClick(it, view) } }
            for (color in ThemeColors.goldenwordsColors) {
                val view = View(context).apply {
                    setBackgroundColor(color)
                    this.setOnClickListener(onClickListener)
                }
                popupLayout!!.addView(view, params)
            }
            this.popupWindow = PopupUtils.createSimplePopup(
                popupLayout!!,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
        // The tag and the anchor are updated on every call, so one popup serves whichever entry is
        // current.
        this.popupLayout!!.tag = curFav
        this.colorAnchorView = anchorView
        this.popupWindow?.showAsDropDown(anchorView)
    }

    var popupWindow: PopupWindow? = null
    var popupLayout: LinearLayout? = null
    private var colorAnchorView: View? = null

    /**
     * 按所点颜色的位置设置收藏分组，保存并在可用时上传。
     */
    private fun onColorItemClick(anchorView: View, view: View) {
        // A child's index matches its position in goldenwordsColors and becomes the group:
        // clicking the third square sets groupIndex 2. The tag is cleared and the modify time is
        // refreshed.
        val goldenwords = popupLayout!!.tag as Goldenwords
        val selectedIndex = popupLayout!!.indexOfChild(view)
        goldenwords.groupIndex = selectedIndex
        goldenwords.tag = ""
        goldenwords.modifyTimestamp = DateUtils.getCurrentTimestamp()

        // Always saved locally first. Upload happens only with a network connection and a
        // non-empty login name.
        repository.saveGoldenwords(goldenwords)

        if (NetworkUtils.isConnected() && !TextUtils.isEmpty(App.loginName)) {
            launch {
                repository.uploadGoldenwords(listOf(goldenwords))
            }
        }
        // The event carries the new group index. The anchor is then repainted with the entry's
        // backgroundColor after the change.
        popupWindow!!.dismiss()
        selectionState.value = true

        EventBus.getDefault().post(
            GoldenwordsChangedEvent(
                GoldenwordsTarget.ToScripture,
                goldenwords.toVerse(),
                selectedIndex
            )
        )
        anchorView.setBackgroundColor(goldenwords.backgroundColor)
    }

    /**
     * 设置全选或全不选。
     */
    fun setAllChecked(check: Boolean) {
        // Turns on editing mode whether the entries are being checked or unchecked.
        for (fav in favorites) {
            fav.isChecked = check
        }
        selectionState.value = true
        editing.value = true
    }

    /**
     * 删除当前所有选中项。
     */
    fun deleteSelected() {
        // Checked flags are cleared right away, so they stay cleared even if the dialog below is
        // cancelled.
        val favList = Vector<Goldenwords>()
        for (fav in favorites) {
            if (fav.isChecked) {
                favList.add(fav)
                fav.isChecked = false
            }
        }
        // 删除较多时先请用户确认
        if (favList.size > 10) {
            // Button 0 is the delete choice, and any other choice does nothing. The callback
            // always returns true.
            AlertMessageDialog.show(
                MainActivity.current,
                "请确认",
                "是否要删除所选收藏？",
                mutableListOf("删除", "取消")
            ) {
                if (it == 0) {
                    launch {
                        repository.deleteGoldenwords(favList)
                        // Removes each entry from the shown list and posts an event with group -1
                        // so other views can clear its mark.
                        favList.reversed().forEach { favorite ->
                            favorites.remove(favorite)
                            EventBus.getDefault().post(
                                GoldenwordsChangedEvent(
                                    GoldenwordsTarget.ToScripture,
                                    favorite.toVerse(),
                                    -1
                                )
                            )
                        }
                        selectionState.value = true
                    }
                }
                true
            }
        } else {
            launch {
                repository.deleteGoldenwords(favList)
                favList.reversed().forEach { favorite ->
                    favorites.remove(favorite)
                    EventBus.getDefault().post(
                        GoldenwordsChangedEvent(
                            GoldenwordsTarget.ToScripture,
                            favorite.toVerse(),
                            -1
                        )
                    )
                }
                selectionState.value = true
            }
        }
        // Runs before the coroutines finish, so observers are notified once now and once more
        // after the deletion completes.
        if (favList.size > 0) {
            selectionState.value = true
        }
    }
}
