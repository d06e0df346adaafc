/*
 * Lets the user run an embedded HTTP file server from a page. Buttons toggle the server and open
 * the hotspot settings, while a checkbox and a radio group pass upload and duplicate-file options
 * to it. Transfer events are handled on the main thread and turned into timestamped lines that go
 * at the top of an on-screen log. A single server field is shared by the click handlers and
 * onDestroyView, which stops the server when the view goes away.
 */
package app.transfer

import android.text.TextUtils
import android.view.View
import app.ui.base.BaseVmPageFragment
import app.databinding.TransferServerBinding
import app.event.TransferEvent
import app.util.AppLog
import app.util.DateUtils
import app.util.NetworkUtils
import app.util.ToastUtils
import app.util2.FileHttpServer
import com.cz.bible2.R
import com.cz.bible2.ui.transfer.TransferServerViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TransferServerFragment : BaseVmPageFragment<TransferServerViewModel,TransferServerBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_transfer_server
    }

    override fun viewModelClass(): Class<TransferServerViewModel> {
        return TransferServerViewModel::class.java
    }

    override fun setupData() {
        mBinding.viewModel = viewModel
    }

    companion object {
        fun newInstance(): TransferServerFragment {
            return TransferServerFragment()
        }
    }

    override fun setupViews() {
        addStyledViews(
            mBinding.btnOpenHotSpotSetting,
            mBinding.btnStartServer
        )

        // Any exception from opening the settings screen falls back to a toast asking the user to
        // do it by hand.
        mBinding.btnOpenHotSpotSetting.setOnClickListener{
            try {
                val context = requireContext()
                NetworkUtils.openHotSpotSettings(context)
            } catch (e: Exception) {
                ToastUtils.showLong("无法打开热点设置界面，请手动操作。")
            }
        }
        mBinding.btnStartServer.setOnClickListener {
            // The server's own isAlive state decides which way the toggle goes, so the label and
            // IP text follow the real server state rather than a separate flag.
            if (server.isAlive) {
                server.stop()
                mBinding.btnStartServer.text = "开始服务"
                mBinding.textView1.text = ""
            } else {
                // If start throws, the button keeps its start label and the error is logged, so
                // the user can try again.
                try {
                    server.start()
                    mBinding.btnStartServer.text = "停止服务"
                    mBinding.textView1.text = "IP：" + NetworkUtils.getIpAddress()
                } catch (e: Exception) {
                    ToastUtils.showLong("启动服务失败")
                    AppLog.errorWithException("start httpserver", e)
                }
            }
        }
        mBinding.checkBox.setOnClickListener {
            // The checked state is read after the click has toggled it, so the server gets the
            // box's new value.
            val accept = mBinding.checkBox.isChecked
            server.setAcceptPost(accept)
        }
        // Only the rbServerIgnore choice turns ignoring on; any other checked id passes false.
        mBinding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            server.setIgnoreExisting(checkedId == R.id.rbServerIgnore)
        }


    }
    /**
     * Created with the fragment but not started until the start button is pressed.
     */
    val server = FileHttpServer()


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTransferEvent(event: TransferEvent) {
        // An unrecognised action leaves this empty, so the log is rewritten with no new entry and
        // with its empty lines removed.
        var str = ""
        when (event.action) {
            "Received" -> {
                str ="${DateUtils.formatNow("MM-dd HH:mm:ss")} 接收到文件 ${event.fileName}\n"
            }
            "Send" -> {
                str ="${DateUtils.formatNow("MM-dd HH:mm:ss")} ${event.fileName} 文件被下载\n"
            }
            "Ignored" -> {
                str ="${DateUtils.formatNow("MM-dd HH:mm:ss")} ${event.fileName} 已存在，忽略\n"
            }

        }
        val builder = StringBuilder(str)
        // put the new line first, then keep at most 200 earlier lines of the log, skipping empty ones
        val lines = mBinding.textView3.text.split("\n")
        // The limit is applied by index, so empty lines among the first 200 still count toward it.
        // For example, with 250 old lines, only indices 0 to 199 are kept, giving the new line
        // plus at most 200 earlier ones. The empty piece left after a trailing newline is skipped.
        for (i in lines.indices) {
            if (i < 200) {
                if (TextUtils.isEmpty(lines[i])) {
                    continue
                }
                builder.append(lines[i]).append("\n")
            }
        }
        mBinding.textView3.text = builder.toString()
    }

    /**
     * Stops a running server before the view is torn down, so the server does not keep running
     * after the page's view is gone.
     */
    override fun onDestroyView() {
        if (server.isAlive) {
            server.stop()
        }
        super.onDestroyView()
    }

    override fun observeViewModel() {
        super.observeViewModel()

    }
}
