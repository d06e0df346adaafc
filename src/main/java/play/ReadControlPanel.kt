/*
 * Drives read-aloud playback of one Bible chapter inside a panel view. It either plays one MP3 per
 * chapter through AudioPlayer or speaks verse by verse through TtsSpeaker, chosen by the shared
 * useTtsFlag. Callers set the chapter with loadChapter, and playChapter stops anything running
 * before handing off to startSpeaking or playSoundFile. MP3 progress comes from the stateChanged
 * callback and a once-a-second updateProgress loop. TTS moves on through onComplete, which chains
 * speakVerse to the next verse while the utterance tag still matches speakTag. A finished chapter
 * sets playTag and calls onFinished, so a following loadChapter keeps playing; one seek bar holds
 * either a millisecond position or a verse number.
 */
package play

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import app.ui.base.BaseBindingLayout
import app.util2.AppSettings
import app.util2.AudioPlayer
import app.util2.DownloadHostManager
import app.util2.Downloader
import app.util2.ThemeColors
import app.util2.TtsSpeaker
import app.databinding.ViewReadcontrolBinding
import app.ui.dialogs.AlertMessageDialog
import app.ui.dialogs.ListPickerDialog
import app.event.MediaAction
import app.event.MediaEvent
import app.event.PlaybackEvent
import app.event.PlaybackEventType
import app.event.SelectAction
import app.event.SelectEvent
import app.util.AppLog
import app.util.DeviceUtils
import app.util.DisplayUtils
import app.util.FileUtils
import app.util.PopupUtils
import app.util.SharedPrefsHelper
import app.util.ToastUtils
import com.cz.bible2.App
import com.cz.bible2.AudioService
import com.cz.bible2.R
import com.cz.bible2.model.entity.BibleInfo
import com.cz.bible2.model.entity.Book
import com.cz.bible2.model.entity.SoundInfo
import com.cz.bible2.model.entity.Verse
import com.cz.bible2.ui.MainActivity
import java.io.File
import java.util.Vector
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 朗读控制面板
 */
class ReadControlPanel(context: Context) : BaseBindingLayout<ViewReadcontrolBinding>(context) {

    /**
     * Expandable settings area; showPanel and the long press on the play button open it, while
     * hideReadLayout and the close button hide it.
     */
    val readLayout: LinearLayout = mBinding.readLayout
    /**
     * Chapter last given to loadChapter, used for file paths, downloads, TTS verse loading and
     * onFinished. bookId is 1-based, since playSoundFile indexes Book.all[bookId - 1].
     */
    var bookId              = 0
    var chapterId           = 0
    /**
     * Set when a chapter finishes in next-chapter mode. loadChapter then starts playback even
     * though nothing is playing, and clears it afterwards.
     */
    var playTag             = false
    var currentBibleInfo    : BibleInfo? = null
    /**
     * Called at the end of every chapter in both modes with the finished book and chapter. playTag
     * is set just before the call, so a loadChapter made from inside it continues playing.
     */
    var onFinished: ((bookId: Int, chapterId: Int) -> Unit)? = null
    /**
     * True between a TTS seek and the next onComplete. This stops the completion of the
     * interrupted utterance from also chaining to verseId + 1.
     */
    private var seeking     = false
    /**
     * Verse being spoken in TTS mode. It survives stopPlayback, so a later startSpeaking with no
     * checked verse resumes from it. loadChapter and reaching the chapter end reset it to 0, which
     * queues the whole chapter.
     */
    private var currentVerseId  = 0
    /**
     * Token appended to each utterance id as verseId_tag. startSpeaking picks a fresh one and
     * stopPlayback sets -1, so completions from an earlier run no longer match and cannot advance
     * playback.
     */
    var speakTag                = "-1"
    /**
     * Verses queued for TTS, from the starting verse to the chapter end in chapter order; the seek
     * bar maximum is the last one's verseId.
     */
    private val verses          : MutableList<Verse> = Vector()


    /**
     * Receives AudioPlayer state changes: Play starts the progress loop, and End hands over to the
     * next chapter or repeats. Any exception is logged instead of escaping into the player.
     */
    val stateChanged: (AudioPlayer.State) -> Boolean = f@{

        try {
            when (it) {
                AudioPlayer.State.Stop -> {
                    setPlayingState(false)
                }
                AudioPlayer.State.Play -> {
                    setPlayingState(true)

                    updateProgress(player.mediaPlayer)
                }
                AudioPlayer.State.Pause -> {
                    setPlayingState(false)
                }
                AudioPlayer.State.End -> {
                    AppLog.verbose("播放完成")

                    //播放结束
                    setPlayingState(false)
                    // In next-chapter mode (PlayType 1) this lets a loadChapter made from
                    // onFinished start the new chapter automatically.
                    playTag = isNextChapterMode
                    onFinished?.invoke(bookId, chapterId)

                    // Repeat mode (PlayType 2) restarts the same chapter; other modes do nothing
                    // more here.
                    if (AppSettings.PlayType == 2) {
                        player.stop()
                        playChapter()
                    }
                }
                else -> {
                }
            }
        } catch (ex: Exception) {
            AppLog.errorWithException("onStateChangedListener", ex)
        }
        true
    }

    /**
     * Must stay below stateChanged: Kotlin initializes properties in declaration order, and the
     * player is created with that callback.
     */
    private val player = AudioPlayer.create(stateChanged)

    /**
     * Restores the persisted read mode, wires every control and applies theme colors. Handlers
     * that use speaker run only on clicks, after the property declared further down has been
     * initialized.
     */
    init {
        useTtsFlag = SharedPrefsHelper.readBoolean("Bible", "UseTTS", false)

        //初始化操作
        mBinding.btnReadType.text = if (useTtsFlag) "TTS朗读" else "MP3朗读"

        updatePlayTypeText()

        mBinding.btnHelp.setOnClickListener {//帮助
            val text = FileUtils.readAssetText(context, "help_read.txt")
            AlertMessageDialog.show(MainActivity.current, "帮助", text)
        }
        mBinding.btnCloseControl.setOnClickListener {//关闭控制栏
            hideReadLayout()
        }
        mBinding.btnSetSpeech.setOnClickListener {//语音设置
            speaker.openSpeechSettings(context)
        }
        mBinding.btnXFApp.setOnClickListener {//XF App
            speaker.promptInstallTts(context)
        }
        // Toggles playback. Starting also starts AudioService with this panel as its tag, which
        // onMediaEvent later checks with isCurrentTag; stopping stops the service too.
        mBinding.btnTheme.setOnClickListener {//播放与暂停
            if (!player.isMediaPlaying && !speaker.isSpeaking()) {
                playChapter()
                if (AppSettings.AutoShowReadControl) {
                    showPanel()
                }
                val msg = if (useTtsFlag) "TTS朗读" else SoundInfo.current?.displayName ?: ""
                val book = Book.getBook(bookId)
                if (book != null) {
                    // Book name followed by, e.g., 第5章 for chapter 5; book 19 uses 篇 instead of 章
                    // as the unit word.
                    val chapterText = String.format("%s第%d%s", book.name, chapterId, if (bookId == 19) "篇" else "章")
                    AudioService.start(context, chapterText, msg, this)
                }
            } else {
                stopPlayback()
                AudioService.stop(context)
            }
        }
        mBinding.btnTheme.setOnLongClickListener {//显示或隐藏朗读面板
            if (mBinding.readLayout.visibility == View.VISIBLE) {
                mBinding.readLayout.visibility = View.GONE
            } else {
                showPanel()
            }
            true
        }
        mBinding.btnSoundType.setOnClickListener {//语音选择
            showSoundPicker()
        }
        mBinding.btnReadType.setOnClickListener {//MP3朗读还是TTS朗读
            showReadTypeMenu()
        }
        mBinding.btnPlayType.setOnClickListener {//只读一次、读完到下一章、本章重复朗读
            val types = listOf("只读一次", "读完到下一章", "本章重复朗读")
            // The menu position becomes PlayType directly: 0 read once, 1 next chapter, 2 repeat
            // chapter. Value 3 is only labelled by updatePlayTypeText and is not offered here.
            val popup = PopupUtils.createListPopup(it, types, 140) { _, _, position, _ ->
                AppSettings.PlayType = position
                updatePlayTypeText()
            }
            popup!!.showAtLocation(mBinding.root, Gravity.LEFT or Gravity.BOTTOM, 0, 0)
        }
        mBinding.btnSpeed.setOnClickListener {//朗读速度
            showSpeedPanel(it)
        }
        // Switches only between PlayType 1 and 0, so unchecking also leaves repeat mode.
        mBinding.checkBoxNight.setOnClickListener {//读完到下一章：是 否
            AppSettings.PlayType = if (mBinding.checkBoxNight.isChecked) 1 else 0
            updatePlayTypeText()
        }
        mBinding.checkBoxBold.setOnClickListener { //自动显示：是 否
            AppSettings.AutoShowReadControl = mBinding.checkBoxBold.isChecked
            if (!mBinding.checkBoxBold.isChecked) {
                ToastUtils.showLong("以后若要打开此面板，长按播放按钮即可。")
            }
        }
        mBinding.seekBarFontSize.setOnSeekBarChangeListener(ProgressSeekListener())

        //应用主题颜色
        refreshTheme()
    }

    /**
     * Applies a voice picked in showSoundPicker; the index refers to the filtered public list,
     * which matches the titles shown. The folder is saved under Sound plus the Bible id when that
     * Bible has its own voices (soundId > 0), else under the shared Sound key, mirroring how
     * loadChapter reads it back. Running playback restarts with the new voice.
     */
    class SoundPickCallback(
        private val list: List<SoundInfo>,
        private val panel: ReadControlPanel
    ) : (Int, String) -> Unit {

        override fun invoke(which: Int, title: String) {
            SoundInfo.current = list[which]
            panel.mBinding.btnSoundType.text = SoundInfo.current!!.displayName

            //保存
            if (panel.currentBibleInfo != null && panel.currentBibleInfo!!.soundId > 0) {
                val key = "Sound" + panel.currentBibleInfo!!.id
                SharedPrefsHelper.writeString("Bible", key, SoundInfo.current!!.folderName)
            } else {
                SharedPrefsHelper.writeString("Bible", "Sound", SoundInfo.current!!.folderName)
            }

            if (panel.player.isMediaPlaying || panel.speaker.isSpeaking()) {
                //重新播放
                panel.playChapter()
            }

        }

    }

    /**
     * Index 1 of the MP3/TTS list selects TTS. The flag lives in the companion, so it changes for
     * every panel, and it is persisted under UseTTS. Playback in progress restarts in the new
     * mode, because playChapter first stops both engines.
     */
    class ReadTypeCallback(private val panel: ReadControlPanel) : (Int, String) -> Unit {
        override fun invoke(which: Int, title: String) {
            useTtsFlag = which == 1
            SharedPrefsHelper.writeBoolean("Bible", "UseTTS", useTtsFlag)
            panel.mBinding.btnReadType.text = if (useTtsFlag) "TTS朗读" else "MP3朗读"
            panel.mBinding.tvFontSize.visibility = View.GONE
            panel.refreshControls()

            //正在播放时用新的方式重新播放
            if (panel.player.isMediaPlaying || panel.speaker.isSpeaking()) {
                panel.playChapter()
            }
        }
    }

    /**
     * Handles dragging of the shared position bar. While dragging it previews the target: the
     * verse number in TTS mode, or mm:ss in MP3 mode, where the bar counts milliseconds. The jump
     * happens only on release, using the last user value stored in progress.
     */
    inner class ProgressSeekListener : SeekBar.OnSeekBarChangeListener {
        var progress = 0

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                this.progress = progress

                try {
                    val layout = mBinding.root.findViewById<LinearLayout>(R.id.progressLayout)
                    val view = mBinding.root.findViewById<TextView>(R.id.tvTime)

                    if (useTtsFlag) {
                        view.text = String.format("第%d节", progress)
                        layout.visibility = View.VISIBLE
                    } else if (player.isMediaPlaying) {
                        // Example: progress 75000 gives 75000 / 60000 = 1 minute and 75000 / 1000
                        // % 60 = 15 seconds, shown as 01:15.
                        view.text = String.format("%02d:%02d", progress / 60000, progress / 1000 % 60)
                        layout.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {

                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            try {


                // The current utterance is stopped and seeking raised so its completion does not
                // advance as well. A target below the first queued verse (startSpeaking may have
                // queued from a later verse) is raised to that verse.
                if (useTtsFlag) {
                    speaker.stop()

                    //seekbar 移动到指定的行
                    setSeek(true)//表示进度条正在搜索的
                    speakVerse(maxOf(progress, verses.firstOrNull()?.verseId ?: 0))
                } else {
                    // The tag is set only once updateProgress has run for a playing file, and
                    // playSoundFile and stopPlayback clear it, so seeks before that are refused.
                    if (seekBar.tag == null) {
                        ToastUtils.showShort("请在缓冲完毕后操作")
                        return
                    }
                    player.mediaPlayer.seekTo(progress)
                }

                val layout = mBinding.root.findViewById<LinearLayout>(R.id.progressLayout)
                layout.visibility = View.GONE

            } catch (e: Exception) {

            }
        }
    }

    override fun refreshTheme() {
        super.refreshTheme()
        ThemeColors.applyBackgroundColorToAll(mBinding.readLayout, mBinding.progressLayout)
        ThemeColors.applyBackgrounds(
                mBinding.btnDownload,
                mBinding.btnReadType,
                mBinding.btnPlayType,
                mBinding.btnSoundType,
                mBinding.btnSetSpeech,
                mBinding.btnXFApp,
                mBinding.btnCloseControl,
                mBinding.btnHelp,
                mBinding.btnSpeed)


        //播放颜色不同，单独处理
        val max = DisplayUtils.dp2px(30f)
        // Corner radius is half of 30dp in pixels, giving fully rounded ends on a button of that
        // height; the same drawable instance is assigned to both buttons below.
        val play = GradientDrawable().apply {
            setColor(ThemeColors.currentBackground)
            cornerRadius = (max / 2).toFloat()
        }

        //应用不同的颜色
        mBinding.btnTheme.background = play
        mBinding.btnDownload.background = play
    }

    /**
     * 设置当前章节及语音版本
     */
    fun loadChapter(bible: BibleInfo?, bookId: Int, chapterId: Int) {
        // Resets the verse position to 0 so TTS starts from the top unless a verse is checked. It
        // restores the voice saved for this Bible (key Sound plus id when soundId > 0) or else the
        // shared one.
        currentBibleInfo = bible
        this.bookId = bookId
        this.chapterId = chapterId
        currentVerseId = 0

        //重新加载语音版本
        if (bible != null) {
            if (bible.soundId > 0) {
                val folder = SharedPrefsHelper.readString("Bible", "Sound" + bible.id, "")
                SoundInfo.current = SoundInfo.optFolderName(folder, bible.soundId)
            } else {
                SoundInfo.current = SoundInfo.optFolderName(SharedPrefsHelper.readString("Bible", "Sound", ""), 0)
            }
        } else {
            SoundInfo.current = SoundInfo.optFolderName(SharedPrefsHelper.readString("Bible", "Sound", ""), 0)
        }
        if (SoundInfo.current != null) {
            mBinding.btnSoundType.text = SoundInfo.current!!.displayName
        }


        //正在播放或需接着读下一章时，重新播放
        if (player.isMediaPlaying || speaker.isSpeaking() || playTag) {

            // Restarts for the new chapter if something was playing or a finished chapter left
            // playTag set; playTag is cleared either way.
            playChapter()
        }
        playTag = false
    }

    //一节读完后取消高亮，并朗读下一节
    val onComplete: (Boolean, String) -> Unit = { isStop, utteranceId ->
        val activity = context as Activity
        activity.runOnUiThread {
            // onComplete runs when TtsSpeaker finishes an utterance; the work is moved onto the UI
            // thread with runOnUiThread, which requires context to be an Activity.
            try {
                // The id is verseId_tag as built in speakVerse, e.g. 7_48213: verse 7 is
                // unhighlighted. Verse 8 is spoken next only if the stop flag is unset, no seek is
                // pending, TTS is still selected and 48213 is still speakTag. seeking is cleared
                // after every completion.
                val ss = utteranceId.split("_").toTypedArray()
                val verseId = ss[0].toInt()
                for (i in 0 until verses.size) {
                    val verse = verses[i]
                    if (verse.verseId == verseId) {
                        EventBus.getDefault().post(SelectEvent(SelectAction.Unselect, verse.bookId, verse.chapterId, verse.verseId))
                        break
                    }
                }
                if (!isStop && !seeking && useTtsFlag && ss[1] == speakTag) {
                    // If the next id is not queued, including a gap in the numbering, speakVerse
                    // takes its end-of-chapter branch.
                    speakVerse(verseId + 1)
                }
                setSeek(false)
            } catch (e: Exception) {
                ToastUtils.showShort("抱歉，出问题了...")
            }
        }
    }

    /**
     * Created after onComplete for the same declaration-order reason as player.
     */
    var speaker = TtsSpeaker.create(null, onComplete)

    /**
     * 设置播放按钮的图标
     */
    fun setPlayingState(isPlay: Boolean) {
        //设置状态
        mBinding.btnTheme.setImageResource(R.drawable.pause)
        // The pause icon is set first and replaced by the play icon when not playing; the state is
        // also forwarded to AudioService.
        if (!isPlay) {
            mBinding.btnTheme.setImageResource(R.drawable.play)
        }

        AudioService.updateState(context, isPlay)
    }

    /**
     * 查询经文
     */
    private fun findVerse(verseId: Int): Verse? {
        // Linear search of the queued verses only; null tells speakVerse the chapter is over.
        for (verse in verses) {
            if (verse.verseId == verseId)
                return verse
        }
        return null
    }

    /**
     * 播放章节
     */
    fun playChapter(): Boolean {
        // Returns whether playback actually started. For TTS that is startSpeaking's result; for
        // MP3 it is whether the player is playing right after playSoundFile. That is false while a
        // missing file downloads, so no PlaybackEvent is posted until the download completion
        // calls playChapter again.
        var playOK = false

        AppLog.verbose("play $bookId $chapterId")

        //停止之前播放的
        if (player.isMediaPlaying || speaker.isSpeaking()) {
            stopPlayback()
        }

        //播放
        if (useTtsFlag) {
            playOK = startSpeaking()
            AppLog.verbose("speek $bookId $chapterId")
        } else {
            playSoundFile()
            AppLog.verbose("playMusic $bookId $chapterId")
            playOK = true
        }

        // Replaces the true set above with the player's real state.
        if (!useTtsFlag) {
            playOK = player.isMediaPlaying
        }

        //通知更新播放信息
        if (playOK) {
            setPlayingState(true)

            // Posts the chapter title and source line for whatever shows playback info, in the
            // same format as the play button handler.
            val msg = if (useTtsFlag) "TTS朗读" else SoundInfo.current!!.displayName
            val book = Book.getBook(bookId)
            if (book != null) {
                val chapterText = String.format("%s第%d%s", book.name, chapterId, if (bookId == 19) "篇" else "章")

                EventBus.getDefault().post(PlaybackEvent(PlaybackEventType.UpdateText, chapterText, msg, true))
            }
        }
        return playOK
    }

    /**
     * 播放声音文件
     */
    private fun playSoundFile() {
        if (SoundInfo.current == null) {
            ToastUtils.showShort("没有可用的语音文件")
            return
        }

        val mp3Path: String
        try {

            // The chapter file is looked for under AppSettings.Root, then under
            // App.sharePicturePath, as ld/<folder>/<two-digit bookId><book name>/<book
            // name>_<three-digit chapter>.mp3. For example, book 5 chapter 12 gives
            // .../05Name/Name_012.mp3.
            val root1 = String.format("%s/%s/%s/%02d%s",
                    AppSettings.Root,
                    "ld", SoundInfo.current!!.folderName, bookId, Book.all[bookId - 1].name)

            val root2 = String.format("%s/%s/%s/%02d%s",
                    App.sharePicturePath,
                    "ld", SoundInfo.current!!.folderName, bookId, Book.all[bookId - 1].name)

            val file = String.format("%s_%03d.mp3",
                    Book.all[bookId - 1].name,
                    chapterId)

            var path = String.format("%s/%s", root1, file)
            var mp3 = File(path)
            if (!mp3.exists()) {
                path = String.format("%s/%s", root2, file)
                mp3 = File(path)
            }
            mp3Path = path
            // Cleared so the bar refuses seeks until the new file reports Play and updateProgress
            // marks it seekable.
            mBinding.seekBarFontSize.tag = null


            if (!mp3.exists()) {
                //取得云端的MP3
                if (!SoundInfo.current!!.isOnline) {
                    //木有对应的文件。线下模式
                    ToastUtils.showShort("此语音版本为自行添加，本章没有对应的文件，请自行检查。")
                    return
                }
                // When neither location has the file, an online voice is fetched into the second
                // location's path. A voice that is not online only reports the missing chapter.
                val url = String.format("%s/Sounds/Download?id=%d&bookId=%d&chapterId=%d",
                        DownloadHostManager.getBestHostUrl(),
                        SoundInfo.current!!.id, bookId, chapterId)

                try {
                    val downloader = Downloader()
                    downloader.errorListener = { msg ->
                        mBinding.btnDownload.visibility = View.GONE
                        ToastUtils.showShort(msg)
                    }
                    downloader.completeListener = {
                        try {
                            playChapter()
                        } catch (e: Exception) {
                            ToastUtils.showShort("下载的数据有问题，请重试。")
                        }
                    }
                    // Values below 100 show the button with the number as its text; 100 hides it.
                    downloader.progressListener = { value ->
                        mBinding.btnDownload.text = value.toString()

                        if (value < 100) {
                            mBinding.btnDownload.visibility = View.VISIBLE//显示进度条
                        } else {
                            mBinding.btnDownload.visibility = View.GONE//下载完成后隐藏
                        }

                    }
                    downloader.download(url, mp3Path)
                } catch (e: Exception) {
                    AppLog.error("download failed:" + e.message)
                }

                ToastUtils.showShort("开始下载语音文件...")
                // Playback is not started here; completeListener does it through playChapter once
                // the file exists.
                return
            }


            //播放本地文件
            player.playPath(mp3Path)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 选择语音
     */
    fun showSoundPicker() {
        //弹出选择框
        val sounds = Vector<SoundInfo>()
        val titles = Vector<String>()
        // Only public voices are offered. sounds and titles are filled in the same loop, so a
        // picked index points at the matching SoundInfo in SoundPickCallback.
        for (soundInfo in SoundInfo.all) {
            //只能使用公共的语音版本
            if (soundInfo.isPublic) {
                sounds.add(soundInfo)
                titles.add(soundInfo.displayName)
            }
        }
        ListPickerDialog.createWithData(MainActivity.current, "语音分类", titles, onItemClick = SoundPickCallback(sounds, this))
    }

    /**
     * 显示MP3朗读还是TTS朗读
     */
    private fun showReadTypeMenu() {

        //弹出选择框
        ListPickerDialog.createWithData(MainActivity.current, "朗读方式", mutableListOf("MP3", "TTS"), onItemClick = ReadTypeCallback(this))
    }

    /**
     * 显示播放方式
     */
    private fun updatePlayTypeText() {

        val type = AppSettings.PlayType
        // Any value other than 1 to 3, including 0, is labelled as read once.
        val str = when (type) {
            1 -> {
                "读完到下一章"
            }
            2 -> {
                "本章重复朗读"
            }
            3 -> {
                "本卷循环朗读"
            }
            else -> {
                "只读一次"
            }
        }
        mBinding.btnPlayType.text = str
    }

    /**
     * 显示播放速度（0.1-3.0）
     */
    private fun updateSpeedText() {
        // Example: 1.0 becomes 1x and 2.0 becomes 2x, while 1.5 is shown as is.
        mBinding.btnSpeed.text = ("" + AppSettings.PlaySpeed).replace(".0", "x")
    }

    /**
     * Syncs both checkboxes with the current settings before opening the area.
     */
    fun showPanel() {
        //更新显示文字
        refreshControls()

        //勾选
        mBinding.checkBoxNight.isChecked = isNextChapterMode
        mBinding.checkBoxBold.isChecked = AppSettings.AutoShowReadControl

        readLayout.visibility = View.VISIBLE//开启对应的菜单
    }

    /**
     * 刷新界面。支持动态切换到TTS朗读模式
     */
    private fun refreshControls() {
        //更新显示按钮
        with(mBinding) {
            // Speech-settings and TTS-app buttons appear only in TTS mode. Voice and speed buttons
            // appear only in MP3 mode, and speed also needs SDK 23 or above.
            btnReadType.text = if (useTtsFlag) "TTS朗读" else "MP3朗读"

            updatePlayTypeText()

            btnSetSpeech.visibility = if (useTtsFlag) VISIBLE else GONE
            btnXFApp.visibility = if (useTtsFlag) VISIBLE else GONE

            btnSoundType.visibility = GONE
            updateSpeedText()
            btnSpeed.visibility = GONE

            if (!useTtsFlag) {
                if (SoundInfo.current != null) {
                    btnSoundType.text = SoundInfo.current!!.displayName
                }
                btnSoundType.visibility = VISIBLE
                if (DeviceUtils.getSdkVersion() >= 23) {
                    btnSpeed.visibility = VISIBLE
                }
            }
        }
    }



    /**
     * The bar maps progress p to speed (p + 1) / 10. Minus and plus only move the bar, to speed*10
     * - 2 or speed*10, one step down or up, e.g. from 1.0 (progress 9) to progress 8 or 10, giving
     * 0.9 or 1.1. The speed is stored by onProgressChanged, which also fires for these
     * programmatic moves.
     */
    private fun showSpeedPanel(anchor: View) {
        val pop = LayoutInflater.from(context).inflate(R.layout.view_readcontrol_speed, null)
        val btn1 = pop.findViewById<ImageButton>(R.id.btnMinus)
        val btn2 = pop.findViewById<ImageButton>(R.id.btnPlus)
        val seekBar = pop.findViewById<SeekBar>(R.id.seekBar)

        btn1.setOnClickListener {
            if (AppSettings.PlaySpeed <= 0.1) {
                ToastUtils.showShort("不能再慢了")
                return@setOnClickListener
            }
            seekBar.progress = (AppSettings.PlaySpeed * 10 - 2).toInt()
            // Only a playing MP3 is updated at once.
            if (player.isMediaPlaying) {
                player.applySpeed()
            }
        }

        btn2.setOnClickListener{
            if (AppSettings.PlaySpeed >= 3.0f) {
                ToastUtils.showShort("不能再快了")
                return@setOnClickListener
            }
            seekBar.progress = (AppSettings.PlaySpeed * 10).toInt()
            if (player.isMediaPlaying) {
                player.applySpeed()
            }
        }

        // Example: speed 1.0 starts the bar at progress 9.
        seekBar.progress = ((AppSettings.PlaySpeed * 10) - 1).toInt()
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                AppSettings.PlaySpeed = (seekBar.progress + 1) / 10f
                updateSpeedText()

                AppLog.verbose("PlaySpeed " + AppSettings.PlaySpeed)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // Speed is stored on every move but pushed to a playing MP3 only when the drag ends.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (player.isMediaPlaying) {
                    player.applySpeed()
                    AppLog.verbose("PlaySpeed changed")
                }
            }
        })

        PopupUtils.showPopupWindow(anchor, pop, 200)
    }

    /**
     * 朗读某节经文
     */
    private fun speakVerse(verseId: Int) {
        // Speaks one queued verse and chains nothing itself, since onComplete asks for verseId +
        // 1. When the id is not queued the chapter is over: state resets, and playTag and
        // onFinished hand over as in the MP3 End state. Repeat mode restarts the chapter.
        val verse = findVerse(verseId)
        if (verse == null) {
            //读到头了
            currentVerseId = 0
            setPlayingState(false)
            playTag = isNextChapterMode
            onFinished?.invoke(bookId, chapterId)

            if (AppSettings.PlayType == 2) {
                playChapter()
            }
            return
        }
        var txt = verse.getSpeakContent(currentBibleInfo)
        // Verse 1 is prefixed with the book name and chapter, using 篇 for book 19 and 章 otherwise.
        if (verseId == 1) {
            //第一节前加上书名和章名
            val book = Book.getBook(verse.bookId)!!
            txt = String.format("%s第%d%s %s", book.name, verse.chapterId, if (verse.bookId == 19) "篇" else "章", txt)
        }
        // The utterance id carries the current speakTag so onComplete can tell whether this run is
        // still current.
        speaker.speak(context, txt, "${verse.verseId}_$speakTag")

        currentVerseId = verseId
        EventBus.getDefault().post(SelectEvent(SelectAction.Select, verse.bookId, verse.chapterId, verse.verseId))

        //1单位=1节
        mBinding.seekBarFontSize.tag = "can seek"
        mBinding.seekBarFontSize.max = verses[verses.size - 1].verseId
        val max = mBinding.seekBarFontSize.max

        mBinding.seekBarFontSize.secondaryProgress = max
        mBinding.seekBarFontSize.progress = verse.verseId
    }

    /**
     * 开始朗读章节内容

     * @return 是否读取了正确的数据
     */
    private fun startSpeaking(): Boolean {
        //开始朗读
        val book = Book.getBook(bookId)!!
        // Picks the start verse: the first checked verse in the chapter, whose selection is
        // cleared, or else the retained currentVerseId (0 for a fresh chapter). Returns false when
        // nothing is left, e.g. currentVerseId beyond the last verse.
        val verses = book.getVerses(chapterId)

        this.verses.clear()
        for (verse in verses) {
            if (verse.isChecked) {
                currentVerseId = verse.verseId
                EventBus.getDefault().post(SelectEvent(SelectAction.ClearSelect, verse.bookId, verse.chapterId, 0))
                break
            }
        }
        for (verse in verses) {
            // Only verses from the start point onward are loaded. A seek below it starts at the
            // first loaded verse.
            if (verse.verseId >= currentVerseId)
                this.verses.add(verse)
        }

        //验证新数据
        if (this.verses.size == 0) {
            return false
        }
        //创建新id，防止经文重复，和排除上一章的。
        speakTag = (Math.random() * 100000).roundToInt().toString() + ""

        //朗读第一节经文
        val verse1 = this.verses[0]
        speakVerse(verse1.verseId)
        return true
    }

    /**
     * 停止播放
     */
    private fun stopPlayback() {
        // Stops both engines regardless of mode and sets speakTag to -1 so pending TTS completions
        // no longer advance. It also makes the bar unseekable and hides the time text.
        // currentVerseId is kept, so a later play resumes at that verse; only its highlight is
        // removed.
        AppLog.verbose("stop $bookId $chapterId")

        //停止播放MP3
        player.stop()

        //停止播放TTS
        speaker.stop()
        speakTag = "-1"
        mBinding.seekBarFontSize.tag = null

        mBinding.tvFontSize.text = ""
        mBinding.tvFontSize.visibility = View.GONE

        setPlayingState(false)

        //清理高亮
        if (useTtsFlag) {
            val book = Book.getBook(bookId)!!
            val verse = book.findVerse(chapterId, currentVerseId)
            if (verse != null) {
                //取消选中当前经文
                val msg = SelectEvent(SelectAction.Unselect, verse.bookId, verse.chapterId, verse.verseId)
                EventBus.getDefault().post(msg)
            }
        }
    }

    /**
     * 更新音乐播放进度
     */
    fun updateProgress(player: MediaPlayer) {
        // Puts duration and position in milliseconds on the bar and shows current/total time, e.g.
        // 65000 of 300000 as 01:05/05:00.
        try {
            mBinding.seekBarFontSize.tag = "can seek"
            mBinding.seekBarFontSize.max = player.duration
            val max = mBinding.seekBarFontSize.max

            mBinding.seekBarFontSize.secondaryProgress = max
            mBinding.seekBarFontSize.progress = player.currentPosition

            val sfm = String.format("%02d:%02d/%02d:%02d", player.currentPosition / (60 * 1000), player.currentPosition / 1000 % 60, player.duration / (60 * 1000), player.duration / 1000 % 60)
            mBinding.tvFontSize.text = sfm
            mBinding.tvFontSize.visibility = View.VISIBLE

        } catch (ex: Exception) {
            AppLog.error("update Progress: " + ex.message)
        }

        //播放中每秒更新一次进度
        val handler = Handler(Looper.getMainLooper())
        // Reposts itself on the main looper every second while the MediaPlayer reports playing.
        // The loop ends by itself on pause or stop, and the next Play state restarts it.
        try {
            if (player.isPlaying) {
                handler.postDelayed({
                    updateProgress(player)
                }, 1000)
            } else {
                AppLog.verbose("exit Progress")
            }
        } catch (ex: Exception) {
            AppLog.error("update Progress 2: " + ex.message)
        }
    }

    /**
     * Handles media-control events on the main thread. Stop and pause/resume act only when
     * AudioService's current tag is this panel; pause/resume also starts playback when no panel
     * holds the tag. Pause here is a full stop, so resuming goes through playChapter again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMediaEvent(event: MediaEvent) {
        when (event.type) {
            MediaAction.MediaStop -> {
                if (!AudioService.isCurrentTag(this)) {
                    return
                }
                stopPlayback()
                AudioService.stop(context)
            }
            MediaAction.MediaPauseResume -> {
                if (AudioService.isCurrentTag(this)) {
                    if (player.isMediaPlaying || speaker.isSpeaking()) {

                        stopPlayback()
                    } else {
                        //play
                        playChapter()
                    }
                } else if (AudioService.isCurrentTag(null)) {
                    playChapter()
                }
            }
            else -> {
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.view_readcontrol
    }

    fun hideReadLayout() {
        mBinding.readLayout.visibility = View.GONE
    }

    /**
     * seeking is raised by a TTS seek through setSeek and lowered by the next onComplete.
     */
    fun isSeeking() = seeking


    fun setSeek(seek: Boolean) {
        seeking = seek
    }

    companion object {

        /**
         * Shared by every panel instance; persisted under Bible/UseTTS by ReadTypeCallback and
         * read back in each panel's init.
         */
        var useTtsFlag = false//使用TTS朗读，否则为MP3朗读

        /**
         * True only for PlayType 1. It decides whether finished playback sets playTag, and how the
         * next-chapter checkbox is shown.
         */
        val isNextChapterMode: Boolean
            get() {
                return AppSettings.PlayType == 1
            }
    }

}
