/*
 * Lists the devotional modules in the download page and lets each row start a download or update.
 * Each row's button carries its Spiritual item in its tag. The click listener, set once per
 * created row binding, reads that tag, runs a ModuleDownloader, and installs the result through
 * the repository. Because rows are reused, every callback checks that the button still carries the
 * same item before changing its label or visibility.
 */
package app.download

import android.view.View
import android.widget.Button
import adapters.BindingListAdapter
import app.databinding.FragmentDownloadCommonBinding
import app.databinding.ListItemDownloadCommonBinding
import app.event.NotifyAction
import app.event.NotifyEvent
import app.sync.SpiritualRepository
import app.ui.base.BaseVmPageFragment
import app.util.ToastUtils
import app.util2.ModuleDownloader
import app.util2.ThemeColors
import com.cz.bible2.R
import com.cz.bible2.model.entity.Spiritual
import com.cz.bible2.ui.download.DownloadViewModel

/**
 * 下载页的“灵修”页：灵修模块列表，未下载或有更新时显示下载/更新按钮
 */
class SpiritualFragment : BaseVmPageFragment<DownloadViewModel, FragmentDownloadCommonBinding>() {
    /**
     * Installs a downloaded database into the Spiritual item on success.
     */
    private val repository = SpiritualRepository()

    override fun setupViews() {
        val adapter = BindingListAdapter<Spiritual>(
            SpiritualRepository.spiritualList,
            R.layout.list_item_download_common,
            1
        )
        mBinding.listView.adapter = adapter
        // Runs each time a row shows an item, so the tag and button state are reset for the new
        // item.
        adapter.onBind = { binding, data ->
            val itemBinding = binding as ListItemDownloadCommonBinding
            itemBinding.textView1.text = data.name
            itemBinding.textView3.text = data.size
            itemBinding.textView2.text = data.remark
            itemBinding.textView2.visibility = if (data.remark.isEmpty()) View.GONE else View.VISIBLE
            itemBinding.btnDownload.tag = data
            ThemeColors.applyBackground(itemBinding.btnDownload)
            if (!data.isLocal) {
                // The module is not on the device: offer a download.
                itemBinding.btnDownload.text = getString(R.string.download)
                itemBinding.btnDownload.visibility = View.VISIBLE
            } else if (data.hasUpdate()) {
                itemBinding.btnDownload.text = getString(R.string.update)
                itemBinding.btnDownload.visibility = View.VISIBLE
            } else {
                itemBinding.btnDownload.visibility = View.GONE
            }
        }
        // Runs once per new row binding. The listener therefore reads the item from the tag at
        // click time instead of capturing it.
        adapter.onBindingCreated = { binding ->
            val itemBinding = binding as ListItemDownloadCommonBinding
            itemBinding.btnDownload.setOnClickListener {
                val btn = it as Button
                val spiritual = btn.tag as Spiritual
                // Disabled while the download runs and enabled again by either onSuccess or
                // onFailure.
                btn.isEnabled = false
                val downloader = ModuleDownloader()
                // For example, progress 512 of total 2048 gives 512 * 100 / 2048 = 25 and the
                // label "25%". The update is skipped if the row now shows another item.
                downloader.onProgress = { total, progress ->
                    if (btn.tag === spiritual) btn.text = String.format("%d%%", (progress * 100 / total).toInt())
                }
                downloader.onSuccess = { dbPath ->
                    btn.isEnabled = true
                    if (repository.loadFromDb(spiritual, dbPath)) {
                        if (btn.tag === spiritual) btn.visibility = View.GONE
                        // Other screens learn about the new module through this event.
                        org.greenrobot.eventbus.EventBus.getDefault().post(NotifyEvent(NotifyAction.RefreshSpirituals))
                    } else {
                        if (btn.tag === spiritual) btn.text = if (spiritual.hasUpdate()) "更新" else "下载"
                        ToastUtils.showShort("安装失败")
                    }
                }
                downloader.onFailure = { msg ->
                    btn.isEnabled = true
                    if (btn.tag === spiritual) btn.text = if (spiritual.hasUpdate()) "更新" else "下载"
                    ToastUtils.showShort(msg)
                }
                // Called with the fragment's context, so it fails if the fragment is detached when
                // clicked.
                downloader.download(requireContext(), spiritual)
            }
        }
    }

    override fun viewModelClass(): Class<DownloadViewModel> {
        return DownloadViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_download_common
    }

    override fun setupData() {
        // Hands the view model to the fragment's binding.
        mBinding.setViewModel(mViewModel)
    }
}
