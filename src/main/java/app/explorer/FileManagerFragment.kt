/*
 * Shows a folder browser with a horizontal breadcrumb list and a file list, both bound to lists
 * owned by FileManagerViewModel. Tapping a breadcrumb or folder entry loads that directory through
 * the view model, and tapping any other entry opens it in WebFragment by absolute path. Whenever
 * the view model's loaded value changes, both adapters redraw from the shared lists. Each row's
 * icon toggles a favorite flag, which is mirrored into FavoriteStore as a path relative to the
 * root directory.
 */
package app.explorer

import android.view.KeyEvent
import android.view.View
import android.widget.BaseAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.BindingListAdapter
import adapters.BindingRecyclerAdapter
import app.databinding.FileManagerFragmentBinding
import app.databinding.ListItemFileBinding
import app.ui.base.BaseVmPageFragment
import app.ui.dialogs.AlertMessageDialog
import app.ui.dialogs.WebFragment
import app.util.AppLog
import app.util2.AppSettings
import app.util2.FavoriteStore
import com.cz.bible2.R
import com.cz.bible2.ui.file.FileManagerViewModel
import java.io.File

class FileManagerFragment : BaseVmPageFragment<FileManagerViewModel, FileManagerFragmentBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_file_manager

    override fun setupViews() {
        val breadArrayList = viewModel.breadcrumbs
        // The adapters read the view model's lists directly, so they only show new contents after
        // refreshAdapters notifies them.
        val folderAdapter = BindingRecyclerAdapter(breadArrayList, R.layout.list_item_folder2, 1)
        folderAdapter.setOnItemClickListener { viewModel.loadDirectory(it) }

        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = folderAdapter

        val fileAdapter = BindingListAdapter(viewModel.entries, R.layout.list_item_file, 1)
        // The click listener is attached once per created row binding and reads the row's item
        // from the button tag. onBind resets that tag on every bind, so reused rows act on their
        // current entry.
        fileAdapter.onBindingCreated = { binding ->
            (binding as ListItemFileBinding).iconButton.setOnClickListener { view -> toggleSelection(fileAdapter, view) }
        }
        fileAdapter.onBind = { binding, fileInfo ->
            (binding as ListItemFileBinding).iconButton.tag = fileInfo
        }
        fileAdapter.onItemClick = { _, fileInfo ->
            try {
                if (fileInfo.type == "dir") {
                    viewModel.loadDirectory(fileInfo)
                } else {
                    WebFragment.show(requireActivity(), fileInfo.name, null, fileInfo.absolutePath)
                }
            } catch (e: Exception) {
                AppLog.errorWithException("TransferView itemClick", e)
            }
        }
        binding.fileListView.adapter = fileAdapter
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Any change to loaded, whether true or false, redraws both lists.
        viewModel.loaded.observe(viewLifecycleOwner) {
            refreshAdapters(it)
        }
    }

    override fun setupData() {
        binding.fileManagerViewModel = viewModel

        // When the root folder is missing, an HTML-formatted notice naming AppSettings.Root is
        // shown over a background.
        if (!File(viewModel.rootDir.absolutePath).exists()) {
            val msg =
				"未发现<font color='#ff0000'>my</font>文件夹,请在<font color='#ff0000'>${AppSettings.Root
				}</font>下创建，并将资料放到这个目录里,支持txt,htm,html格式。"

            AlertMessageDialog.showWithBackground(requireActivity(), "提示", msg)
        }
    }

    override fun handleKey(keyCode: Int, event: KeyEvent?): Boolean {
        // Back returns whatever navigateUp answers, and every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return viewModel.navigateUp()
        }
        return false
    }

    override fun viewModelClass(): Class<FileManagerViewModel> {
        return FileManagerViewModel::class.java
    }

    fun refreshFileList() {
        // Does nothing unless the fragment is currently added to an activity.
        if (isAdded) {
            viewModel.reload()
        }
    }

    private fun refreshAdapters(loaded: Boolean) {
        (binding.fileListView.adapter as BaseAdapter).notifyDataSetChanged()
        binding.recyclerView.adapter!!.notifyDataSetChanged()
    }

    private fun toggleSelection(
        adapter: BindingListAdapter<FileManagerViewModel.FileInfo>,
        view: View
    ) {
        val finfo = view.tag as FileManagerViewModel.FileInfo
        finfo.isFavorite = !finfo.isFavorite
        adapter.notifyDataSetChanged()
        var uri = finfo.absolutePath.replace(viewModel.rootDir.absolutePath, "")
        val favoriteStore = FavoriteStore
        val contains = FavoriteStore.pages.contains(uri)
        // The store is changed only when it disagrees with the new flag, so repeated toggles add
        // no duplicates. save runs on every toggle.
        if (finfo.isFavorite && !contains) {
            FavoriteStore.pages.add(uri)
        } else if (!finfo.isFavorite && contains) {
            FavoriteStore.pages.remove(uri)
        }
        favoriteStore.save()
    }

    companion object {
        fun newInstance(): FileManagerFragment {
            return FileManagerFragment()
        }
    }
}
