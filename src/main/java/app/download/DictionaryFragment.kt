/*
 * Shows the dictionaries from DictionaryRepository.dictionaries, each with a download or update
 * button, and follows the same flow as the comment page. A tap disables the button and starts a
 * ModuleDownloader, and progress appears on the button as a percentage. On success the file goes
 * to reloadFrom: a true result hides the button and posts RefreshDictionary, while a false result
 * or a download failure restores the label and shows a toast.
 */
package app.download

import android.view.View
import android.widget.Button
import adapters.BindingListAdapter
import app.databinding.FragmentDownloadCommonBinding
import app.databinding.ListItemDownloadCommonBinding
import app.event.NotifyAction
import app.event.NotifyEvent
import app.sync.DictionaryRepository
import app.ui.base.BaseVmPageFragment
import app.util.ToastUtils
import app.util2.ModuleDownloader
import app.util2.ThemeColors
import com.cz.bible2.R
import com.cz.bible2.model.entity.Dictionary
import com.cz.bible2.ui.download.DownloadViewModel

class DictionaryFragment : BaseVmPageFragment<DownloadViewModel, FragmentDownloadCommonBinding>() {
    /**
     * Only reloadFrom is called on this instance, and the rows come from
     * DictionaryRepository.dictionaries.
     */
    private val repository = DictionaryRepository()

    override fun setupViews() {
        val list = DictionaryRepository.dictionaries
        val adapter = BindingListAdapter<Dictionary>(
            list,
            R.layout.list_item_download_common,
            1
        )
        mBinding.listView.adapter = adapter
        // Sets the button state on each bind: a dictionary missing locally shows download, a local
        // one with hasUpdate shows update, and otherwise the button is hidden.
        adapter.onBind = { binding, data ->
            val itemBinding = binding as ListItemDownloadCommonBinding
            itemBinding.textView1.text = data.name
            itemBinding.textView3.text = data.size
            itemBinding.textView2.text = data.remark
            itemBinding.textView2.visibility = if (data.remark.isEmpty()) View.GONE else View.VISIBLE
            itemBinding.btnDownload.tag = data
            ThemeColors.applyBackground(itemBinding.btnDownload)
            if (!data.isLocal) {
                itemBinding.btnDownload.text = getString(R.string.download)
                itemBinding.btnDownload.visibility = View.VISIBLE
            } else if (data.hasUpdate()) {
                itemBinding.btnDownload.text = getString(R.string.update)
                itemBinding.btnDownload.visibility = View.VISIBLE
            } else {
                itemBinding.btnDownload.visibility = View.GONE
            }
        }
        // The listener is set once per binding and reads the dictionary from the button tag at tap
        // time, so it follows the row through recycling.
        adapter.onBindingCreated = { binding ->
            val itemBinding = binding as ListItemDownloadCommonBinding
            itemBinding.btnDownload.setOnClickListener {
                val btn = it as Button
                val dict = btn.tag as Dictionary
                // Stays disabled until onSuccess or onFailure runs, which prevents a second
                // download from the same row.
                btn.isEnabled = false
                val downloader = ModuleDownloader()
                // Shows progress * 100 / total; for example, 300 of 1200 gives "25%".
                downloader.onProgress = { total, progress ->
                    if (btn.tag === dict) btn.text = String.format("%d%%", (progress * 100 / total).toInt())
                }
                downloader.onSuccess = { dbPath ->
                    btn.isEnabled = true
                    val ok = repository.reloadFrom(dict, dbPath)
                    if (ok) {
                        // The identity check skips buttons that were rebound to another dictionary
                        // during the download.
                        if (btn.tag === dict) btn.visibility = View.GONE
                        org.greenrobot.eventbus.EventBus.getDefault().post(NotifyEvent(NotifyAction.RefreshDictionary))
                    } else {
                        if (btn.tag === dict) btn.text = if (dict.hasUpdate()) "更新" else "下载"
                        ToastUtils.showShort("安装失败")
                    }
                }
                // The msg passed by the downloader becomes the toast text.
                downloader.onFailure = { msg ->
                    btn.isEnabled = true
                    if (btn.tag === dict) btn.text = if (dict.hasUpdate()) "更新" else "下载"
                    ToastUtils.showShort(msg)
                }
                downloader.download(requireContext(), dict)
            }
        }
    }

    override fun viewModelClass(): Class<DownloadViewModel> {
        return DownloadViewModel::class.java
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_download_common
    }

    /**
     * Hands the view model to the data-binding layout so its expressions can read it.
     */
    override fun setupData() {
        mBinding.setViewModel(mViewModel)
    }

    companion object {
        fun newInstance(): DictionaryFragment {
            return DictionaryFragment()
        }
    }
}
