/*
 * Shows the common cross-reference modules in a list where each row can be downloaded, updated or
 * switched on and off. setupViews builds the adapter and attaches row listeners. A download runs
 * through ModuleDownloader, and its result is installed with the CrossReferenceLoader. Whether a
 * row is on or off is kept in shared preferences as a string of disabled ids. Both a successful
 * install and a toggle post a RefreshContent event on the EventBus so that other screens reload.
 */
package app.download

import adapters.BindingListAdapter
import android.view.View
import android.widget.Button
import app.util.SharedPrefsHelper
import app.databinding.FragmentDownloadCommonBinding
import app.databinding.ListItemDownloadCommonBinding
import app.event.NotifyAction
import app.event.NotifyEvent
import app.sync.CrossReferenceLoader
import app.ui.base.BaseVmPageFragment
import app.util.ToastUtils
import app.util2.ModuleDownloader
import app.util2.ThemeColors
import com.cz.bible2.R
import com.cz.bible2.model.entity.CrossReference
import com.cz.bible2.ui.download.DownloadViewModel
import org.greenrobot.eventbus.EventBus

class DownloadCommonFragment : BaseVmPageFragment<DownloadViewModel, FragmentDownloadCommonBinding>() {
    /**
     * Installs a downloaded database file through loadReference; its boolean result decides
     * between the success and failure UI.
     */
    private val downloadManager = CrossReferenceLoader()

    companion object {
        fun createInstance(): DownloadCommonFragment {
            val fragment = DownloadCommonFragment()
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_download_common
    }

    override fun setupViews() {
        val cmerRes = BindingListAdapter<CrossReference>(CrossReference.all, R.layout.list_item_download_common, 1)
        binding.listView.adapter = cmerRes

        // Rows are recycled, so the button and checkbox tags always carry the row's current
        // CrossReference, and the click handlers and async callbacks read it from there.
        cmerRes.onBind = {h,m->
            val v = h as ListItemDownloadCommonBinding
            v.textView1.text = m.name
            v.textView3.text = m.size
            v.textView2.text = m.remark
            v.textView2.visibility = if (m.remark.isEmpty()) View.GONE else View.VISIBLE
            v.btnDownload.tag = m      // 后续给点击事件使用
            v.checkBox.tag = m
            ThemeColors.applyBackground(v.btnDownload)
            if (!m.isLocal) {
                // 未下载
                v.btnDownload.text = getString(R.string.download)
                v.btnDownload.visibility = View.VISIBLE
                v.checkBox.visibility = View.GONE
            } else {
                // 已下载
                if (m.hasUpdate()) {
                    // 有更新
                    v.btnDownload.text = getString(R.string.update)
                    v.btnDownload.visibility = View.VISIBLE
                } else {
                    // 无更新
                    v.btnDownload.visibility = View.GONE
                }
                v.checkBox.visibility = View.VISIBLE
                // The checkbox is checked when the id is absent from the disabled list.
                v.checkBox.isChecked = !CrossReference.isDisabled(m.id)
            }
        }
        // Listeners are attached once per created binding and resolve the model from the tag at
        // click time.
        cmerRes.onBindingCreated = {h->
            val v = h as ListItemDownloadCommonBinding
            v.btnDownload.setOnClickListener { onDownloadClick(v,it) }
            v.checkBox.setOnClickListener { onToggleClick(v,it) }
        }
    }

    private fun onDownloadClick(binding:ListItemDownloadCommonBinding,button: View) {
        button as Button
        val reference = button.tag as CrossReference
        // Blocks repeat clicks while the download runs; both the success and failure callbacks
        // enable it again.
        button.isEnabled = false
        val md = ModuleDownloader().also {
            // Writes progress only if the button still shows this reference, e.g. 512 of 2048
            // bytes gives "25%".
            it.onProgress = { totalSize, currentSize -> if (button.tag === reference) button.text = String.format("%d%%", (currentSize * 100 / totalSize).toInt()) }
            it.onSuccess = { dbPath: String ->
                button.isEnabled = true
                if (downloadManager.loadReference(reference, dbPath)) {
                    // The row may have been rebound to another module during the download.
                    if (button.tag === reference) {
                        button.visibility = View.GONE
                        binding.checkBox.visibility = View.VISIBLE
                        binding.checkBox.isChecked = true
                    }
                    EventBus.getDefault().post(NotifyEvent(NotifyAction.RefreshContent))
                } else {
                    // Puts back the update or download label, since the progress text replaced it.
                    if (button.tag === reference) button.text = if (reference.hasUpdate()) "更新" else "下载"
                    ToastUtils.showShort("安装失败")
                }
                Unit
            }
            it.onFailure = { msg:String ->
                button.isEnabled = true
                if (button.tag === reference) button.text = if (reference.hasUpdate()) "更新" else "下载"
                ToastUtils.showShort(msg)
            }
        }
        md.download(requireContext(), reference)
    }
    private fun onToggleClick(binding:ListItemDownloadCommonBinding,button: View) {
        val id = button.tag as CrossReference
        // Disabled ids are stored as concatenated tokens, such as "<a><b>".
        val disabledIds = SharedPrefsHelper.readString("Settings", "DisabledReference", "")
        // By the time the listener runs, the click has already toggled the box. Checking it
        // removes every "<id>" token, so "<a><b>" becomes "<a>" for b. Unchecking appends the
        // token.
        val newDisabledIds = if (binding.checkBox.isChecked) {
            disabledIds.replace(String.format("<%s>", id.id), "")
        } else {
            disabledIds + String.format("<%s>", id.id)
        }
        SharedPrefsHelper.writeString("Settings", "DisabledReference", newDisabledIds)
        EventBus.getDefault().post(NotifyEvent(NotifyAction.RefreshContent))
    }

    override fun viewModelClass(): Class<DownloadViewModel> {
        return DownloadViewModel::class.java
    }

    override fun setupData() {
        // Exposes the view model to the fragment's data-binding layout.
        binding.setViewModel(viewModel)
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }

}
