/*
 * Runs a two-mode file transfer screen for the host typed into editMessage. In download mode it
 * fetches a remote listing and saves checked files under App.sharePicturePath. In send mode it
 * lists local files and uploads the checked ones. The view model's getSelectedFiles list backs the
 * adapter directly, so item clicks, path buttons and mode changes edit that list in place and then
 * call notifyDataSetChanged. Both transfers work through a mutable queue one file at a time, and
 * each next step starts only from the previous file's callback or handler message.
 */
package app.transfer

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import app.databinding.ListItemTransferBinding
import app.databinding.TransferClientFragmentBinding
import app.ui.base.BaseVmPageFragment
import app.ui.dialogs.AlertMessageDialog
import app.util.DisplayUtils
import app.util.FileUtils
import app.util.AppLog
import app.util.PopupUtils
import app.util.ToastUtils
import app.util2.Downloader
import app.util2.ThemeColors
import adapters.BindingListAdapter
import com.cz.bible2.App
import com.cz.bible2.R
import com.cz.bible2.model.entity.FileInfo
import com.cz.bible2.ui.transfer.TransferClientViewModel
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.NoRouteToHostException
import java.net.SocketException

class TransferClientFragment : BaseVmPageFragment<TransferClientViewModel, TransferClientFragmentBinding>() {
    override fun viewModelClass(): Class<TransferClientViewModel> = TransferClientViewModel::class.java
    /**
     * Holds the failure lines for one send run. It is null until the first upload starts, is reset
     * on the first call of each run, and is shown in a dialog once the queue empties.
     */
    private var uploadErrors: StringBuilder? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_transfer_client
    }

    override fun setupData() {
        binding.transferClientViewModel = viewModel
    }

    override fun setupViews() {
        addStyledViews(
            binding.btnConnect, binding.btnDownload, binding.btnSend
        )

        binding.groupMode.setOnCheckedChangeListener { _, id ->
            onModeChanged(binding, id)
        }
        binding.btnConnect.setOnClickListener { onConnectClick(binding, it) }
        binding.btnDownload.setOnClickListener { onDownloadClick(binding, it) }
        binding.btnSend.setOnClickListener { onSendClick(binding, it) }

        // The adapter wraps the view model's own list rather than a copy, so later clear/addAll
        // calls on getSelectedFiles change the rows once the adapter is notified.
        val adapter = BindingListAdapter(
            viewModel.getSelectedFiles(), R.layout.list_item_transfer, 1
        )
        binding.listMessages.adapter = adapter
        // Only type "file" gets the file icon, and every other type, including "dir", gets the
        // folder icon.
        adapter.onBind = { _binding: ViewDataBinding, data: FileInfo ->
            _binding as ListItemTransferBinding
            _binding.iconText.text =
                getString(if (data.type == "file") R.string.icon_file else R.string.icon_folder)
        }
        // Clicking a directory opens it in the list
        adapter.onItemClick = { _: BindingListAdapter<FileInfo>, item: FileInfo ->
            try {
                // Every click unchecks all shown items first, so checks never carry into another
                // folder; for a file item this unchecking is the whole effect.
                viewModel.getSelectedFiles().forEach { it.checked = false }
                if (item.type == "dir") {
                    viewModel.getSelectedFiles().clear()
                    viewModel.getSelectedFiles().addAll(viewModel.filterChildren(item.path))
                    (binding.listMessages.adapter as BaseAdapter).notifyDataSetChanged()
                }
            } catch (e: Exception) {
                AppLog.errorWithException("TransferClientFragment itemclick", e)
            }

        }

    }

    override fun applyTheme() {
        super.applyTheme()
        binding.layoutBottom.setBackgroundColor(ThemeColors.currentBackground)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // File-list updates refresh the rows, and path updates rebuild the breadcrumb buttons.
        viewModel.getFilesLiveData().observe(viewLifecycleOwner) { onFileListChanged(it) }
        viewModel.getPathLiveData().observe(viewLifecycleOwner) { onPathChanged(it) }
    }

    private fun onFileListChanged(files: List<FileInfo>) {
        (binding.listMessages.adapter as BaseAdapter).notifyDataSetChanged()
        // Connect is swapped for Download only when a non-empty listing arrives in download mode,
        // so an empty listing leaves Connect available to retry.
        if (files.isNotEmpty() && binding.groupMode.checkedRadioButtonId == R.id.rbDownload) {
            binding.btnConnect.visibility = View.GONE
            binding.btnDownload.visibility = View.VISIBLE
        }
    }

    private fun showPathButtons(path: String) {
        // Splitting "/a/b" gives ["", "a", "b"], and the loop below drops the empty parts.
        val segs = path.split("/").toTypedArray()
        // Old breadcrumb buttons are removed first so repeated path changes don't stack rows.
        binding.layoutRight.removeAllViews()
        val names = ArrayList<String>()
        for (seg in segs) {
            if (!TextUtils.isEmpty(seg)) {
                names.add(seg)
            }
        }
        // A leading empty segment adds a root button ahead of the named segments.
        names.add(0, "")
        var realPath = ""
        for (seg in names) {
            val button = Button(context)
            button.text = viewModel.translateFileName(seg)
            // For names ["", "a", "b"], realPath goes "" to "/" (no trailing slash, so "/" plus
            // the empty segment), then "/a", then "/a/b", and each button's tag holds its
            // cumulative path.
            realPath += if (realPath.endsWith("/")) seg else "/$seg"
            button.tag = realPath
            button.isAllCaps = false
            button.setOnClickListener { onPathButtonClick(it) }
            button.setTextColor(Color.WHITE)
            ThemeColors.applyBackground(button)
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DisplayUtils.dp2px(40f)
            )
            // setMargins takes raw pixels, unlike the dp-converted height.
            layoutParams.setMargins(3, 3, 3, 3)
            binding.layoutRight.addView(button, layoutParams)
        }
    }

    private fun onPathChanged(path: String) {
        showPathButtons(path)
    }

    private fun onModeChanged(binding: TransferClientFragmentBinding, checkedId: Int) {
        // Download mode empties the shown list and the breadcrumb, so Connect must be pressed
        // again to load a remote listing.
        if (R.id.rbDownload == checkedId) {
            binding.btnConnect.visibility = View.VISIBLE
            binding.btnDownload.visibility = View.GONE
            binding.btnSend.visibility = View.GONE
            binding.layoutLeft.visibility = View.VISIBLE
            viewModel.getSelectedFiles().clear()
            (binding.listMessages.adapter as BaseAdapter).notifyDataSetChanged()
            binding.layoutRight.removeAllViews()
        } else {
            binding.btnConnect.visibility = View.GONE
            binding.btnDownload.visibility = View.GONE
            binding.btnSend.visibility = View.VISIBLE
            binding.layoutLeft.visibility = View.GONE
            // Send mode lists local files, so the remote path bar and Connect are hidden.
            viewModel.loadLocalFiles()
            viewModel.refreshRootView()
        }
        // The keyboard is hidden after either branch.
        PopupUtils.hideKeyboard(requireActivity())

    }

    private fun onPathButtonClick(view: View) {
        val path = view.tag.toString()
        // This replaces the list with the children of the clicked button's tagged path; it does
        // not clear checks the way an item click does.
        val files = viewModel.filterChildren(path)
        viewModel.getSelectedFiles().clear()
        for (file in files) {
            viewModel.getSelectedFiles().add(file)
        }
        (binding.listMessages.adapter as BaseAdapter).notifyDataSetChanged()

    }

    private val serverUrl: String
        get() {
            val host = binding.editMessage.text.toString()
            return String.format("http://%s:%d", host, 1189)
        }


    private fun onConnectClick(binding: TransferClientFragmentBinding, it: View) {
        val host = binding.editMessage.text.toString()
        // An empty host only shows a toast, and no request is made.
        if (TextUtils.isEmpty(host)) {
            ToastUtils.showShort("请输入对方IP")
        } else {
            viewModel.fetchFileList(serverUrl)
            PopupUtils.hideKeyboard(context as Activity)
        }

    }

    private fun onDownloadClick(binding: TransferClientFragmentBinding, it: View) {
        val host = binding.editMessage.text.toString()
        if (TextUtils.isEmpty(host)) {
            ToastUtils.showShort("请输入对方IP")
        } else {
            // The flag passed is whether rbIgnore is selected; the starting queue size becomes the
            // fixed total for progress.
            val files = viewModel.getCheckedDownloads(binding.groupSpeed.checkedRadioButtonId == R.id.rbIgnore)
            downloadNextFile(files, files.size)
        }
    }

    private fun downloadNextFile(files: MutableList<FileInfo>, totalCount: Int) {
        binding.btnDownload.isEnabled = false
        binding.layoutBottom.visibility = View.VISIBLE
        // With 5 files and 3 still queued, current is 2 and the label reads "2/5"; the label is
        // set before the empty check, so a finished run briefly shows "5/5".
        val current = totalCount - files.size
        binding.textInfo.text = String.format("%d/%d", current, totalCount)
        if (files.size == 0) {
            ToastUtils.showLong("下载完成")
            binding.btnDownload.isEnabled = true
            binding.layoutBottom.visibility = View.GONE
            return
        }
        // removeAt mutates the queue that the listeners below capture, so each callback continues
        // with the remaining files.
        val file = files.removeAt(0)
        binding.textStatus.text = "正在下载 " + file.name
        val to = App.sharePicturePath + file.path
        // The remote path is appended to the share folder, and an entry that resolves outside it
        // is skipped at once with the next one started synchronously.
        if (!isInsideShareFolder(to)) {
            AppLog.verbose(String.format("%s skipped", file.name))
            downloadNextFile(files, totalCount)
            return
        }
        val fs = FileUtils
        val name = fs.getFileName(to)
        fs.getDirectoryPath(to)
        val url = serverUrl + file.path
        val downloader = Downloader()
        // Errors and completions both advance the queue, so one failed file is only logged and the
        // run continues.
        downloader.errorListener = { e ->
            AppLog.verbose(String.format("%s failed", name))
            downloadNextFile(files, totalCount)
        }
        downloader.progressListener = { progress ->
            binding.textStatus.text = "正在下载 " + file.name + " " + progress + "%"
        }
        downloader.completeListener = {
            AppLog.verbose(String.format("%s finished", name))
            downloadNextFile(files, totalCount)
        }
        downloader.download(url, to)
    }

    /**
     * Canonical paths resolve ".." and symlinks before the prefix check.
     */
    private fun isInsideShareFolder(path: String): Boolean {
        return try {
            val base = File(App.sharePicturePath).canonicalFile
            val target = File(path).canonicalFile
            // A trailing separator is added so that, for a base "/share", "/share2/x" fails the
            // check. The base folder itself also fails because it lacks the separator. An
            // IOException returns false, which makes the caller skip the entry.
            val prefix = if (base.path.endsWith(File.separator)) base.path else base.path + File.separator
            target.path.startsWith(prefix)
        } catch (e: IOException) {
            false
        }
    }

    private fun onSendClick(binding: TransferClientFragmentBinding, it: View) {
        val host = binding.editMessage.text.toString()
        if (TextUtils.isEmpty(host)) {
            ToastUtils.showShort("请输入对方IP")
        } else {
            PopupUtils.hideKeyboard(context as Activity)
            // Send always passes false, whatever the speed group selection is.
            val files = viewModel.getCheckedDownloads(false)
            uploadNextFile(files, files.size)
        }
    }

    private fun uploadNextFile(files: MutableList<FileInfo>, totalCount: Int) {
        // The queue equals the total only before the first removal, so errors are reset once per
        // run; a zero-file run also passes here and ends with the success toast.
        if (files.size == totalCount) {
            uploadErrors = StringBuilder()
        }
        binding.btnSend.isEnabled = false
        binding.layoutBottom.visibility = View.VISIBLE
        val current = totalCount - files.size
        binding.textInfo.text = String.format("%d/%d", current, totalCount)
        if (files.size == 0) {
            if (uploadErrors!!.isNotEmpty()) {
                AlertMessageDialog.show(requireActivity(), "注意", uploadErrors.toString())
            } else {
                ToastUtils.showLong("发送完成")
            }
            binding.btnSend.isEnabled = true
            binding.layoutBottom.visibility = View.GONE
            return
        }
        val file = files.removeAt(0)
        binding.textStatus.text = "正在发送 " + file.name
        val from = App.sharePicturePath + file.path
        // The first character of the path is dropped before encoding, and the result is joined to
        // serverUrl with "/"; the local source is the share folder plus the same path.
        val url = String.format("%s/%s", serverUrl, viewModel.urlEncode(file.path.substring(1)))

        // The upload runs off the main thread, and the handler is bound to the main looper so that
        // UI changes and the next uploadNextFile call run there.
        val thread = Thread(object : Runnable {
            private val handler = UploadHandler(this@TransferClientFragment, files, totalCount, Looper.getMainLooper())

            override fun run() {
                try {
                    val ret = viewModel.uploadFile(url, file.path, from)
                    try {
                        val jo = JSONObject(ret)
                        val msg = jo.getString("msg")
                        if (!msg.contains("ok")) {
                            // The short name is the part of the local path after its last
                            // separator.
                            val shortName = from.substring(from.lastIndexOf(File.separator) + 1)
                            if (uploadErrors!!.isNotEmpty()) {
                                uploadErrors!!.append("\n")
                            }
                            uploadErrors!!.append("$shortName $msg")
                        }
                    } catch (e: Exception) {
                    }
                    handler.sendEmptyMessage(0)
                } catch (e: NoRouteToHostException) {
                    handler.sendEmptyMessage(1)
                } catch (e: SocketException) {
                    handler.sendEmptyMessage(2)
                } catch (e: FileNotFoundException) {
                    handler.sendEmptyMessage(2)
                } catch (e: Exception) {
                    // Other exceptions end the send run with the host-unreachable message.
                    AppLog.errorWithException("uploadFile", e)
                    handler.sendEmptyMessage(1)
                }
            }

        })
        thread.start()
    }

    // 0: send the next file, 1: host unreachable, 2: connection or file error
    class UploadHandler(private val fragment: TransferClientFragment,
                        private val list: MutableList<FileInfo>,
                        private val totalCount: Int,
                        looper: Looper) : Handler(looper) {
        /**
         * Code 0 continues with the same queue and total. Codes 1 and 2 show a dialog and restore
         * the send button, but the errors collected so far are not shown. Any other code is
         * ignored.
         */
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    fragment.uploadNextFile(list, totalCount)
                }
                1 -> {
                    AlertMessageDialog.show(fragment.requireActivity(), "注意", "请确认对方已开启服务")
                    fragment.binding.btnSend.isEnabled = true
                    fragment.binding.layoutBottom.visibility = View.GONE
                }
                2 -> {
                    AlertMessageDialog.show(fragment.requireActivity(), "注意", "请确认对方已勾选“接收数据”")
                    fragment.binding.btnSend.isEnabled = true
                    fragment.binding.layoutBottom.visibility = View.GONE
                }
            }
        }

    }

    companion object {
        /**
         * The fragment takes no arguments, so the factory only constructs it.
         */
        fun newInstance(): TransferClientFragment {
            return TransferClientFragment()
        }
    }
}
