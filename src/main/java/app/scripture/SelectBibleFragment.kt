/*
 * Lets the user pick which Bible translations are shown, download or update translation modules,
 * set their display order and toggle two reading settings. refreshBibleList builds one row per
 * entry of BibleLoader.bibleInfos under collapsible per-language groups, and it tags each checkbox
 * and button with its BibleInfo so the click handlers can recover it. A checkbox change is saved
 * to AppSettings.Translations and preferences, then broadcast as a RefreshBible NotifyEvent, which
 * this fragment also subscribes to and answers by rebuilding the whole list. Order buttons share
 * one lazily built popup, and the chosen numbers are persisted through FavoriteStore.
 */
package app.scripture

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.databinding.FragmentSelectBibleBinding
import app.event.NotifyAction
import app.event.NotifyEvent
import app.event.SettingsChangedEvent
import app.event.SettingsType
import app.sync.BibleLoader
import app.ui.base.BaseVmPageFragment
import app.util.DisplayUtils
import app.util.PopupUtils
import app.util.SharedPrefsHelper
import app.util.ToastUtils
import app.util2.AppSettings
import app.util2.FavoriteStore
import app.util2.ModuleDownloader
import app.util2.ThemeColors
import com.cz.bible2.R
import com.cz.bible2.model.entity.BibleInfo
import com.cz.bible2.ui.scripture.SelectBibleViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Vector

class SelectBibleFragment : BaseVmPageFragment<SelectBibleViewModel, FragmentSelectBibleBinding>() {
    /**
     * This instance is used only to fill in a BibleInfo after its module downloads; the list of
     * translations comes from the shared BibleLoader.bibleInfos.
     */
    private val bibleRepository = BibleLoader()
    var checkBoxes: MutableMap<BibleInfo, CheckBox> = HashMap()
    /**
     * Maps a language name to the body layout that holds its rows; each body's tag is the whole
     * group view, header included.
     */
    var languageGroups: MutableMap<String, LinearLayout> = HashMap()
    /**
     * Set only through newInstance; when true, setupViews hides the toolbar.
     */
    private var onlyDownload = false
    /**
     * The popup and its content view are created on the first order click and reused afterwards;
     * orderView's tag holds the button that last opened it.
     */
    var orderPopup: PopupWindow? = null
    var orderView: View? = null
    /**
     * Toggled by onRightButtonClick and read whenever a row is built or a download finishes, so
     * new rows follow the current mode.
     */
    var orderVisible = false
    var checkBoxList: MutableList<CheckBox> = Vector()

    override fun setupViews() {
        mBinding.apply {
            // Each checkbox gets its saved value before its listener is attached, so the initial
            // assignment does not write the setting back or post an event.
            checkBox2.isChecked = AppSettings.ShowBibleName
            checkBox2.setOnCheckedChangeListener { buttonView, isChecked ->
                onSwitchStateChanged(buttonView, isChecked)
            }

            checkBox1.isChecked = AppSettings.UseListMode
            checkBox1.setOnCheckedChangeListener { button, checked ->
                onParagraphModeChanged(button, checked)
            }
        }
        if(onlyDownload)mBinding.toolbar.visibility = View.GONE
        refreshBibleList()
    }

    override fun viewModelClass(): Class<SelectBibleViewModel> = SelectBibleViewModel::class.java

    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun getLayoutId(): Int = R.layout.fragment_select_bible

    override fun setupData() {
        mBinding.viewModel = viewModel
    }

    private fun onParagraphModeChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppSettings.UseListMode = isChecked
        // The setting is stored before the event is posted, so listeners that re-read AppSettings
        // see the new value.
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.UseListMode))
        if (!isChecked) {
            ToastUtils.showLong("不含段落信息的译本将继续每节另起一行显示")
        }
    }

    private fun onSwitchStateChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppSettings.ShowBibleName = isChecked
    }

    /**
     * Flips order mode and, for every row in every language group, shows btnOrder only when its
     * translation is local and the mode is on; this relies on each btnOrder's tag being the
     * BibleInfo set in refreshBibleList.
     */
    override fun onRightButtonClick() {
        orderVisible = !orderVisible
        mBinding.button.isSelected = orderVisible
        for (l in languageGroups.keys) {
            val linearLayout = languageGroups[l]!!
            val count = linearLayout.childCount
            for (i in 0 until count) {
                val view = linearLayout.getChildAt(i)
                val btnOrder = view.findViewById<Button>(R.id.btnOrder)
                val bibleInfo = btnOrder.tag as BibleInfo
                btnOrder.visibility =
                    if (bibleInfo.isLocal() && orderVisible) View.VISIBLE else View.GONE
            }
        }

    }

    private fun showOrderPopup(btn: Button) {
        // Built once; later calls only retag orderView and show the popup again.
        if (orderPopup == null) {
            orderView = PopupUtils.inflateView(context, R.layout.bible_order)
            orderPopup = PopupWindow(orderView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)

            val transparentBitmap = BitmapFactory.decodeResource(resources, R.drawable.transparent)
            // A background drawable is set on the popup so that, with outside touch enabled, a tap
            // outside dismisses it.
            orderPopup!!.setBackgroundDrawable(BitmapDrawable(resources, transparentBitmap))
            orderPopup!!.isOutsideTouchable = true
            orderPopup!!.isFocusable = true
            val clickListener = View.OnClickListener { v -> onOrderSelected(v) }

            // onOrderSelected parses each of these nine buttons' text as an integer, so their
            // labels must be numbers.
            val itemIds = intArrayOf(
                R.id.button1, R.id.button2, R.id.button3,
                R.id.button4, R.id.button5, R.id.button6,
                R.id.button7, R.id.button8, R.id.button9
            )
            PopupUtils.setClickListeners(orderView!!, itemIds, clickListener)
            ThemeColors.applyBackgroundToIdsDefault(orderView!!, itemIds)
        }

        // Records which row opened the popup, so onOrderSelected knows which BibleInfo to change.
        orderView!!.setTag(btn)

        orderPopup!!.showAsDropDown(btn)
    }

    /**
     * Runs on the main thread because it rebuilds views. It also receives the event posted by
     * onBibleCheckClick, so every accepted checkbox change rebuilds the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyEvent(event: NotifyEvent) {
        if (event.type == NotifyAction.RefreshBible) {
            refreshBibleList()
        }
    }

    private fun addLanguageGroup(parent: LinearLayout, language: String): LinearLayout {
        // HideLanguage is a concatenation of bracketed names such as "[English]"; a group whose
        // bracketed name appears in it starts collapsed.
        val hideLang = SharedPrefsHelper.readString("SelectBible", "HideLanguage", "")
        val languageView =
            PopupUtils.inflateView(context, R.layout.view_select_bible_lang_item)
        val btnShow = languageView.findViewById<ImageButton>(R.id.btnShow)
        val tvLang = languageView.findViewById<TextView>(R.id.tvLang)
        val header = languageView.findViewById<LinearLayout>(R.id.header)
        val view = languageView.findViewById<LinearLayout>(R.id.infoLayout)
        // The body's tag points back to the outer group view so empty groups can be hidden later;
        // the toggle button and the header point to the body for onLanguageHeaderClick.
        view.tag = languageView
        tvLang.text = language
        btnShow.tag = view
        header.tag = view

        ThemeColors.applyBackgroundColors(languageView, intArrayOf(R.id.header))
        ThemeColors.applyBackground(btnShow as View)
        val onClickListener = View.OnClickListener { v -> onLanguageHeaderClick(btnShow, language, v) }
        btnShow.setOnClickListener(onClickListener)
        header.setOnClickListener(onClickListener)
        // For the group with the empty name, this checks for "[]".
        view.visibility = if (hideLang.contains("[${language}]")) View.GONE else View.VISIBLE
        btnShow.setImageResource(if (view.visibility == View.VISIBLE) R.drawable.expand1 else R.drawable.expand2)
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(0, DisplayUtils.dp2px(5f), 0, 0)
        parent.addView(languageView, lp)
        return view
    }

    private fun refreshBibleList() {
        // Clears everything and rebuilds from scratch. The four fixed languages are added first
        // and in this order, so their groups always come first; any other language gets a group
        // when it is first met.
        languageGroups.clear()
        checkBoxList.clear()
        mBinding.infoLayout.removeAllViews()
        val languages = arrayOf("", "简体中文", "繁體中文", "English")
        for (lang in languages) {
            val langieView = addLanguageGroup(mBinding.infoLayout, lang)
            languageGroups[lang] = langieView
        }
        for (bibleInfo in BibleLoader.bibleInfos) {
            val view =
                PopupUtils.inflateView(context, R.layout.view_select_bible_info_item)
            val checkBox = view.findViewById<CheckBox>(R.id.checkBox)
            val tvName = view.findViewById<TextView>(R.id.tvName)
            val tvRemark = view.findViewById<TextView>(R.id.tvRemark)
            val downloadButton = view.findViewById<Button>(R.id.btnDownload)

            val orderButton = view.findViewById<Button>(R.id.btnOrder)
            run {
                // Gives the order button a filled background in the current theme colour, with a
                // corner radius of half of 30dp, that is 15dp in pixels.
                val shape = GradientDrawable().apply {
                    this.setColor(ThemeColors.currentBackground)
                    val radius = DisplayUtils.dp2px(30f) / 2
                    this.cornerRadius = radius.toFloat()
                }
                orderButton.background = shape
            }

            orderButton.tag = bibleInfo
            orderButton.text = "" + bibleInfo.order
            orderButton.setOnClickListener { v -> onOrderButtonClick(v) }
            // Same rule as onRightButtonClick, so a rebuild keeps the current order mode.
            orderButton.visibility =
                if (bibleInfo.isLocal() && orderVisible) View.VISIBLE else View.GONE

            checkBox.isChecked = bibleInfo.isShow
            checkBox.tag = bibleInfo
            checkBoxList.add(checkBox)

            tvName.text = bibleInfo.displayName
            tvRemark.text = bibleInfo.remark
            tvRemark.visibility = if (TextUtils.isEmpty(bibleInfo.remark)) View.GONE else View.VISIBLE
            downloadButton.tag = bibleInfo
            ThemeColors.applyBackground(downloadButton)
            checkBoxes[bibleInfo] = checkBox
            // Three cases: a translation that is not local gets the download label and a disabled
            // gray checkbox; a local one with currentVersion below onlineVersion, for example 2
            // below 3, gets the update label; otherwise the button is hidden.
            if (!bibleInfo.isLocal()) {
                downloadButton.text = "下载"
                downloadButton.visibility = View.VISIBLE
                checkBox.isEnabled = false
                checkBox.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
            } else if (bibleInfo.currentVersion < bibleInfo.onlineVersion) {
                downloadButton.text = "更新"
                downloadButton.visibility = View.VISIBLE
            } else {
                downloadButton.visibility = View.GONE
            }

            val langieView: LinearLayout
            // A language outside the fixed four creates its group on first use, and that group is
            // appended after the existing ones.
            if (!languageGroups.containsKey(bibleInfo.language)) {
                langieView =
                    addLanguageGroup(mBinding.infoLayout,  bibleInfo.language)
                languageGroups[bibleInfo.language] = langieView
            } else {
                langieView = languageGroups[bibleInfo.language]!!
            }
            langieView.addView(view)
            checkBox.setOnClickListener { v -> onBibleCheckClick(v) }
            downloadButton.setOnClickListener { v ->
                onDownloadClick(checkBox, downloadButton, orderButton, v)
            }

        }

        // 隐藏空的分组
        for (language in languageGroups.keys) {
            val group = languageGroups[language]!!
            if (group.childCount == 0) {
                // The tag set in addLanguageGroup is the outer view, so the header and the body
                // are hidden together.
                val languageView = group.tag as View
                languageView.visibility = View.GONE
            }
        }
    }

    private fun onOrderButtonClick(v: View) {
        showOrderPopup(v as Button)
    }

    /**
     * Parses the chosen label, assigns it to the BibleInfo of the row that opened the popup and
     * updates that row's label. It then writes every local translation's order into FavoriteStore
     * under its name and saves.
     */
    private fun onOrderSelected(v: View) {
        val order = (v as Button).text.toString().toInt()
        val btn = orderView!!.tag as Button
        val item = btn.tag as BibleInfo
        item.order = order
        btn.text = "" + order
        orderPopup!!.dismiss()

        for (it in BibleLoader.bibleInfos) {
            if (it.isLocal()) {
                if (FavoriteStore.order.containsKey(it.name)) {
                    FavoriteStore.order.remove(it.name)
                }
                FavoriteStore.order[it.name] = it.order
            }
        }

        FavoriteStore.save()
        // Sorts local translations first, then by ascending order; for example, local orders 3 and
        // 1 plus one remote entry give local 1, local 3, then the remote one.
        BibleLoader.bibleInfos.sortWith(compareBy({ !it.isLocal() }, { it.order }))
    }

    /**
     * Toggles the body and its icon, then edits HideLanguage to match: collapsing appends "[name]"
     * and expanding removes it, so "" becomes "[English]" and then returns to "".
     */
    private fun onLanguageHeaderClick(btnToggle: ImageButton, language: String, v: View) {
        val collapsableLayout = v.tag as LinearLayout
        collapsableLayout.visibility =
            if (collapsableLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        btnToggle.setImageResource(if (collapsableLayout.visibility == View.VISIBLE) R.drawable.expand1 else R.drawable.expand2)
        val hideLanguage = SharedPrefsHelper.readString("SelectBible", "HideLanguage", "")
        var newString = ""
        if (collapsableLayout.visibility == View.VISIBLE) {
            // expanding
            newString = hideLanguage.replace(String.format("[%s]", language), "")
        } else {
            // collapsing
            newString = hideLanguage + String.format("[%s]", language)
        }
        SharedPrefsHelper.writeString("SelectBible", "HideLanguage", newString)
    }

    /**
     * Builds a comma-terminated list from the names of every BibleInfo in checkBoxes whose isShow
     * is set, for example "A,B,".
     */
    private fun onBibleCheckClick(v: View) {
        val checkBox = v as CheckBox
        val bibleInfo = checkBox.tag as BibleInfo
        bibleInfo.isShow = checkBox.isChecked

        var trans = ""
        // checkBoxes is a HashMap, so the order of names in the string follows the map, not the
        // screen.
        for ((info, _) in checkBoxes) {
            if (info.isShow) {
                trans += "${info.name},"
            }
        }

        // If this click would leave nothing selected, it is undone and nothing is saved or posted.
        if (trans.isEmpty()) {
            ToastUtils.showShort("至少要选择一个译本")
            bibleInfo.isShow = true
            checkBox.isChecked = true
            return
        }
        AppSettings.Translations = trans
        SharedPrefsHelper.writeString("Bible", "Trans", AppSettings.Translations)
        EventBus.getDefault()
            .post(NotifyEvent(NotifyAction.RefreshBible))
    }

    /**
     * Uses a new ModuleDownloader for each click. The button is disabled before the download
     * starts so it cannot be started twice, and only the failure callback enables it again.
     */
    private fun onDownloadClick(checkBox: CheckBox, downloadButton: Button, orderButton: Button, v: View) {
        val button = v as Button
        val bibleInfo = button.tag as BibleInfo
        val moduleDownloader = ModuleDownloader()

        // Shows a whole percentage; for example, max 200 and progress 50 show "25%".
        moduleDownloader.onProgress = { max, progress ->
            button.text = String.format("%d%%", (progress * 100 / max).toInt())
        }

        // Fills the BibleInfo from the downloaded database, enables the checkbox in black, hides
        // the download button and shows the order button only if order mode is on.
        moduleDownloader.onSuccess = { dbName ->
            bibleRepository.loadBibleInfoByDbName(bibleInfo, dbName)
            checkBox.isEnabled = true
            checkBox.setTextColor(
                ContextCompat.getColor(
                    checkBox.context,
                    R.color.black
                )
            )
            downloadButton.visibility = View.GONE
            orderButton.visibility = if (orderVisible) View.VISIBLE else View.GONE
        }

        moduleDownloader.onFailure = { msg ->
            downloadButton.isEnabled = true
            downloadButton.text = if (bibleInfo.hasUpdate()) "更新" else "下载"
            ToastUtils.showShort(msg)
        }

        downloadButton.isEnabled = false
        moduleDownloader.download(requireContext(), bibleInfo)
    }

    companion object {
        /**
         * onlyDownload defaults to false and is assigned here, before the fragment is returned.
         */
        fun newInstance(onlyDownload: Boolean = false): SelectBibleFragment {
            val fragment = SelectBibleFragment()
            fragment.onlyDownload = onlyDownload
            return fragment
        }
    }
}
