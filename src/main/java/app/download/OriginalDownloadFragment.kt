/*
 * Offers two downloadable databases for the original-language feature, each with its own button,
 * progress bar and numeric id (1 and 2). On setup, a button is enabled when its database file is
 * not found. Otherwise it can be enabled later when the ParsingDb update check reports an update.
 * A tap downloads a zip from the best host into the cache. The zip is then unzipped on a
 * background thread into the orig folder under App.sharePicturePath, a RefreshParsing event is
 * posted on success, and the zip is deleted either way.
 */
package app.download

import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.Toast
import app.databinding.DownloadBinding
import app.ui.base.BaseVmPageFragment
import app.util.AppLog
import app.util.PathUtils
import app.util.ThreadUtils
import app.util.ZipUtils
import app.util2.AppSettings
import app.util2.Downloader
import app.util2.DownloadHostManager
import app.util2.ThemeColors
import app.event.NotifyAction
import app.event.NotifyEvent
import app.sync.ParsingDb
import com.cz.bible2.App
import com.cz.bible2.R
import com.cz.bible2.ui.download.DownloadViewModel
import org.greenrobot.eventbus.EventBus
import app.util.FileUtils
import java.io.File

class OriginalDownloadFragment : BaseVmPageFragment<DownloadViewModel, DownloadBinding>() {
    companion object {
        fun create(): OriginalDownloadFragment {
            return OriginalDownloadFragment()
        }
    }

    /**
     * This is used only for the two update checks in setupViews, while the downloads themselves go
     * through Downloader.
     */
    private val downloader = ParsingDb()

    /**
     * Looks under App.sharePicturePath first, then under AppSettings.Root. It returns an empty
     * string when neither location holds the file, and callers only test the length.
     */
    private val originalDbPath: String
        get() {
            var file = App.sharePicturePath + File.separator +
                    "orig" + File.separator + "cbol.db"
            if (PathUtils.exists(file)) return file

            file = AppSettings.Root + File.separator +
                    "orig" + File.separator + "cbol.db"
            if (PathUtils.exists(file)) return file

            return ""
        }

    /**
     * Uses the same lookup order as originalDbPath, for the second database.
     */
    private val gbParsingDbPath: String
        get() {
            var file = App.sharePicturePath + File.separator +
                    "orig" + File.separator + "gb_parsing.db"
            if (PathUtils.exists(file)) return file

            file = AppSettings.Root + File.separator +
                    "orig" + File.separator + "gb_parsing.db"
            if (PathUtils.exists(file)) return file

            return ""
        }

    /**
     * Runs off the main thread. The finally block deletes the zip whether or not unzipping
     * succeeds, so after a failure the next tap downloads the zip again.
     */
    private fun unzipInBackground(f: File, dest: String, msg: String) {
        try {
            ZipUtils.unzip(f, dest)
            App.showToast("$msg 解压完成。")
            EventBus.getDefault().post(NotifyEvent(NotifyAction.RefreshParsing))
        } catch (e: Exception) {
            App.showToast("$msg 数据有问题，请重试。")
            AppLog.error(msg + "解压：" + e.message)
        } finally {
            FileUtils.deleteFile(f)
        }
    }

    private fun unzipAndNotify(name: String, f: File, dest: String) {
        val msg = name + " 开始解压，可能需要几分钟，解压完成后会再次提示，期间请不要退出应用。"
        val toast: Toast = Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT)
        toast.show()

        ThreadUtils.executeInBackground { this.unzipInBackground(f, dest, name) }
    }

    /**
     * The id selects both the server file and which progress bar and button react. Any id other
     * than 2 uses progressBar1.
     */
    private fun startDownload(id: Int, filename: String, name: String) {
        val path: String = requireContext().getCacheDir().getAbsolutePath() + "/" + filename
        val dest: String = String.format("%s/%s", App.sharePicturePath, "orig")
        val f = File(path)
        // A zip left in the cache by an earlier download is unzipped directly, without contacting
        // the server.
        if (f.exists()) {
            unzipAndNotify(name, f, dest)
            return
        }

        var progress = mBinding.progressBar1
        if (id == 2) {
            progress = mBinding.progressBar2
        }
        progress.setVisibility(View.VISIBLE)

        val host = DownloadHostManager.getBestHostUrl()
        val url = host + "/Modules/downloadcbol?id=" + id

        val d = Downloader()
        d.errorListener = { string: String -> App.showToast("下载失败 " + string) }
        // Disables the button that was used, so the same database is not fetched again from this
        // page.
        d.completeListener = done@{
            // The zip stays in the cache and is unzipped on the next tap if the page is gone.
            if (!isAdded || view == null) return@done
            progress.setVisibility(View.INVISIBLE)
            if (id == 1) {
                mBinding.btnDict.setEnabled(false)
            } else if (id == 2) {
                mBinding.btnWords.setEnabled(false)
            }

            // Checks that the zip exists at the cache path before unzipping. If it does not, only
            // a toast is shown and the button stays disabled.
            if (!f.exists()) {
                Toast.makeText(requireActivity(), "文件不存在", Toast.LENGTH_SHORT).show()
            } else {
                unzipAndNotify(name, f, dest)
            }
        }
        // Progress is drawn as the secondary progress on a 0 to 100 scale, so the listener's value
        // is treated as a percentage.
        d.progressListener = { progress2: Int ->
            progress.setMax(100)
            progress.setSecondaryProgress(progress2)
            progress.postInvalidate()
        }
        d.download(url, path)
    }

    override fun setupViews() {
        val binding = mBinding
        binding.statusText.setText(getString(R.string.fragment_download_original_info))
        binding.statusText.setMovementMethod(ScrollingMovementMethod.getInstance())
        binding.statusText.setLongClickable(false)

        // An empty path means the file was found in neither location, which enables the button
        // immediately.
        binding.btnDict.setEnabled(originalDbPath.length == 0)
        if (!binding.btnDict.isEnabled()) {
            // The update check runs only when the file exists, and it may re-enable the button
            // asynchronously.
            downloader.hasCbolUpdate { updated: Boolean ->
                binding.btnDict.setEnabled(updated)
            }
        }
        binding.btnDict.setOnClickListener { v: View? ->
            this.onDictClick(
                v
            )
        }

        binding.btnWords.setEnabled(gbParsingDbPath.length == 0)
        if (!binding.btnWords.isEnabled()) {
            downloader.hasParsingUpdate { updated: Boolean ->
                binding.btnWords.setEnabled(updated)
            }
        }
        binding.btnWords.setOnClickListener { v: View? ->
            this.onWordsClick(
                v
            )
        }

        ThemeColors.applyBackgrounds(binding.btnDict, binding.btnWords)
    }

    private fun onDictClick(v: View?) {
        startDownload(1, "cbol.zip", "原文字典")
    }

    private fun onWordsClick(v: View?) {
        startDownload(2, "gb_parsing.zip", "字汇分析")
    }

    override fun viewModelClass(): Class<DownloadViewModel> {
        return DownloadViewModel::class.java
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun getLayoutId(): Int = R.layout.fragment_download_original

    override fun setupData() {
        mBinding.setDownloadViewModel(viewModel)
    }
}
