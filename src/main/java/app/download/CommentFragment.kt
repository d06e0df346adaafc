/*
 * Lists the comment modules held in CommentManager.comments, and each row has a button to download
 * or update its module. A tap starts a ModuleDownloader that writes percent progress onto the
 * button. On success the downloaded database is opened through the repository and a RefreshComment
 * event is posted on the default EventBus; otherwise the button label is restored and a toast is
 * shown. Each button's tag holds the Comment it is currently bound to, and the callbacks compare
 * that tag by identity before changing its text or visibility, because a recycled row may now show
 * another comment.
 */
package app.download

import android.view.View
import android.widget.Button
import adapters.BindingListAdapter
import app.databinding.FragmentDownloadCommonBinding
import app.databinding.ListItemDownloadCommonBinding
import app.event.NotifyAction
import app.event.NotifyEvent
import app.sync.CommentManager
import app.ui.base.BaseVmPageFragment
import app.util.ToastUtils
import app.util2.ModuleDownloader
import app.util2.ThemeColors
import com.cz.bible2.R
import com.cz.bible2.model.entity.Comment
import com.cz.bible2.ui.download.DownloadViewModel

class CommentFragment : BaseVmPageFragment<DownloadViewModel, FragmentDownloadCommonBinding>() {
    /**
     * Used only to open a downloaded database, while the listed data comes from
     * CommentManager.comments and not from this instance.
     */
    private val repository = CommentManager()

    override fun setupViews() {
        val list = CommentManager.comments
        val adapter = BindingListAdapter<Comment>(
            list,
            R.layout.list_item_download_common,
            1
        )
        mBinding.listView.adapter = adapter
        // Runs on each bind. A non-local comment shows the download label, a local one with an
        // update shows the update label, and an up-to-date local one hides the button.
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
        // Runs once per created row, so one listener serves every comment the row is later bound
        // to and reads the comment from the tag at tap time.
        adapter.onBindingCreated = { binding ->
            val itemBinding = binding as ListItemDownloadCommonBinding
            itemBinding.btnDownload.setOnClickListener {
                val btn = it as Button
                val comment = btn.tag as Comment
                // Blocks repeat taps while the download runs, and both callbacks turn the button
                // back on.
                btn.isEnabled = false
                val downloader = ModuleDownloader()
                // For example, total = 2048 and progress = 512 give 512 * 100 / 2048 = 25, shown
                // as "25%".
                downloader.onProgress = { total, progress ->
                    if (btn.tag === comment) btn.text = String.format("%d%%", (progress * 100 / total).toInt())
                }
                downloader.onSuccess = { dbPath ->
                    btn.isEnabled = true
                    val ok = repository.openComment(comment, dbPath)
                    if (ok) {
                        if (btn.tag === comment) btn.visibility = View.GONE
                        org.greenrobot.eventbus.EventBus.getDefault().post(NotifyEvent(NotifyAction.RefreshComment))
                    } else {
                        // Falls back to the update or download label, depending on whether the
                        // comment still reports an update.
                        if (btn.tag === comment) btn.text = if (comment.hasUpdate()) "更新" else "下载"
                        ToastUtils.showShort("打开注释失败")
                    }
                }
                downloader.onFailure = { msg ->
                    btn.isEnabled = true
                    if (btn.tag === comment) btn.text = if (comment.hasUpdate()) "更新" else "下载"
                    ToastUtils.showShort(msg)
                }
                downloader.download(requireContext(), comment)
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

    override fun setupData() {
        mBinding.setViewModel(mViewModel)
    }

    companion object {
        fun newInstance(): CommentFragment {
            return CommentFragment()
        }
    }
}
