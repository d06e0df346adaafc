/*
 * Shows the user's saved verses from the view model's favorites list, with a check flag on each
 * row. The user can re-sort the list, jump to one checked verse, copy, share or delete the checked
 * verses, and recolor a verse from a popup of swatches. A recolor is saved through
 * GoldenwordsManager, uploaded in the background when possible, and posted on EventBus for the
 * scripture side. Incoming events aimed at this list add, refresh or remove rows so the list stays
 * in step. The swatch popup is built once and reused; its tag carries the item being recolored.
 */
package ui.goldenwords

import adapters.BindingListAdapter
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.PopupWindow
import app.databinding.GoldenwordsMyBinding
import app.databinding.ListItemMyGoldenwordsBinding
import app.event.GoldenwordsChangedEvent
import app.event.GoldenwordsTarget
import app.sync.BibleLoader
import app.sync.GoldenwordsManager
import app.ui.base.BaseVmPageFragment
import app.util.ClipboardUtils
import app.util.DateUtils
import app.util.DisplayUtils
import app.util.HtmlUtils
import app.util.NetworkUtils
import app.util.PopupUtils
import app.util.ShareHelper
import app.util.ToastUtils
import app.util2.AppSettings
import app.util2.ThemeColors
import com.cz.bible2.App
import com.cz.bible2.R
import com.cz.bible2.model.entity.Book
import com.cz.bible2.model.entity.Goldenwords
import com.cz.bible2.model.entity.Verse
import com.cz.bible2.ui.goldenwords.GoldenwordsViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyGoldenwordsFragment : BaseVmPageFragment<GoldenwordsViewModel, GoldenwordsMyBinding>() {

    /**
     * Saves and looks up items locally and uploads them; used by the color picker and the event
     * handler.
     */
    private val repository = GoldenwordsManager()

    /**
     * Loads a chapter's verse text when the event handler inserts a verse that is not yet in the
     * list.
     */
    private val bibleHelper = BibleLoader()
    
    companion object {
        fun newInstance(): MyGoldenwordsFragment {
            return MyGoldenwordsFragment()
        }
    }

    override fun viewModelClass(): Class<GoldenwordsViewModel> = GoldenwordsViewModel::class.java


    override fun getLayoutId(): Int = R.layout.fragment_goldenwords_my

    override fun setupViews() {
        binding.run {
            ThemeColors.applyBackgrounds(
                btnGotoChapter, btnCopy, btnShare, btnDelete
            )
            ThemeColors.applyBackgroundColorToAll(actionMenu)

            // The adapter wraps viewModel.favorites itself. The event handler changes that same
            // list and then notifies this adapter, so both must keep pointing at one list object.
            val listAdapter = BindingListAdapter(this@MyGoldenwordsFragment.viewModel.favorites, R.layout.list_item_mygoldenwords, 1)
            binding.listView.adapter = listAdapter
            // Tapping a row flips isChecked on the item. The action buttons later find their
            // targets by reading that flag from favorites.
            listAdapter.onItemClick = { adapter, item ->
                item.isChecked = !item.isChecked
                adapter.notifyDataSetChanged()
            }
            // Each row shows the verse in the AppSettings.GoldenwordsTrans translation at
            // AppSettings.FontSize. The divider takes the item's group color and stores the item
            // in its tag for the click handler.
            listAdapter.onBind = { binding, item ->
                binding as ListItemMyGoldenwordsBinding
                val bibleInfo = BibleLoader.findBibleByName(AppSettings.GoldenwordsTrans)
                val verse = item.toVerse()
                val verseContent = verse.getContent(AppSettings.GoldenwordsTrans)!!
                binding.textView.text = HtmlUtils.toSpanned(verse.getHtmlFormat(bibleInfo, verseContent))
                binding.textView.textSize = AppSettings.FontSize

                binding.viewDivider.setBackgroundColor(item.backgroundColor)
                binding.viewDivider.tag = item

            }
            // The divider listener is attached once per created binding. It reads the tag when
            // clicked, so a reused row recolors the item most recently bound to it.
            listAdapter.onBindingCreated = { binding ->
                binding as ListItemMyGoldenwordsBinding
                binding.viewDivider.setOnClickListener {
                    val item = it.tag as Goldenwords
                    showColorPopup(it, item)
                }
            }


            // FavoriteOrder 0 selects rbOrder1 and any other value selects rbOrder2. The listener
            // writes back 0 or 1 and then reloads the list.
            binding.radioGroup.check(if (AppSettings.FavoriteOrder == 0) R.id.rbOrder1 else R.id.rbOrder2)
            binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
                AppSettings.FavoriteOrder = if (checkedId == R.id.rbOrder1) 0 else 1
                this@MyGoldenwordsFragment.viewModel.reloadFavorites()
            }

            binding.btnGotoChapter.setOnClickListener {
                onGotoChapterClick(it)
            }
            binding.btnCopy.setOnClickListener {
                onCopyClick(it)
            }
            binding.btnShare.setOnClickListener {
                onShareClick(it)
            }
            binding.btnDelete.setOnClickListener {
                onDeleteClick(it)
            }
            binding.checkBox.setOnClickListener { onCheckAllClick(it) }
        }
    }

    override fun setupData() {
        binding.viewModel = viewModel

        // The emitted value is ignored; every emission repaints the list background and rebinds
        // the rows.
        viewModel.selectionState.observe(this) {
            onColorSchemeChanged(it)
        }

        // Mirrors the view model's editing value into the check-all box.
        viewModel.editing.observe(this) {
            onCheckAllStateChanged(it)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }


    private fun onDeleteClick(it: View) {
        // delete selected items
        viewModel.deleteSelected()
    }


    /**
     * The click has already toggled the box, so its new state is what gets applied to every item.
     */
    private fun onCheckAllClick(it: View) {
        // check all items
        viewModel.setAllChecked(binding.checkBox.isChecked)
    }

    private fun onCheckAllStateChanged(newState: Boolean) {
        // update check all state
        binding.checkBox.isChecked = newState
    }

    private fun onGotoChapterClick(view: View) {
        // goto chapter
        var hasSelection = false
        // Scans in list order. Only the first checked item is used to jump, and then every item is
        // unchecked, so any other checked items are dropped.
        for (item in viewModel.favorites) {
            if (item.isChecked) {
                hasSelection = true
                // If no callback is set, nothing jumps, yet the selection is still cleared on the
                // next line.
                jumpCallback?.invoke(item.bookId, item.chapterId, item.verseId, "收藏跳转")
                viewModel.uncheckAll()
                // only one
                break
            }
        }

        if (!hasSelection) {
            ToastUtils.showShort("请先选择经句")
        }
    }

    /**
     * Set by the host and called with book, chapter, verse and a source label.
     */
    var jumpCallback: ((Int, Int, Int, String) -> Unit)? = null

    private fun onCopyClick(it: View) {
        // The text is built with the current Bible, not the GoldenwordsTrans translation used to
        // render the rows.
        val text = Verse.getShareText(BibleLoader.findCurrentBible(), viewModel.getCheckedVerses())
        ClipboardUtils.copyText(requireContext(), text)
        viewModel.uncheckAll()
    }

    private fun onShareClick(it: View) {
        val shareText = Verse.getShareText(BibleLoader.findCurrentBible(), viewModel.getCheckedVerses())
        // With nothing checked the share text is empty and a toast is shown. The items are
        // unchecked in both cases.
        if (shareText.isEmpty()) {
            ToastUtils.showShort("请选择要分享的经句")
        } else {
            ShareHelper.showShareDialog(requireContext(), shareText)
        }
        viewModel.uncheckAll()
    }

    // Popup
    var colorMenu: LinearLayout? = null
    /**
     * Created together with colorMenu in showColorPopup. onColorPicked asserts both are non-null,
     * which holds because swatch clicks come only from that menu.
     */
    var colorPopup: PopupWindow? = null

    private fun onColorPicked(it: View) {
        // The menu's tag holds the item set by showColorPopup. The swatch's child index is its
        // position in ThemeColors.goldenwordsColors, and that index becomes the group.
        val item = colorMenu!!.tag as Goldenwords
        // For example, tapping the third swatch gives index 2, so the item moves to group 2.
        val colorIndex = colorMenu!!.indexOfChild(it)
        item.groupIndex = colorIndex
        item.tag = ""
        item.modifyTimestamp = DateUtils.getCurrentTimestamp()
        repository.saveGoldenwords(item)
        // The item is always saved locally. It is uploaded in the background only when a network
        // is available and App.loginName is non-empty.
        if (NetworkUtils.isConnected() && !TextUtils.isEmpty(App.loginName)) {
            GlobalScope.launch {
                repository.uploadGoldenwords(listOf(item))
            }
        }

        // After the popup closes, the rows are rebound so the divider shows the new color.
        colorPopup!!.dismiss()

        (binding.listView.adapter as BaseAdapter).notifyDataSetChanged()

        // The event targets ToScripture, so this fragment's own handler ignores it and only the
        // scripture side reacts.
        EventBus.getDefault().post(GoldenwordsChangedEvent(GoldenwordsTarget.ToScripture, item.toVerse(), colorIndex))
    }

    private fun onColorSchemeChanged(newState: Boolean) {
        // Reads the current theme background each time, so a scheme change shows up without
        // rebuilding the view.
        binding.listView.setBackgroundColor(ThemeColors.backgroundColor)

        (binding.listView.adapter as BaseAdapter).notifyDataSetChanged()
    }

    private fun showColorPopup(anchorView: View, item: Goldenwords) {
        // Built on first use with one 40dp swatch per entry, in ThemeColors.goldenwordsColors
        // order. That order is what makes a child index equal a group index.
        if (colorMenu == null) {
            colorMenu = LinearLayout(context)
            colorMenu!!.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            val size = DisplayUtils.dp2px(40f)
            val lp = ViewGroup.LayoutParams(size, size)

            val colorClick = View.OnClickListener {
                onColorPicked(it)
            }
            for (color in ThemeColors.goldenwordsColors) {
                val colorView = View(context)
                colorView.setBackgroundColor(color)
                colorView.setOnClickListener(colorClick)
                colorMenu!!.addView(colorView, lp)
            }

            colorPopup = PopupUtils.createSimplePopup(colorMenu!!, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // The tag is overwritten on each show, so a pick always applies to the item whose divider
        // was tapped last.
        colorMenu!!.tag = item
        colorPopup?.showAsDropDown(anchorView)
    }

    /**
     * Receive Goldenwords change event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldenwordsEvent(event: GoldenwordsChangedEvent) {
        // Only events aimed at this list are handled. A group of -1 means the verse lost its
        // color.
        if (event.type != GoldenwordsTarget.ToGoldenwords) {
            return
        }

        val bibleBookId = event.verse.bookId
        val chapterId = event.verse.chapterId
        val verseId = event.verse.verseId
        val groupIndex = event.group
        val listAdapter = binding.listView.adapter as BindingListAdapter<Goldenwords>
        var existingItem: Goldenwords? = null
        // Finds the first favorite with the same book, chapter and verse, if there is one.
        for (item in viewModel.favorites) {
            if (item.bookId == bibleBookId
                    && item.chapterId == chapterId
                    && item.verseId == verseId) {
                existingItem = item
                break
            }
        }

        // On removal, the row is dropped only if it is present; otherwise nothing changes.
        if (groupIndex == -1) {
            if (existingItem != null) {
                listAdapter.removeItem(existingItem)
            }
        } else {
            // A view-model groupIndex of -1 shows every group. For example, with filter 2, an
            // event for group 2 is shown here, while an event for group 3 goes to the else branch
            // and removes the existing row.
            if (groupIndex == viewModel.groupIndex || viewModel.groupIndex == -1) {
                if (existingItem == null) {
                    // insert item to first
                    if (viewModel.bookId == 0 || bibleBookId == viewModel.bookId) {
                        val book = Book.getBook(bibleBookId)!!
                        val chapter = book.getChapter(chapterId)
                        // The chapter's verse text must be loaded before findVerse can return
                        // content.
                        bibleHelper.loadVersesByName(AppSettings.GoldenwordsTrans, chapter)
                        val verse = chapter.findVerse(verseId)
                        val verseContent = verse!!.getContent(AppSettings.GoldenwordsTrans)!!
                        // Filter by keyword
                        if (viewModel.bookId == 0 && !TextUtils.isEmpty(viewModel.keyword) && !verseContent.contains(viewModel.keyword)) {
                            return
                        }

                        // If the repository has no record for the verse, the event is ignored.
                        val newItem = repository.findGoldenwords(bibleBookId, chapterId, verseId)
                                ?: return

                        newItem.toVerse().setContent(AppSettings.GoldenwordsTrans, verseContent)

                        // The new item goes to the top. When FavoriteOrder is 0, the list is then
                        // re-sorted by book, chapter and verse; otherwise the item stays at index
                        // 0.
                        viewModel.favorites.add(0, newItem)
                        if (AppSettings.FavoriteOrder == 0) {
                            viewModel.favorites.sortWith(compareBy(Goldenwords::bookId, Goldenwords::chapterId, Goldenwords::verseId))
                        }

                        // After the rebind, the list scrolls to wherever the new item ended up.
                        listAdapter.notifyDataSetChanged()

                        // adjust listview selection position
                        binding.listView.setSelection(viewModel.favorites.indexOf(newItem))
                    }
                } else {
                    // update item
                    listAdapter.notifyDataSetChanged()
                }



            } else {
                // remove the existed item on other group
                if (existingItem != null && viewModel.groupIndex != -1 && groupIndex != viewModel.groupIndex) {
                    // Runs only when a single group is shown and the verse moved to a different
                    // one.
                    listAdapter.removeItem(existingItem)
                }
            }
        }

    }
}
