/*
 * Runs a player screen bound to PlayViewModel and keeps its widgets in step with the model.
 * LiveData observers send times, play and buffer progress, play state and repeat mode to the
 * update methods. Seek bar drags go back to the player as millisecond positions. Media events
 * drive stop, pause or resume, and track skipping. A sleep timer lives in two volatile fields: the
 * timer dialog writes them, and TimerThread polls them to close the activity when time runs out.
 */
package play

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.Toast
import app.databinding.PlayFragmentBinding
import app.event.MediaAction
import app.event.MediaEvent
import app.ui.base.BaseVmPageFragment
import app.ui.dialogs.InputDialog
import app.util.AppLog
import app.util.DateUtils
import app.util2.AppSettings
import com.cz.bible2.AudioService
import com.cz.bible2.R
import com.cz.bible2.model.entity.Music
import com.cz.bible2.ui.play.PlayViewModel
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

class PlayFragment : BaseVmPageFragment<PlayViewModel, PlayFragmentBinding>() {
    override fun viewModelClass(): Class<PlayViewModel> = PlayViewModel::class.java
    override fun getLayoutId(): Int = R.layout.fragment_play
    @Volatile
    var timerStart: Date? = null
    @Volatile
    var timerMinutes = 0

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onClick(view: View) {
    }

    override fun setupData() {
        mBinding.viewModel = viewModel
    }

    override fun setupViews() {
        AppLog.verbose("PlayFragment initView")
        mBinding.playProgressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                // Only user drags seek; setting progress from code, as updateProgress does,
                // reports false.
                if (b) {
                    // Converts the 0–100 bar position to milliseconds: progress 50 with
                    // durationSec 200 gives 50 * 200 * 1000 / 100 = 100000.
                    viewModel.player.seekTo(seekBar.progress * viewModel.durationSec * 1000 / 100)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
        mBinding.speedButton.setOnClickListener(this::onPlaceholderClick)
        updateRepeatIcon()
        addThemedViews(
            mBinding.bottomLayout
        )
    }

    private fun updateRepeatIcon() {
        // PlayType 0 shows the repeat icon, 1 the repeat-once icon, and any other value the random
        // icon; it goes on downloadButton's background and is skipped if the drawable is null.
        val type = AppSettings.PlayType
        val res = when (type) {
            0 -> R.drawable.svg_repeat
            1 -> R.drawable.svg_repeat_once
            else -> R.drawable.svg_random
        }
        ContextCompat.getDrawable(requireContext(), res)
            ?.let { mBinding.downloadButton.background = it }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.apply {
            currentTimeText.observe(this@PlayFragment, ::updateTitle)
            durationText.observe(this@PlayFragment, ::updateTime)
            progress.observe(this@PlayFragment, ::updateProgress)
            maxProgress.observe(this@PlayFragment, ::updateBufferProgress)
            playStatus.observe(this@PlayFragment, ::onPlayStateChanged)
            modeChanged.observe(this@PlayFragment, ::onRepeatChanged)
            currentMusic.observe(this@PlayFragment, ::onMusicChanged)
        }
    }

    private fun onMusicChanged(it: Music?) {
    }

    /**
     * The Boolean itself is unused; the icon is always re-read from AppSettings.
     */
    private fun onRepeatChanged(it: Boolean) {
        updateRepeatIcon()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppLog.verbose("PlayFragment onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun updateProgress(it: Int) {
        mBinding.playProgressBar.progress = it
    }

    private fun updateTitle(it: String?) {
        mBinding.timeText.text = it
    }


    private fun updateBufferProgress(it: Int) {
        "$it%".also { mBinding.subtitleText.text = it }
        // At 100 or above the percent label is hidden but keeps its text; the same value feeds the
        // bar's secondary progress.
        mBinding.subtitleText.visibility = if (it >= 100) View.INVISIBLE else View.VISIBLE
        mBinding.playProgressBar.secondaryProgress = it
    }

    private fun updateTime(it: String?) {
        mBinding.messageText.text = it
        // A duration of exactly "00:00" hides both the duration and the current-time labels.
        mBinding.timeText.visibility = if (it == "00:00") View.INVISIBLE else View.VISIBLE
        mBinding.messageText.visibility = if (it == "00:00") View.INVISIBLE else View.VISIBLE
    }


    private fun onPlayStateChanged(it: PlayState?) {
        // Downloading shows the pause icon just like playing; Pause and null leave the icon
        // unchanged.
        when (it) {
            PlayState.IsPlaying -> {
                ContextCompat.getDrawable(requireContext(), R.drawable.svg_pause_circle_fill)
                    ?.let { mBinding.helpButton.background = it }
            }
            PlayState.Stop -> {
                ContextCompat.getDrawable(requireContext(), R.drawable.svg_play_circle_fill)
                    ?.let { mBinding.helpButton.background = it }
            }
            PlayState.IsDownloading -> {
                mBinding.helpButton.top
                ContextCompat.getDrawable(requireContext(), R.drawable.svg_pause_circle_fill)
                    ?.let { mBinding.helpButton.background = it }
            }
            else -> {
            }
        }
    }

    private fun onMusicPrepared(it: Music) {

    }

    private fun onPlaceholderClick(view: View) {

    }

    /**
     * EventBus delivers this on the main thread, so the view model and player are used from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMediaEvent(event: MediaEvent) {
        when (event.type) {
            MediaAction.MediaStop -> {
                viewModel.stop(false)
                AudioService.stop(requireContext())
            }
            MediaAction.MediaPauseResume -> {
                // Playing pauses, paused resumes, and any other state falls back to togglePlay.
                if (viewModel.player.isMediaPlaying) {
                    viewModel.player.pause()
                } else if (viewModel.player.isPaused) {
                    viewModel.player.resume()
                }
                else {
                    viewModel.togglePlay()
                }

            }
            MediaAction.MediaForward -> {
                viewModel.playNext()
            }
            MediaAction.MediaBack -> {
                viewModel.playPrevious()
            }
            else -> {
            }
        }

    }


    fun showTimerDialog() {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.timer, null)
        val b = dialogView.findViewById<EditText>(R.id.edtMinute)
        // Button index 0 starts a timer, 1 cancels it and 2 only closes; the lambda returns true
        // except when parsing fails.
        InputDialog.FACTORY.createWithView(requireActivity(), "定时", dialogView,
            mutableListOf("确定", "取消定时", "关闭")
        ) { i: Int ->
            when (i) {
                0 -> try {
                    // A bad entry throws here before either field changes, so any running timer is
                    // left as it was.
                    timerMinutes = b.text.toString().toInt()
                    timerStart = Date()
                    // Each confirm starts a new polling thread reading the shared fields.
                    TimerThread(this).start()
                } catch (e: Exception) {
                    Toast.makeText(context, "输入有误.", Toast.LENGTH_SHORT).show()
                    return@createWithView false
                }

                1 -> {
                    // Nulling timerStart makes TimerThread leave its loop at its next check, up to
                    // a minute later.
                    timerMinutes = 0
                    timerStart = null
                }
            }
            true
        }
        // Pre-fills the minutes still left: timerMinutes 30 with 12 whole minutes elapsed shows
        // 18; nothing is filled once the time is used up.
        if (timerStart != null) {
            // minutes left before the timer fires
            val t = (timerMinutes - DateUtils.diffMillis(Date(), timerStart!!) / (60 * 1000)).toLong()
            if (t > 0) b.setText("" + t)
        }
    }
    fun clearTimer() {
    }

    companion object {
        fun newInstance(): PlayFragment {
            return PlayFragment()
        }
    }

}
