/*
 * Plays one audio file at a time through Android MediaPlayer instances and reports each change to
 * a callback given at creation. Players come from create(), which registers them in a shared list.
 * playPath stops any other player that is playing and marks this one as current. It then loads the
 * file unless that same path is already loaded on this player, applies the speed, asks for audio
 * focus and starts playback. The companion holds the current player and one path shared by all
 * players, which stop() and the error listener clear. focusListener pauses, lowers the volume or
 * resumes on focus changes, and resumeOnFocus records whether a focus loss caused the pause.
 */
package app.util2

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import app.util.AppLog
import com.cz.bible2.App

/**
 * The constructor is private, so every instance comes from create() and sits in the players list
 * that playPath and stopAll walk.
 */
class AudioPlayer private constructor(private val stateChanged: (state: State) -> Boolean) {

  companion object {

    /**
     * Set only in playPath and not cleared by stop(), so it still points at the last player after
     * playback ends.
     */
    private var current: AudioPlayer? = null
    private val players: ArrayList<AudioPlayer> = ArrayList()

    // Creates a player and registers it so that starting one player stops the others
    @JvmStatic
    fun create(listener: (state: State) -> Boolean): AudioPlayer {
      val player = AudioPlayer(listener)
      players.add(player)
      return player
    }

    @JvmStatic
    fun isPlaying(): Boolean {
      // Reads MediaPlayer itself, so a paused current player gives false here even though
      // currentPath is still set.
      return current?.isMediaPlaying ?: false
    }

    @JvmStatic
    fun pauseCurrent() {
      current?.pause()
    }

    @JvmStatic
    fun resumeCurrent() {
      current?.resume()
    }

    //此路径存在即视为播放中（包括暂停播放）
    var currentPath = ""

    @JvmStatic
    fun stopAll() {
      // Each player reports Stop and abandons focus, whether or not it was playing.
      players.forEach {
        it.stop()
      }
    }
  }

  enum class State {
    Stop,
    Play,
    Pause,
    End,
    Failed
  }

  val mediaPlayer = MediaPlayer()

  /**
   * Holds only what setState stored, so End from the completion listener never reaches it.
   */
  private var state: State = State.Stop

  private val completionListener = MediaPlayer.OnCompletionListener { _ ->
    stateChanged(State.End)
  }

  private val errorListener = MediaPlayer.OnErrorListener { _, what, extra ->
    val whatDetail = "" + when (what) {
      MediaPlayer.MEDIA_ERROR_SERVER_DIED -> "MEDIA_ERROR_SERVER_DIED "
      MediaPlayer.MEDIA_ERROR_UNKNOWN -> "MEDIA_ERROR_UNKNOWN "
      else -> ""

    } + when (extra) {
      MediaPlayer.MEDIA_ERROR_IO -> "MEDIA_ERROR_IO"
      MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> "MEDIA_ERROR_UNSUPPORTED"
      MediaPlayer.MEDIA_ERROR_MALFORMED -> "MEDIA_ERROR_MALFORMED"
      MediaPlayer.MEDIA_ERROR_TIMED_OUT -> "MEDIA_ERROR_TIMED_OUT"
      else -> ""
    }

    AppLog.error("MediaPlayer.OnErrorListener $whatDetail")
    // Failed is reported only while a path is loaded. An error after stop(), which already cleared
    // the path, is logged and nothing more. Returning true marks the error as handled.
    if (currentPath.isNotEmpty()) {
      setState(State.Failed)
      currentPath = ""
    }
    true
  }

  //async audio focus change transform to internal state
  var focusListener: AudioManager.OnAudioFocusChangeListener =
    AudioManager.OnAudioFocusChangeListener { focusChange ->
      //监听焦点改变事件
      if (!AppSettings.AudioFocusEnabled)
        return@OnAudioFocusChangeListener
      when (focusChange) {
        AudioManager.AUDIOFOCUS_GAIN -> {
          // Only resumes when a focus loss paused playback, so a player paused by the user stays
          // paused.
          // Restores the volume lowered by a duck.
          mediaPlayer.setVolume(1f, 1f)
          if (resumeOnFocus) {
            resumeOnFocus = false
            resume()
          }
        }
        AudioManager.AUDIOFOCUS_LOSS -> {
          //永久丢失焦点 一般是其他 APP 需要占用
          if (mediaPlayer.isPlaying) {
            pause()
            resumeOnFocus = true
          }
        }
        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT //暂时丢失焦点 即这就话说的时候
        -> {
          if (mediaPlayer.isPlaying) {
            pause()
            resumeOnFocus = true
          }
        }
        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
        //短暂失去焦点，比如QQ响一下或者啥 这时候把音量降低一下就可以了，
        //等恢复焦点之后然后把音量拉上去
        -> {
          // Ducking only lowers the volume and leaves the state as Play. AUDIOFOCUS_GAIN sets it
          // back to 1.
          if (mediaPlayer.isPlaying) {
            mediaPlayer.setVolume(0.1f, 0.1f)
            AppLog.verbose("降低音量")
          }
        }
        else -> {
        }
      }
    }

  fun seekTo(position: Int) {
    // A seek applies only while playing. On a paused player the call is just logged.
    if (mediaPlayer.isPlaying)
      mediaPlayer.seekTo(position)
    AppLog.verbose("seekTo $position")
  }

  fun stop() {
    if (mediaPlayer.isPlaying)
      mediaPlayer.stop()
    // The path is shared, so stopping any player clears it, even one that is not current.
    currentPath = ""
    setState(State.Stop)

    val am = App.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    am.abandonAudioFocus(focusListener)
  }

  fun applySpeed() {
    // Playback starts again afterwards only if it was playing before.
    val wasPlaying = mediaPlayer.isPlaying
    if (wasPlaying)
      mediaPlayer.pause()
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

        //新增播放速度调节，需要API>=23
        mediaPlayer.playbackParams = mediaPlayer.playbackParams.setSpeed(AppSettings.PlaySpeed)
      }
    } catch (e: Exception) {
      AppLog.errorWithException("set speed", e)
    }
    // If setting the params left a player running that was not playing before, it is paused again.
    if (wasPlaying)
      mediaPlayer.start()
    else if (mediaPlayer.isPlaying)
      mediaPlayer.pause()
  }

  private fun setState(state: State) {
    this.state = state

    stateChanged(state)
  }

  ///进入暂停状态
  fun pause(): Boolean {
    if (mediaPlayer.isPlaying)
      mediaPlayer.pause()
    // Checked after the call, so a player that is already stopped also returns true and reports
    // Pause.
    val paused = !mediaPlayer.isPlaying
    if (paused) setState(State.Pause)
    return paused
  }

  fun playPath(path: String): Boolean {
    if (path.isEmpty())
      return false
    AppLog.verbose("AudioPlayer play $path")

    players.forEach {
      if (it != this) {
        if (it.isMediaPlaying) {
          it.stop()
        }
      }
    }

    // currentPath is shared by all players, so only the same path on the current player means the
    // prepared file is kept and start() continues from the paused position instead of reloading.
    val isCurrentFile = (path == currentPath && current == this)
    // stop() clears currentPath and reports Stop before the new file is loaded.
    if (mediaPlayer.isPlaying && !isCurrentFile)
      stop()
    current = this
    mediaPlayer.setOnCompletionListener(completionListener)
    mediaPlayer.setOnErrorListener(errorListener)
    try {
      if (!isCurrentFile) {
        mediaPlayer.reset()
        val attr = AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        mediaPlayer.setAudioAttributes(attr)
        mediaPlayer.setDataSource(path)
        mediaPlayer.prepare()
        currentPath = path
      }
      // For example, PlaySpeed 1.5f is applied on API 23 and above. On older versions the speed
      // stays unchanged with no error.
      if (AppSettings.PlaySpeed != 1f) {

        try {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            //新增播放速度调节，需要API>=23
            mediaPlayer.playbackParams = mediaPlayer.playbackParams.setSpeed(AppSettings.PlaySpeed)
          }
        } catch (e: Exception) {
          AppLog.errorWithException("set speed", e)
        }
      }
      // If focus is denied, the file stays prepared and currentPath stays set, but nothing starts
      // and the method returns false.
      if (requestFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
        mediaPlayer.start()

        if (mediaPlayer.isPlaying)
          setState(State.Play)
      }
    } catch (e: Exception) {
      // If reset, setDataSource or prepare throws, currentPath keeps its old value because it is
      // assigned only after prepare succeeds.
      setState(State.Failed)
      ErrorLogger.log(e, StringBuilder("AudioPlayer play:"), AppLog)
    }

    return mediaPlayer.isPlaying
  }

  fun replay() {
    // Read before stop(), because stop() clears the shared path.
    val path = currentPath

    stop()
    playPath(path)
  }

  fun requestFocus(): Int {
    // With focus handling off this counts as granted, so playPath starts without asking the
    // system.
    if (!AppSettings.AudioFocusEnabled)
      return AudioManager.AUDIOFOCUS_REQUEST_GRANTED

    val manager = App.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val ret: Int
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val mAudioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
              .setOnAudioFocusChangeListener(focusListener)
              .build()
      mAudioFocusRequest.acceptsDelayedFocusGain()
      ret = manager.requestAudioFocus(mAudioFocusRequest)
    } else {
      // Request audio focus for playback
      //音频焦点
      ret = manager.requestAudioFocus(focusListener,
              // Use the music stream.
              AudioManager.STREAM_MUSIC,
              // Request permanent focus.
              AudioManager.AUDIOFOCUS_GAIN)
    }
    return ret
  }


  /**
   * Set only when focus is lost while playing, and cleared when focus comes back.
   */
  var resumeOnFocus = false//焦点丢失后是否要在焦点恢复时立即播放

  fun resume() {
    // Starts without asking for focus again. Play is reported only if MediaPlayer is actually
    // playing afterwards.
    mediaPlayer.start()

    if (mediaPlayer.isPlaying)
      setState(State.Play)

  }

  /**
   * Comes from the stored state, while isMediaPlaying asks MediaPlayer directly.
   */
  val isPaused: Boolean
    get() = state == State.Pause

  val isMediaPlaying: Boolean
    get() = mediaPlayer.isPlaying
}
