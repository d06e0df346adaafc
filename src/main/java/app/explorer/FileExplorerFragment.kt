/*
 * Shows a two-page file browser, one page for a local folder and one for a WebDAV share, each
 * backed by ExplorerViewModel lists and shown as a tab of a view pager. setupViews inflates both
 * page bindings before setupTabs, setupLocalList and setupWebControls wire adapters and buttons to
 * them. The observers in observeViewModel then refresh those adapters when the view model reports
 * a directory change, a loading change or transfer status. Upload and download buttons switch
 * between start and stop by comparing their own label text, and WebDAV settings are kept in
 * SharedPrefsHelper under the "Webdav" group.
 */
package app.explorer

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import adapters.BindingListAdapter
import adapters.BindingRecyclerAdapter
import adapters.ViewListPagerAdapter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.BaseAdapter
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseVmPageFragment
import com.cz.bible2.R
import com.cz.bible2.ui.file.ExplorerViewModel
import com.cz.bible2.ui.file.ExplorerViewModel.FileInfo
import com.google.android.material.tabs.TabLayout
import androidx.core.content.ContextCompat
import app.databinding.FragmentFileExplorerBinding
import app.databinding.ViewFileExplorerLocalBinding
import app.databinding.ViewFileExplorerWebBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util2.ThemeColors
import app.util.AppLog
import app.util.SharedPrefsHelper
import java.util.Vector

/**
 * 本地 + 网盘统一文件浏览器
 */
class FileExplorerFragment : BaseVmPageFragment<ExplorerViewModel, FragmentFileExplorerBinding>() {

    var tabViews: List<View> = Vector()
    var tabTitles: List<String> = Vector()

    override fun getLayoutId(): Int = R.layout.fragment_file_explorer
    override fun viewModelClass() = ExplorerViewModel::class.java
    private val vm get() = viewModel
    override fun setupData() { binding.viewModel = vm }
    /**
     * Every observer here reads localBinding or webBinding, so setupViews must have set both
     * lateinit fields before any value is delivered, or the access throws
     * UninitializedPropertyAccessException.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        vm.dirChanged.observe(viewLifecycleOwner) {
            (localBinding.listView.adapter as BaseAdapter).notifyDataSetChanged()
            localBinding.recyclerView.adapter!!.notifyDataSetChanged()
        }
        vm.uploadStatus.observe(viewLifecycleOwner) {
            localBinding.textView.text = it
            // An empty status marks the end of an upload, and resetting the label puts the toggle
            // in setupLocalList back into its start state, because that handler decides by
            // comparing this text.
            if (it.isEmpty()) localBinding.btnUpload.text = getString(R.string.view_explorer_local_upload)
        }
        vm.downloadStatus.observe(viewLifecycleOwner) {
            webBinding.textView.text = it
            // Same reset for downloads, keeping the label and the btnDownload toggle in step.
            if (it.isEmpty()) webBinding.btnDownload.text = getString(R.string.view_explorer_web_download)
        }
        vm.loadingState.observe(viewLifecycleOwner) {
            (webBinding.listView.adapter as BaseAdapter).notifyDataSetChanged()
            webBinding.recyclerView.adapter!!.notifyDataSetChanged()
        }
    }

    private lateinit var localBinding: ViewFileExplorerLocalBinding
    private lateinit var webBinding: ViewFileExplorerWebBinding

    override fun setupViews() {
        // Each page is inflated without a parent, so its root can be handed to the pager adapter
        // in setupTabs.
        localBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_file_explorer_local, null, false)
        webBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_file_explorer_web, null, false)
        setupTabs()
        setupLocalList()
        setupWebControls()
    }

    override fun applyTheme() {
        super.applyTheme()
        binding.tabLayout.setTabTextColors(ContextCompat.getColor(requireContext(), R.color.gray),
            ContextCompat.getColor(requireContext(), R.color.text))
        binding.tabLayout.setSelectedTabIndicatorColor(ThemeColors.currentBackground)
        localBinding.root.findViewById<View>(R.id.bottom)?.setBackgroundColor(ThemeColors.currentBackground)
        localBinding.root.findViewById<View>(R.id.btnDelete)?.let { ThemeColors.applyBackground(it) }
        localBinding.root.findViewById<View>(R.id.btnUpload)?.let { ThemeColors.applyBackground(it) }
        webBinding.root.findViewById<View>(R.id.bottom)?.setBackgroundColor(ThemeColors.currentBackground)
        webBinding.root.findViewById<View>(R.id.btnDelete)?.let { ThemeColors.applyBackground(it) }
        webBinding.root.findViewById<View>(R.id.btnDownload)?.let { ThemeColors.applyBackground(it) }
        webBinding.root.findViewById<View>(R.id.btnWebdavSetting)?.let { ThemeColors.applyBackground(it) }
        webBinding.root.findViewById<View>(R.id.btnWebdavSetting2)?.let { ThemeColors.applyBackground(it) }
    }

    fun setupTabs() {
        val titles = mutableListOf("本地", "网盘")
        // Views and titles are matched by position: index 0 is the local page and index 1 is the
        // web page.
        val views = mutableListOf(localBinding.root, webBinding.root)
        binding.viewPager.adapter = ViewListPagerAdapter(views, titles)
        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        // The tab labels come from the pager adapter's titles.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    fun setupLocalList() {
        // Horizontal path bar over vm.pathStack: clicking a segment reloads that folder through
        // loadDir.
        val adapter1 = BindingRecyclerAdapter<FileInfo>(vm.pathStack, R.layout.list_item_folder, 1)
        adapter1.setOnItemClickListener { vm.loadDir(it) }
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        localBinding.recyclerView.layoutManager = layoutManager
        localBinding.recyclerView.adapter = adapter1

        val adapter2 = BindingListAdapter<FileInfo>(vm.entries, R.layout.list_item_explorer, 1)
        localBinding.listView.adapter = adapter2
        // Any click clears every check mark first, then navigates only when the item's type is
        // "dir". A click on a file only clears the selection.
        adapter2.onItemClick = { _, item ->
            try {
                vm.entries.forEach { it.checked = false }
                if (item.type == "dir") vm.loadDir(item)
            } catch (e: Exception) {
                AppLog.errorWithException("TransferView itemClick", e)
            }
        }

        localBinding.btnDelete.setOnClickListener { vm.deleteSelectedLocal() }
        // The label acts as state: if it reads the upload string, the upload starts and the label
        // changes to the stop string. Otherwise the label is restored and stopUpload is set, which
        // the view model checks to end the transfer.
        localBinding.btnUpload.setOnClickListener {
            if (localBinding.btnUpload.text == getString(R.string.view_explorer_local_upload)) {
                vm.uploadRoot()
                localBinding.btnUpload.text = getString(R.string.view_explorer_local_stop_upload)
            } else {
                localBinding.btnUpload.text = getString(R.string.view_explorer_local_upload)
                vm.stopUpload = true
            }
        }
    }

    fun setupWebControls() {
        // The fields are prefilled from saved settings and are empty when nothing has been saved.
        webBinding.editText2.setText(SharedPrefsHelper.readString("Webdav", "Url", ""))
        webBinding.editText3.setText(SharedPrefsHelper.readString("Webdav", "UserName", ""))
        webBinding.editText1.setText(SharedPrefsHelper.readString("Webdav", "Password", ""))
        webBinding.chkUploadOverWrite.isChecked = SharedPrefsHelper.readBoolean("Webdav", "UploadOverWrite", false)
        webBinding.chkDownloadOverWrite.isChecked = SharedPrefsHelper.readBoolean("Webdav", "DownloadOverWrite", false)

        webBinding.btnWebdavSetting.setOnClickListener {
            // testConnection is awaited on the fragment's lifecycleScope, so the fields are read
            // when the button is clicked and settings are written only after the connection
            // succeeds. On failure a short toast is shown.
            lifecycleScope.launch { if (vm.testConnection(
                    webBinding.editText2.text.toString(),
                    webBinding.editText3.text.toString(),
                    webBinding.editText1.text.toString())) {
                // Settings that connect are saved for upload, download and the next start, and the
                // share is listed.
                SharedPrefsHelper.writeString("Webdav", "Url", webBinding.editText2.text.toString())
                SharedPrefsHelper.writeString("Webdav", "UserName", webBinding.editText3.text.toString())
                SharedPrefsHelper.writeString("Webdav", "Password", webBinding.editText1.text.toString())
                webBinding.settingsLayout.visibility = View.GONE
                vm.listWebDir()
            }
            else Toast.makeText(requireActivity(), "参数错误，无法访问。", Toast.LENGTH_SHORT).show() }
        }
        // The listener runs after the check state has toggled, so isChecked already holds the new
        // value that gets saved.
        webBinding.chkUploadOverWrite.setOnClickListener {
            SharedPrefsHelper.writeBoolean("Webdav", "UploadOverWrite", webBinding.chkUploadOverWrite.isChecked)
        }
        webBinding.chkDownloadOverWrite.setOnClickListener {
            SharedPrefsHelper.writeBoolean("Webdav", "DownloadOverWrite", webBinding.chkDownloadOverWrite.isChecked)
        }

        // Hide the settings panel once the saved WebDAV settings connect
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            // This launch runs listWebDir on Dispatchers.Default, so the visibility change
            // is switched to Main where views may be touched.
            if (vm.listWebDir()) withContext(Dispatchers.Main) { webBinding.settingsLayout.visibility = View.GONE }
        }

        // Path bar for the web share over vm.uploadItems: clicking a segment lists that remote
        // folder.
        val uploadAdapter = BindingRecyclerAdapter<FileInfo>(vm.uploadItems, R.layout.list_item_folder, 1)
        uploadAdapter.setOnItemClickListener { item ->
            GlobalScope.launch { vm.listWebDir(item) }
        }
        val uploadLayoutManager = LinearLayoutManager(requireContext())
        uploadLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        webBinding.recyclerView.layoutManager = uploadLayoutManager
        webBinding.recyclerView.adapter = uploadAdapter

        // The web file list is drawn from vm.selectedItems, the list whose check marks are cleared
        // on click below.
        val downloadAdapter = BindingListAdapter<FileInfo>(vm.selectedItems, R.layout.list_item_explorer, 1)
        webBinding.listView.adapter = downloadAdapter
        downloadAdapter.onItemClick = { _, item ->
            try {
                vm.selectedItems.forEach { it.checked = false }
                // Remote folders are listed in a coroutine so the click handler returns at once;
                // file clicks only clear the check marks.
                if (item.type == "dir") GlobalScope.launch { vm.listWebDir(item) }
            } catch (e: Exception) {
                AppLog.errorWithException("TransferView itemClick", e)
            }
        }

        webBinding.btnDelete.setOnClickListener { vm.deleteWebSelected() }
        // Same label-driven toggle as upload: a first click calls downloadSelected, and a second
        // click sets stopDownload and restores the label.
        webBinding.btnDownload.setOnClickListener {
            if (webBinding.btnDownload.text == getString(R.string.view_explorer_web_download)) {
                vm.downloadSelected()
                webBinding.btnDownload.text = getString(R.string.view_explorer_web_stop_download)
            } else {
                webBinding.btnDownload.text = getString(R.string.view_explorer_web_download)
                vm.stopDownload = true
            }
        }
        // Shows the settings panel again, which a successful connection or listing had hidden.
        webBinding.btnWebdavSetting2.setOnClickListener { webBinding.settingsLayout.visibility = View.VISIBLE }
    }

    /**
     * isAdded guards against refreshing while the fragment is not attached, so calls made at that
     * time do nothing.
     */
    fun refreshIfAdded() { if (isAdded) vm.refresh() }

    /** 拦截返回键 */
    override fun handleKey(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed only when navigateUp returns true, so leaving the view falls to the
        // host once no level remains to go up; other keys are never handled here.
        return if (keyCode == KeyEvent.KEYCODE_BACK) vm.navigateUp() else false
    }

    companion object {
        /**
         * Factory that returns a new fragment with no arguments.
         */
        fun create() = FileExplorerFragment()
    }
}
