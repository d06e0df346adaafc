/*
 * Lets the user search for downloadable modules by text, lists the results from the view model's
 * modules list and starts a download from each row's button. A search from the button or the Enter
 * key calls loadModules on the view model, and every change of loadingState refreshes the list
 * adapter. Each row button carries its ModuleInfo as a tag. Because rows are reused, the download
 * callbacks update a button only while its tag is still the same ModuleInfo. The finished database
 * path is passed to the view model's loadModule.
 */
package app.download

import android.view.KeyEvent
import android.view.View
import android.widget.BaseAdapter
import android.widget.Button
import androidx.databinding.ViewDataBinding
import adapters.BindingListAdapter
import app.databinding.DownloadModuleItemBinding
import app.databinding.FragmentDownloadModuleBinding
import app.ui.base.BaseVmPageFragment
import app.util.PopupUtils
import app.util.ToastUtils
import app.util2.ModuleDownloader
import app.util2.ThemeColors
import com.cz.bible2.R
import com.cz.bible2.model.entity.ModuleInfo
import com.cz.bible2.ui.download.DownloadViewModel

class ModuleDownloadFragment : BaseVmPageFragment<DownloadViewModel, FragmentDownloadModuleBinding>() {
    companion object {
        fun create(): ModuleDownloadFragment {
            return ModuleDownloadFragment()
        }
    }

    override fun setupViews() {
        val binding = mBinding
        binding.btnSearch.setOnClickListener { v: View? -> this.onSearchClick(v) }
        ThemeColors.applyBackground(binding.btnSearch)
        binding.editText.setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent ->
            this.onSearchKey(v, keyCode, event)
        }

        val vm = viewModel
        // 1 is the data binding variable id of the item layout
        val adapter = BindingListAdapter<ModuleInfo>(
            vm.modules,
            R.layout.list_item_download_module,
            1
        )
        mBinding.listView.setAdapter(adapter)
        // This runs on every bind, so a reused row gets the new ModuleInfo as its tag. Its button
        // is shown again even if an earlier install hid it.
        adapter.onBind = { binding: ViewDataBinding, data: ModuleInfo ->
            (binding as? DownloadModuleItemBinding)?.let {
                it.button.setTag(data)
                it.button.setVisibility(View.VISIBLE)
            }
        }
        // This runs once per created row binding, so the click listener reads the module from the
        // tag at click time instead of capturing a fixed one.
        adapter.onBindingCreated = { binding: ViewDataBinding ->
            (binding as? DownloadModuleItemBinding)?.let {
                ThemeColors.applyBackground(it.button)
                it.button.setOnClickListener { v: View? ->
                    val btn = v as Button
                    val info = btn.getTag() as ModuleInfo
                    // The button is disabled while the download runs, so the same row cannot start
                    // a second download.
                    btn.setEnabled(false)
                    val downloader = ModuleDownloader()
                    // Shows whole percent using integer division. For example, 512 of 2048 bytes
                    // gives 25%.
                    downloader.onProgress = { max: Long, progress: Long ->
                        if (btn.getTag() === info) btn.setText(
                            String.format(
                                "%d%%",
                                (progress * 100 / max).toInt()
                            )
                        )
                    }
                    // The button is hidden only when loadModule reports true. Otherwise it
                    // stays visible and enabled, its label is reset and a failure toast shows.
                    downloader.onSuccess = { dbPath: String ->
                        val current = btn.getTag() === info
                        if (current) btn.setEnabled(true)
                        if (viewModel.loadModule(info, dbPath)) {
                            if (current) btn.setVisibility(View.GONE)
                        } else {
                            if (current) btn.setText(if (info.hasUpdate()) "更新" else "下载")
                            ToastUtils.showShort("安装失败")
                        }
                    }
                    downloader.onFailure = { msg: String ->
                        if (btn.getTag() === info) {
                            btn.setEnabled(true)
                            btn.setText(if (info.hasUpdate()) "更新" else "下载")
                        }
                        ToastUtils.showShort(msg)
                    }
                    downloader.download(requireContext(), info)
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        val vm = viewModel
        vm.loadingState.observe(this) { e: Boolean? -> this.onModulesChanged(e) }
    }

    private fun search() {
        // Trims whitespace and control characters, meaning any char up to a space. An empty query
        // neither searches nor hides the keyboard.
        val s = mBinding.editText.getText().toString().trim { it <= ' ' }
        if (s.isEmpty()) return
        val vm = viewModel
        vm.loadModules(s)
        PopupUtils.hideKeyboard(requireActivity())
    }

    private fun onSearchClick(v: View?) {
        search()
    }

    private fun onSearchKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            search()
        }
        // Returns false even for Enter, so the key event is not consumed and still reaches the
        // edit text.
        return false
    }

    /**
     * The Boolean value is ignored, and any emission redraws the list from vm.modules.
     */
    private fun onModulesChanged(e: Boolean?) {
        val adapter: BaseAdapter = mBinding.listView.getAdapter() as BaseAdapter
        adapter.notifyDataSetChanged()
    }

    override fun viewModelClass(): Class<DownloadViewModel> {
        return DownloadViewModel::class.java
    }

    override fun getLayoutId(): Int = R.layout.fragment_download_module

    override fun setupData() {
        mBinding.setDownloadViewModel(viewModel)
    }
}
