/*
 * Provides a dictionary page with two ways to look up a word: a free-text search across every
 * downloaded dictionary, and a spinner that lists one dictionary's keywords to pick from. Both
 * paths build HTML from repository descriptions, inject theme resources and load the result into
 * the embedded html viewer, or into a popup dialog for alert searches. lastSearchKey is shared by
 * both paths, so a key that was just shown is not rebuilt. A search requested before the fragment
 * is added is stored and replayed in onViewCreated.
 */
package dictionary

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import adapters.BindingListAdapter
import app.databinding.DictionaryFragmentBinding
import app.event.NotifyAction
import app.event.NotifyEvent
import app.event.SettingsChangedEvent
import app.event.SettingsType
import app.sync.DictionaryRepository
import app.ui.base.BaseVmPageFragment
import app.ui.dialogs.AlertMessageDialog
import app.ui.dialogs.AlertWebViewDialog
import app.ui.dialogs.ListPickerDialog
import app.util.AppLog
import app.util.DeviceUtils
import app.util.HtmlUtils
import app.util.PopupUtils
import app.util.ToastUtils
import app.util2.ReaderTheme
import app.util2.ThemeColors
import com.cz.bible2.R
import com.cz.bible2.model.entity.Dictionary
import com.cz.bible2.ui.MainActivity
import com.cz.bible2.ui.dictionary.DictionaryViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Vector

class DictionaryFragment : BaseVmPageFragment<DictionaryViewModel, DictionaryFragmentBinding>() {

    /**
     * Spinner adapter backed by the dictionaryNames list itself; it is created in setupViews
     * before reloadDictionaries, which calls notifyDataSetChanged on it.
     */
    private lateinit var dictAdapter: ArrayAdapter<String>
    /**
     * Set by searchWord when the fragment is not added yet; onViewCreated replays pendingKey and
     * clears this flag, but leaves pendingKey as it is.
     */
    private var pendingSearch = false
    private var pendingKey: String? = null
    /**
     * Guards checkDictionaryUpdates so the update prompt is built at most once per fragment
     * instance.
     */
    private var updateChecked = false
    private val repository = DictionaryRepository()
    /**
     * Key of the last page loaded into the viewer; an equal key skips the rebuild in both
     * searchDictionaries and showDictionaryEntry. Alert searches neither check nor update it.
     */
    private var lastSearchKey = ""
    /**
     * Downloaded dictionaries in spinner order; each is appended together with its name in
     * dictionaryNames, so one spinner position indexes both lists.
     */
    private val localDictionaries: MutableList<Dictionary> = Vector()
    var dictionaryNames: MutableList<String> = Vector()
    private var pageLoaded = true

    companion object {
        fun newInstance(): DictionaryFragment = DictionaryFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_dictionary

    override fun viewModelClass(): Class<DictionaryViewModel> = DictionaryViewModel::class.java

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    override fun setupViews() {
        val b = binding

        b.htmlViewer.showAlertDictionary = true

        b.btnSearch.setOnClickListener {
            // Trimming every char <= ' ' drops spaces and control characters at both ends, so an
            // all-blank entry counts as empty.
            val key = b.edtKey.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(key)) {
                ToastUtils.showShort("请输入要搜索的词条")
            } else {
                // Passing false loads the result into the embedded viewer and records the key in
                // lastSearchKey.
                searchDictionaries(key, false)
                val ctx = context as Activity
                PopupUtils.hideKeyboard(ctx)
            }
        }

        addStyledViews(b.btnSearch)

        b.rootLayout.setBackgroundColor(ThemeColors.backgroundColor)
        b.catalogueLayout.setBackgroundColor(ThemeColors.backgroundColor)
        b.edtKey.setTextColor(ThemeColors.verseColor1)

        // The adapter wraps the same dictionaryNames object, so names appended later appear once
        // notifyDataSetChanged runs.
        dictAdapter = ArrayAdapter(requireContext(), R.layout.simple_spinner_item, dictionaryNames)
        dictAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        b.spinner.adapter = dictAdapter

        reloadDictionaries()

        b.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // view is null when the selection is set before the spinner has laid out its row
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (view as? TextView)?.setTextColor(if (DeviceUtils.isNightMode()) Color.WHITE else Color.BLACK)
                // position indexes localDictionaries because that list is filled in step with
                // dictionaryNames; the keyword list is rebuilt for each selection.
                val dict = localDictionaries[position]
                val list = repository.getItems(dict)
                val lvAdapter = BindingListAdapter(list.toMutableList(), R.layout.list_item_dictionary, 1)
                b.lvKeyword.adapter = lvAdapter
                // A tapped keyword is looked up in the dictionary currently selected in the
                // spinner, and the catalogue panel is closed together with btnRight's selected
                // state.
                lvAdapter.onItemClick = { _, item ->
                    b.edtKey.setText(item.key)
                    showDictionaryEntry(item.key, localDictionaries[b.spinner.selectedItemPosition])
                    b.btnRight.isSelected = false
                    b.catalogueLayout.visibility = View.GONE
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * btnRight's selected state doubles as the catalogue visibility flag: selected shows the
     * panel, unselected hides it.
     */
    override fun onRightButtonClick() {
        binding.btnRight.isSelected = !binding.btnRight.isSelected
        binding.catalogueLayout.visibility = if (binding.btnRight.isSelected) View.VISIBLE else View.GONE
    }

    private fun checkDictionaryUpdates() {
        if (updateChecked) return
        updateChecked = true
        val builder = StringBuilder()
        // Names are joined by commas with no space, e.g. updatable dictionaries A and B give
        // "A,B", shown after a line break in the prompt.
        for (i in 0 until DictionaryRepository.dictionaries.size) {
            val dictionary = DictionaryRepository.dictionaries[i]
            if (dictionary.hasUpdate()) {
                if (builder.length > 0) builder.append(",")
                builder.append(dictionary.name)
            }
        }
        if (builder.isNotEmpty()) {
            AlertMessageDialog.showWithBackground(
                requireActivity(), "发现更新",
                "以下辞典有更新：<br/>$builder",
                null, mutableListOf("更新", "关闭"),
                UpdateDictionaryCallback
            )
        }
    }

    private fun reloadDictionaries() {
        // firstLoad is measured before appending, so only the call that first fills the list
        // selects position 0.
        val firstLoad = localDictionaries.size == 0
        // Only local dictionaries not already present according to contains are appended; nothing
        // is ever removed here.
        DictionaryRepository.dictionaries.forEach { dict ->
            if (dict.isLocal && !localDictionaries.contains(dict)) {
                localDictionaries.add(dict)
                dictionaryNames.add(dict.name)
            }
        }
        if (firstLoad && localDictionaries.size > 0) {
            binding.spinner.setSelection(0)
        }
        dictAdapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyEvent(event: NotifyEvent) {
        // Compares the action by identity; any other NotifyAction is ignored.
        if (event.type === NotifyAction.RefreshDictionary) reloadDictionaries()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSettingsChangedEvent(event: SettingsChangedEvent) {
        when (event.type) {
            // Only the root background and key text colour are refreshed here; catalogueLayout
            // keeps the colour set in setupViews.
            SettingsType.ColorsChanged -> {
                binding.rootLayout.setBackgroundColor(ThemeColors.backgroundColor)
                binding.edtKey.setTextColor(ThemeColors.verseColor1)
            }
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replays the search stored by searchWord while the fragment was not yet added.
        if (pendingSearch) {
            searchWord(pendingKey, false)
            pendingSearch = false
        }
    }

    private fun showDictionaryEntry(key: String, dict: Dictionary) {
        // A dictionary that is not downloaded gets a prompt handled by MissingDictionaryCallback,
        // and nothing is rendered.
        if (!dict.isLocal) {
            AlertMessageDialog.show(
                requireActivity(), "提示",
                "您还没有下载辞典 %s，是否现在去下载？".format(dict.name),
                mutableListOf("下载", "取消"),
                MissingDictionaryCallback
            )
            return
        }
        // Only a non-empty key that differs from lastSearchKey is rendered; the key is recorded
        // before the lookup, so a lookup that throws still marks it as shown.
        if (lastSearchKey != key && !TextUtils.isEmpty(key)) {
            lastSearchKey = key
            try {
                val contents = Vector<String>()
                val nameList = Vector<String>()
                val desc = repository.findDescription(dict, key)
                if (!TextUtils.isEmpty(desc)) {
                    contents.add(desc)
                    nameList.add(dict.name)
                }

                val namesList = Vector<String>()
                var html: String
                // With no description the page shows a not-found notice, and the distinct matching
                // words are offered in a picker whose choice runs searchWord, which searches all
                // local dictionaries rather than just this one.
                if (contents.isEmpty()) {
                    html = "该词条暂未收录"
                    val matches = repository.findMatchingWords(dict, key)
                    for (match in matches) {
                        if (!namesList.contains(match)) namesList.add(match)
                    }
                    if (namesList.size > 0) {
                        ListPickerDialog.FACTORY.createWithData(
                            requireActivity(), "相关词条", namesList, false
                        ) { _: Int, name: String ->
                            searchWord(name, false)
                            Unit
                        }
                    }
                } else {
                    val sb = StringBuilder()
                    for (i in contents.indices) {
                        // Each description is preceded by an anchor named by its index from 0, so
                        // a link to #index can jump to it.
                        val anchor = String.format("<a name=\"%d\"> </a>", i)
                        sb.append(anchor)
                        sb.append(contents[i])
                    }
                    html = sb.toString()
                    val linkSb = StringBuilder()
                    if (nameList.size > 1) {
                        for (i in nameList.indices) {
                            val link = String.format("<a href=\"#%d\">%s</a> ", i, nameList[i])
                            linkSb.append(link)
                        }
                        val colorHex = HtmlUtils.rgbHex(ThemeColors.backgroundColor)
                        html = "<div style=\"position:fixed;width:100%;height:auto;background:#$colorHex;top:0px;\">" +
                                linkSb + "</div><br>" + html
                    }
                }
                // Theme resources are added to the head only after the body is complete, so the
                // link bar is styled as well.
                html = HtmlUtils.injectHeadResources(html, ReaderTheme.themeFile, "")
                pageLoaded = true
                binding.htmlViewer.loadDataWithBaseURL("", html, "text/html;charset=utf-8", "utf-8", null)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Searches every local dictionary. showAlert true renders into AlertWebViewDialog instead of
     * the embedded viewer and runs even when the key equals lastSearchKey.
     */
    private fun searchDictionaries(key: String, showAlert: Boolean) {
        val dictionaries = Vector<Dictionary>()
        DictionaryRepository.dictionaries.forEach { dict ->
            if (dict.isLocal) dictionaries.add(dict)
        }
        // Without any downloaded dictionary the search stops at a prompt handled by
        // NoDictionaryCallback.
        if (dictionaries.isEmpty()) {
            AlertMessageDialog.show(
                requireActivity(), "提示", "您还没有辞典，是否现在去下载？",
                mutableListOf("下载", "取消"),
                NoDictionaryCallback
            )
            return
        }
        // Runs before the key check, so the first search through this method raises the one-time
        // update prompt even for a repeated key.
        checkDictionaryUpdates()
        // && binds tighter than ||, so showAlert alone is enough to run, and otherwise the key
        // must be non-empty and new.
        if (lastSearchKey != key && !TextUtils.isEmpty(key) || showAlert) {
            if (!showAlert) lastSearchKey = key
            try {
                val contents = Vector<String>()
                val nameList = Vector<String>()
                // Descriptions and dictionary names are collected in parallel, so contents[i]
                // belongs to nameList[i].
                for (dict in dictionaries) {
                    val desc = repository.findDescription(dict, key)
                    if (!TextUtils.isEmpty(desc)) {
                        contents.add(desc)
                        nameList.add(dict.name)
                    }
                }

                val namesList = Vector<String>()
                var html: String
                if (contents.isEmpty()) {
                    html = "该词条暂未收录"
                    // Matches from all dictionaries are merged in first-seen order, with
                    // duplicates dropped by contains.
                    for (dict in dictionaries) {
                        val matches = repository.findMatchingWords(dict, key)
                        for (match in matches) {
                            if (!namesList.contains(match)) namesList.add(match)
                        }
                    }
                    if (namesList.size > 0) {
                        ListPickerDialog.FACTORY.createWithData(
                            requireActivity(), "相关词条", namesList, false
                        ) { _: Int, name: String ->
                            searchWord(name, false)
                            Unit
                        }
                    }
                } else {
                    val sb = StringBuilder()
                    for (i in contents.indices) {
                        val anchor = String.format("<a name=\"%d\"> </a>", i)
                        sb.append(anchor)
                        sb.append(contents[i])
                    }
                    html = sb.toString()
                    val linkSb = StringBuilder()
                    // With hits in A and B the bar reads <a href="#0">A</a> |<a href="#1">B</a>
                    // and is fixed to the bottom after two line breaks; a single hit gets no bar.
                    if (nameList.size > 1) {
                        for (i in nameList.indices) {
                            if (linkSb.isNotEmpty()) linkSb.append("|")
                            val link = String.format("<a href=\"#%d\">%s</a> ", i, nameList[i])
                            linkSb.append(link)
                        }
                        val colorHex = HtmlUtils.rgbHex(ThemeColors.backgroundColor)
                        html += "<br><br><div style=\"position:fixed;width:100%;height:auto;background:#$colorHex;bottom:0px;\">" +
                                linkSb + "</div>"
                    }
                }
                html = HtmlUtils.injectHeadResources(html, ReaderTheme.themeFile, "")
                if (showAlert) {
                    // The dialog is shown on MainActivity.current rather than this fragment's
                    // activity, and it gets this fragment as its last argument.
                    AlertWebViewDialog.show(MainActivity.current, key, html, this)
                } else {
                    pageLoaded = true
                    binding.htmlViewer.loadDataWithBaseURL("", html, "text/html;charset=utf-8", "utf-8", null)
                }
            } catch (ex: Exception) {
                // A failure is logged and leaves the current page as it is, though lastSearchKey
                // was already updated.
                AppLog.errorWithException("dictionary search", ex)
            }
        }
    }

    /**
     * Entry point for other screens. Null or empty keys are ignored. A non-alert search also
     * writes the key into the search box, and it is deferred to onViewCreated if the fragment is
     * not added yet.
     */
    fun searchWord(key: String?, showAlert: Boolean) {
        if (key == null || key.isEmpty()) return
        if (!showAlert) {
            // The view is not attached yet: run the search once it is created
            if (!isAdded) {
                pendingSearch = true
                pendingKey = key
                return
            }
            binding.edtKey.setText(key)
        }
        searchDictionaries(key, showAlert)
    }


    /**
     * Same as searchWord with showAlert false, so the result goes to the embedded viewer and the
     * search may be deferred.
     */
    fun searchWordFromMenu(key: String?) {
        searchWord(key, false)
    }

    override fun setupData() {
        binding.viewModel = viewModel
    }
}
