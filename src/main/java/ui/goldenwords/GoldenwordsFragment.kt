/*
 * Shows a golden-words screen with a search box, a row of color filters, a popup for picking a
 * book, a translation picker and a two-tab pager. Each filter control writes keyword, bookId or
 * groupIndex into the view model and then calls reloadFavorites, so the view model reads the
 * current filters on every reload. Event-bus handlers reload on notify events and recolor the
 * filter row when settings change. The pager's child fragment gets callback only once, inside
 * initViewPager, so callback must be assigned before setupViews runs.
 */
package ui.goldenwords

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CatalogAdapter
import app.databinding.GoldenwordsBinding
import app.event.NotifyAction
import app.event.NotifyEvent
import app.event.SettingsChangedEvent
import app.event.SettingsType
import app.sync.BibleLoader
import app.sync.GoldenwordsManager
import app.ui.base.BaseVmPageFragment
import app.ui.dialogs.AlertMessageDialog
import app.util.DisplayUtils
import app.util.PopupUtils
import app.util.ToastUtils
import app.util2.AppSettings
import app.util2.BookSpacingDecoration
import app.util2.ThemeColors
import adapters.TabPagerAdapter
import com.cz.bible2.R
import com.cz.bible2.model.entity.BibleInfo
import com.cz.bible2.model.entity.Book
import com.cz.bible2.ui.goldenwords.GoldenwordsViewModel
import com.cz.controls.ColorView
import com.google.android.material.tabs.TabLayout
import java.util.Vector
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GoldenwordsFragment : BaseVmPageFragment<GoldenwordsViewModel, GoldenwordsBinding>() {
    /**
     * Read only in initViewPager, where it is copied into MyGoldenwordsFragment.jumpCallback;
     * assigning it later never reaches that child.
     */
    var callback: ((Int, Int, Int, String) -> Unit)? = null

    /**
     * Built on the first showSearchPopup call and kept for later calls, together with adapter and
     * popupWindow.
     */
    var recyclerView: RecyclerView? = null
    var adapter: CatalogAdapter?=null
    var popupWindow: PopupWindow? = null
    /**
     * Its cache is reloaded from whichever translation the user picks in onRightButtonClick.
     */
    val selectedBibles = GoldenwordsManager()
    /**
     * Cleared by the first loadIfFirst call, so only that call reloads through this path.
     */
    private var firstLoad = true


    override fun getLayoutId(): Int = R.layout.fragment_goldenwords

    override fun viewModelClass(): Class<GoldenwordsViewModel> = GoldenwordsViewModel::class.java

    companion object {
        fun create(): GoldenwordsFragment {
            val fragment = GoldenwordsFragment()
            return fragment
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }


    override fun setupViews() {

        // Any setText on this field also fires onTextChanged, so the clear button and the book
        // popup both run searchBook through this watcher.
        binding!!.edtSearchKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                searchBook(charSequence.toString())
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        binding!!.edtSearchKey.setTextColor(ThemeColors.verseColor1)
        binding!!.btnClear.setOnClickListener(View.OnClickListener {
            // When the keyword is already empty, nothing is cleared and nothing reloads.
            if (viewModel.keyword.isEmpty()) {
                return@OnClickListener
            }
            binding!!.edtSearchKey.setText("")
            viewModel.keyword = ""
            viewModel.bookId = 0

            viewModel.reloadFavorites()
        })
        binding!!.btnRange.setOnClickListener { v: View -> showSearchPopup(v) }
        binding!!.btnImportGoldenwords.setOnClickListener { showImportDialog() }

        initColorViews()

        initViewPager()
        ThemeColors.applyBackgrounds(binding!!.btnRange, binding!!.btnImportGoldenwords)
    }

    fun loadIfFirst() {
        if (firstLoad) {
            firstLoad = false
            viewModel.reloadFavorites()
        }
    }


    /**
     * Lists the abbreviations of the shown translations and needs at least two of them. Because
     * names is built from the same list in the same order, a popup position is also an index into
     * bibles.
     */
    override fun onRightButtonClick() {
        val bibles = visibleBibles
        if (bibles.isEmpty()) {
            ToastUtils.showLong("没有选择任何译本")
            return
        }
        if (bibles.size == 1) {
            ToastUtils.showLong("当前对照模式下只有这个译本")
            return
        }
        val names= Vector<String>()
        for(b in bibles){
            names.add(b.abbreviation)
        }
        // Choosing an entry shows its abbreviation, saves its full name as the golden-words
        // translation, reloads selectedBibles from it and sets selectionState to true to refresh
        // the view.
        PopupUtils.showListPopup(binding!!.btnRight, names, 120, { parent, view, position, id ->
            if (position >= bibles.size) return@showListPopup
            val bible= bibles[position]
            setRightButtonText(bible.abbreviation)
            AppSettings.GoldenwordsTrans=bible.name
            selectedBibles.loadCacheFromBible(bible)
            viewModel.selectionState.setValue(true)
        })

    }

    override fun applyTheme() {
        super.applyTheme()
        binding!!.rootLayout.setBackgroundColor(ThemeColors.backgroundColor)
        binding!!.tabLayout.setSelectedTabIndicatorColor(ThemeColors.verseColor1)
        binding!!.tabLayout.setTabTextColors(ThemeColors.verseColor1, ThemeColors.verseColor1)


        // Walks every child, including the all-colors picker at index 0, so all of them get the
        // same selected color.
        val n = binding!!.colorLayout.getChildCount()
        var i = 0
        while (i < n) {
            val colorView = binding!!.colorLayout.getChildAt(i) as ColorView
            colorView.setSelectedColor(ThemeColors.currentBackground)
            i++
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyEvent(event: NotifyEvent) {
        val action = event.type
        // Both actions lead to the same full reload.
        if (action === NotifyAction.ReloadGoldenwords) {
            viewModel.reloadFavorites()
        } else if (action === NotifyAction.RefreshGoldenwords) {
            viewModel.reloadFavorites()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSettingsChangedEvent(event: SettingsChangedEvent) {
        val setting = event.type
        when (setting) {
            SettingsType.ColorsChanged -> binding!!.edtSearchKey.setTextColor(ThemeColors.verseColor1)
            SettingsType.GoldenwordsColorChanged -> {
                val n = binding!!.colorLayout.getChildCount()
                // Starts at 1 to skip the picker, so child i gets goldenwordsColors[i - 1]; for
                // example, child 1 takes color 0 and child 3 takes color 2.
                var i = 1
                while (i < n) {
                    val colorView = binding!!.colorLayout.getChildAt(i) as ColorView
                    colorView.setNormalColor(ThemeColors.goldenwordsColors.get(i - 1))
                    i++
                }
                viewModel.selectionState.setValue(true)
            }

            else -> {}
        }
    }

    /**
     * Builds a new list on each access, keeping BibleLoader order and only the entries with isShow
     * set.
     */
    val visibleBibles: List<BibleInfo>
        get() {
            val result = Vector<BibleInfo>()
            for (b in BibleLoader.bibleInfos) {
                if (b.isShow) result.add(b)
            }
            return result
        }


    fun showImportDialog() {
        AlertMessageDialog.showWithBackground(
            requireActivity(), "提示", "此操作将为您导入默认的金句，是否继续？", null,
            mutableListOf("继续", "取消")
        ) { btnIndex: Int ->
            if (btnIndex == 0) viewModel.importFavorites()
            // Only the first button (index 0) imports; the handler returns true for either button.
            true
        }
    }


    /**
     * Adds the picker first, selected, then one ColorView per golden-words color, all 30 dp
     * square, so a child's index minus one equals its color index.
     */
    private fun initColorViews() {
        val size = DisplayUtils.dp2px(30f)
        val params = LinearLayout.LayoutParams(size, size)
        val clickListener = View.OnClickListener { v: View ->
            val n = binding!!.colorLayout.childCount
            // Clears the selection on every child before selecting the clicked one, which leaves
            // exactly one selected.
            for (i in 0 until n) {
                val colorView = binding!!.colorLayout.getChildAt(i) as ColorView
                colorView.setSelected(false)
            }
            v.setSelected(true)
            // the first child is the all-colors picker, so it maps to -1
            val groupIndex = binding!!.colorLayout.indexOfChild(v) - 1
            // A click on the group that is already active causes no reload.
            if (groupIndex != viewModel.groupIndex) {
                viewModel.groupIndex = groupIndex
                viewModel.reloadFavorites()
            }
        }

        val  colorPicker = ColorView(context)
        colorPicker.setNormalColorDrawable(R.drawable.colors)
        colorPicker.setSelectedColor(ThemeColors.currentBackground)
        colorPicker.setSelected(true)
        colorPicker.setOnClickListener(clickListener)
        binding!!.colorLayout.addView(colorPicker, params)

        for (color in ThemeColors.goldenwordsColors) {
            val colorView = ColorView(context)
            colorView.setNormalColor(color)
            colorView.setSelectedColor(ThemeColors.currentBackground)
            colorView.setOnClickListener(clickListener)
            binding!!.colorLayout.addView(colorView, params)
        }
    }

    /**
     * Creates the "mine" and "recite" tabs and hands them to the pager adapter together with
     * childFragmentManager, so the tabs belong to this fragment.
     */
    private fun initViewPager() {
        val titles = arrayOf("我的", "背诵")
        val myGoldenwordsFragment = MyGoldenwordsFragment()
        myGoldenwordsFragment.jumpCallback=callback
        val fragments = mutableListOf<Fragment>(
            myGoldenwordsFragment,
            GoldenwordsReciteFragment()
        )

        val adapter = TabPagerAdapter(childFragmentManager)
        adapter.setTitles(titles)
        adapter.attachFragments(binding!!.vpGoldenwords, fragments)
        binding!!.vpGoldenwords.setAdapter(adapter)
        binding!!.tabLayout.setTabMode(TabLayout.MODE_FIXED)
        binding!!.tabLayout.setTabTextColors(Color.BLACK, ThemeColors.currentBackground)
        binding!!.tabLayout.setSelectedTabIndicatorColor(ThemeColors.currentBackground)
        binding!!.tabLayout.setupWithViewPager(binding!!.vpGoldenwords)
    }

    override fun setupData() {
        binding!!.viewModel = viewModel
        // Labels the right button with the saved translation's abbreviation, or with the current
        // bible name if the saved name matches no bible.
        val bi = BibleLoader.findBibleByName(AppSettings.GoldenwordsTrans)
        if (bi != null) {
            binding!!.btnRight.setText(bi.abbreviation)
        } else {
            binding!!.btnRight.setText(BibleLoader.currentBibleName)
        }
        viewModel.reloadFavorites()
    }

    /**
     * bookId becomes the id of the book whose name equals the keyword exactly, and 0 otherwise.
     * Typing a partial book name therefore leaves bookId at 0 and only the keyword filters.
     */
    private fun searchBook(text: String) {
        viewModel.keyword = text
        viewModel.bookId = 0
        for (bk in Book.all) {
            val bookName: String = bk.name
            if (bookName == viewModel.keyword) {
                viewModel.bookId = bk.id
                break
            }
        }
        // The clear button is shown only while a keyword is present.
        binding!!.btnClear.setVisibility(if (TextUtils.isEmpty(viewModel.keyword)) View.GONE else View.VISIBLE)
        viewModel.reloadFavorites()
    }

    /**
     * Backs the popup's adapter and is refilled on every showSearchPopup call.
     */
    private val items: MutableList<CatalogAdapter.CatalogItem> = Vector()
    private fun showSearchPopup(anchorView: View) {
        // The grid of five columns, its adapter and the popup are created together here, so
        // adapter is non-null every time the code below runs.
        if (recyclerView == null) {
            recyclerView = RecyclerView(requireContext())
            recyclerView!!.setBackgroundColor(Color.WHITE)
            recyclerView!!.setLayoutManager(GridLayoutManager(context, 5))
            val adapter=CatalogAdapter(items)
            this.adapter=adapter
            recyclerView!!.setAdapter(adapter)
            recyclerView!!.addItemDecoration(BookSpacingDecoration(this.requireContext()))

            // The item's simplified name becomes the search text, which runs searchBook through
            // the watcher; searchBook is then called once more directly before the popup closes.
            adapter.onItemClickListener = { _, item ->
                val name  = item.simplified
                binding!!.edtSearchKey.setText(name)
                searchBook(name)
                popupWindow!!.dismiss()
            }

            popupWindow = PopupUtils.createSimplePopup(recyclerView!!, 280)
        }
        // Clearing first removes books from an earlier opening that no longer have entries.
        items.clear()
        // collect the ids of all books that have golden words, as "<id>" tokens
        var keys=""
        for(gg in  GoldenwordsManager.cache.values){
            val ff = String.format("<%d>", gg.bookId)
            // The angle brackets make each match exact: "<1>" is not found inside "<11>", so book
            // 1 is added only if it has entries of its own.
            if (!keys.contains(ff)) keys += ff
        }
        var key:String
        // Iterates Book.all, so popup entries follow book order and include only books that have
        // cached golden words.
        for (bk in Book.all) {
            key = String.format("<%d>", bk.id)
            if (keys.contains(key)) {
                val item = adapter!!.CatalogItem()
                item.bookId = bk.id
                item.name = bk.name
                item.simplified = bk.simplified
                items.add(item)
            }
        }
        // Notifies the adapter, because items was changed in place.
        adapter!!.notifyDataSetChanged()

        if (popupWindow != null) {
            popupWindow!!.showAsDropDown(anchorView)
        }
    }
}
