/*
 * Drives an audio player screen by wrapping an AudioPlayer and keeping the current track, a
 * playlist and the display text in LiveData and ObservableField values. Player state changes
 * arrive through onStateChangedListener, which publishes the play state and, on End, plays the
 * next track, stays on the current one or plays a random one according to AppSettings.PlayType. A
 * Timer polls the media player every 200 ms while it plays, posts time text and a 0–100 progress,
 * and sets durationSec, which seekBy and updateElapsedText read. The navigation methods skip
 * tracks with no existing local file when the network is down.
 */
package com.cz.bible2.ui.play

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.cz.base.BaseViewModel
import com.cz.bible2.AudioService
import com.cz.bible2.model.entity.Music
import app.util.AppLog
import app.util.DateUtils
import app.util.NetworkUtils
import app.util.ThreadUtils
import app.util2.AppSettings
import app.util2.AudioPlayer
import app.util2.Downloader
import play.PlayState
import java.io.File
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import java.util.Vector

class PlayViewModel() : BaseViewModel() {

  enum class OriginType{
    Main, FavoriteImage, Cloud, Song
  }

  var seekPosition = 0
  /**
   * Track length in whole seconds, written only by the progress timer, so it stays 0 until the
   * first tick during playback and seekBy and updateElapsedText compute 0 before then.
   */
  var durationSec = 0
  /**
   * Set by updateElapsedText from the progress bar and read by seekToProgress.
   */
  var progressMs = 0//当前播放进度毫秒

  /**
   * Set by refreshWasPlaying and consumed by resumeIfPaused, which clears it after resuming.
   */
  var wasPlaying = false

  val currentMusic = MutableLiveData<Music?>()
  private val progressTimer = Timer()
  val playStatus = MutableLiveData<PlayState>()
  val timeText = MutableLiveData<String>()//当前时间和时长
  val currentTimeText = MutableLiveData<String>()//当前时间
  val durationText = MutableLiveData<String>()//时长
  /**
   * Holds a percentage from 0 to 100, matching maxProgress; seekBy and updateElapsedText convert
   * it back to milliseconds.
   */
  val progress = MutableLiveData<Int>()//当前进度条
  val maxProgress = MutableLiveData<Int>()//最大进度条

  /**
   * Vector, so single add, remove and get calls are synchronized; the navigation methods locate
   * the current track with indexOf.
   */
  val playlist: MutableList<Music> = Vector()

  val modeChanged = MutableLiveData<Boolean>()

  val subtitle = ObservableField<String>()
  val titleText = ObservableField<String>()
  val detailText = ObservableField<String>()//歌词

  val elapsedText = ObservableField<String>()

  var originType = OriginType.Main

  /**
   * Lyrics text keyed by musicId, which play checks before it clears detailText.
   */
  val lyricsCache = mutableMapOf<Int,String>()

  init {
    val format = "PlayViewModel"
    AppLog.verbose(format + DateUtils.now())
  }

  /**
   * Runs on each AudioPlayer state change, and Pause and Stop both publish a stopped state; any
   * exception is logged rather than propagated.
   */
  private val onStateChangedListener =  { state: AudioPlayer.State ->
    try {
      when (state) {
        AudioPlayer.State.Stop -> updatePlayState(false)
        AudioPlayer.State.Play -> updatePlayState(true)
        AudioPlayer.State.Pause -> updatePlayState(false)
        AudioPlayer.State.End ->{

          updatePlayState(false)

          //需要检测播放模式
          when(AppSettings.PlayType){
            0 -> {//顺序播放
              playNext()
            }

            1 -> {//单曲循环
              pausePlayer()
            }

            2 -> {//随机播放
              playRandom()
            }
          }
        }

        AudioPlayer.State.Failed ->{
          updatePlayState(false)
          AppLog.error("播放失败,可能格式不支持")
        }

      }
    }
    catch (exp: Exception) {
      AppLog.errorWithException("onStateChangedListener", exp)
    }

    true
  }

  /**
   * Publishes IsPlaying or Stop with postValue, so it also works off the main thread, and passes
   * the same flag to AudioService.
   */
  private fun updatePlayState(isPlaying: Boolean){
    playStatus.postValue(if(isPlaying) PlayState.IsPlaying else PlayState.Stop)

    AudioService.updateState(context, isPlaying)
  }



  /**
   * Declared after onStateChangedListener because Kotlin runs property initializers in order; if
   * it came earlier, the listener would still be null here.
   */
  val player = AudioPlayer.create(onStateChangedListener)

  /**
   * Placed after player so that the timer, whose first run starts at once on its own thread, finds
   * player already assigned.
   */
  init {
    startProgressTimer()
  }

  private var pendingText = ""

  val downloadPercent = ObservableField<String>()//下载进度，为空时隐藏
  val playListShown = ObservableField<Boolean>(false)//显示播放列表（否则显示歌词）

  /**
   * Flips between the playlist and the lyrics; a null value counts as false, so the first call
   * shows the playlist.
   */
  fun switchLayout() = playListShown.set(playListShown.get() != true)

  fun openPlayList() = playListShown.set(true)

  /**
   * 把在线播放的当前曲目下载到数据目录的 music 文件夹，之后从本地播放。
   */
  fun download() {
    val music = currentMusic.value ?: return
    val url = music.filePath ?: return
    // Only URLs beginning with http are downloaded; a local path returns at once.
    if (!url.startsWith("http")) return
    // The file is saved as music/<name>.mp3 under AppSettings.Root, and its parent directories are
    // created first.
    val target = File(AppSettings.Root, "music/" + music.name + ".mp3")
    target.parentFile?.mkdirs()
    Downloader().apply {
      progressListener = { downloadPercent.set("$it%") }
      // On completion the percent text is emptied, which hides it, and filePath is pointed at the
      // local file, so offline navigation later treats the track as playable.
      completeListener = {
        downloadPercent.set("")
        music.filePath = target.absolutePath
      }
      download(url, target.absolutePath)
    }
  }

  /**
   * Pauses when playing and resumes when paused; otherwise it starts the current track again
   * through play with the stored originType.
   */
  fun togglePlay(){
    if(player.isMediaPlaying){
      player.pause()
    }
    else if(player.isPaused){
      player.resume()
    }
    else{
      currentMusic.value?.let { item ->
        play(item, originType)
      }
    }
  }

  fun play(music: Music, theOriginType: OriginType) {
    // Switching to a different track while one is playing stops the old one fully first.
    if(player.isMediaPlaying && music != currentMusic.value){
      stop(false)
    }

    originType = theOriginType

    if(currentMusic.value == music && player.isMediaPlaying){
      AppLog.verbose("重复play")
      return
    }

    if(currentMusic.value != music){
      elapsedText.set("")
    }

    titleText.set(music.name)
    subtitle.set("")
    // Cached lyrics appear at once; otherwise the lyrics text is cleared.
    if(lyricsCache.containsKey(music.musicId)){
      detailText.set(lyricsCache[music.musicId])
    }
    else{
      detailText.set("")
      if(music.musicId > 0){
        launch {
        }
      }
    }

    // postValue updates currentMusic later on the main thread, so reading currentMusic.value right
    // after play may still return the previous track.
    currentMusic.postValue(music)
    music.filePath?.let { player.playPath(it) }
    return
  }

  fun resumeIfPaused() {
    if(wasPlaying){
      player.resume()
      wasPlaying = false
    }
  }


  fun seekBy(sec: Int) {
    // Converts the 0–100 progress to milliseconds, adds the offset and clamps the result to the
    // track; for example, progress 50, durationSec 200 and sec 10 give 100000 + 10000 = 110000 ms.
    progress.value?.let { value ->
      var pos = value * durationSec * 1000 / 100 + sec * 1000
      if(pos < 0) {
        pos = 0
      }else if(pos > durationSec * 1000){
        pos = durationSec * 1000
      }

      player.seekTo(pos)
    }
  }

  /**
   * Replaces the contents in place, keeping the same list object.
   */
  fun setPlaylist(list: List<Music>) {
    playlist.clear()
    playlist.addAll(list)
  }

  var selectedIndices: List<Int> = ArrayList()

  /**
   * Returns false when there is no current track or it is not in the playlist; otherwise it
   * returns true, even when no playable track was found offline.
   */
  fun playNext(): Boolean {
    if(currentMusic.value == null){
      return false
    }

    val curIndex = playlist.indexOf(currentMusic.value)

    if(curIndex == -1){
      return false
    }

    var next:Music? = null

    // Offline, tracks without an existing local file are skipped and the search wraps around. The
    // current track is included, so it can be picked again.
    if (!NetworkUtils.isConnected()) {
      for(index in curIndex+1 until playlist.size){
        val item = playlist[index]
        if(item.filePath.isNullOrEmpty() || (!File(item.filePath!!).exists())){
          continue
        }
        next = item
        break
      }

      //一圈
      if(next == null && curIndex >=0){
        for(index in 0..curIndex){
          val item = playlist[index]
          if(item.filePath.isNullOrEmpty() || (!File(item.filePath!!).exists())){
            continue
          }
          next = item
          break
        }
      }
    }
    else {
      //最后一首则回到第一首
      if(curIndex >= playlist.size-1){
        // With 5 tracks and curIndex 4, playback wraps to index 0.
        next = playlist.first()
      }
      else{
        next = playlist[curIndex+1]
      }
    }

    next?.let{
      play(it, originType)
    }

    return true
  }

  /**
   * Walks the playlist backwards the way playNext walks forwards and follows the same return
   * rules.
   */
  fun playPrevious(): Boolean{
    if(currentMusic.value == null){
      return false
    }

    val curIndex = playlist.indexOf(currentMusic.value)

    if(curIndex == -1){
      return false
    }

    var previous:Music? = null

    if (!NetworkUtils.isConnected()) {

      // Searches backwards and then wraps from the end down to the current track. Files are only
      // checked when offline.
      for(index in curIndex-1 downTo 0){
        val item = playlist[index]
        if(item.filePath.isNullOrEmpty() || (!File(item.filePath!!).exists())){
          continue
        }
        previous = item
        break
      }

      //一圈
      if(previous == null && curIndex <= playlist.size-1){
        for(index in playlist.size-1 downTo curIndex){
          val item = playlist[index]
          if(item.filePath.isNullOrEmpty() || (!File(item.filePath!!).exists())){
            continue
          }
          previous = item
          break
        }
      }
    }
    else {
      //不是第一个
      if(curIndex >= 1){
        previous = playlist[curIndex-1]
      }
      else{
        // When online, going back from the first track wraps to the last one.
        previous = playlist.last()
      }
    }

    previous?.let{
      play(it, originType)
    }

    return true
  }

  /**
   * May pick the current track again. Online with an empty playlist, nextInt(0) throws.
   */
  fun playRandom():Boolean{

    val r = Random()

    if(currentMusic.value == null){
      return false
    }

    var next:Music? = null

    if (!NetworkUtils.isConnected()) {

      // When offline, the random draw uses only tracks whose local file exists; if none exists,
      // nothing plays.
      val selectPlaylist = Vector<Music>()
      for(index in 0 until playlist.size){
        val item = playlist[index]
        if(item.filePath.isNullOrEmpty() || (!File(item.filePath!!).exists())){
          continue
        }

        selectPlaylist.add(item)
      }

      if(selectPlaylist.size > 0){
        next = selectPlaylist[r.nextInt(selectPlaylist.size)]
      }
    }
    else {
      next = playlist[r.nextInt(playlist.size)]
    }

    next?.let{
      play(it, originType)
    }

    return true
  }

  /**
   * Turns progress back into milliseconds for display and for seekToProgress; for example,
   * progress 25 with durationSec 200 gives 50000 ms, shown as 00:50.
   */
  fun updateElapsedText() {
    progress.value?.let { value ->
      progressMs = (value * durationSec * 1000 / 100)
      elapsedText.set(String.format("%02d:%02d", (progressMs/ 1000)/60, ((progressMs/ 1000)) % 60))
    }

  }


  /**
   * 更新播放进度
   */
  private fun startProgressTimer() {
    // Fires immediately and then every 200 ms on the Timer's background thread, posting its work
    // to the main thread.
    progressTimer.schedule(object : TimerTask() {
      override fun run() {
        try {


          if (!player.isMediaPlaying) {
            return
          }
          ThreadUtils.postOnMainThread {
            //播放时间
            val mediaPlayer = player.mediaPlayer

            // Minutes and seconds come from milliseconds: 125000 ms gives 125000/60000 = 2 and 125
            // % 60 = 5, so the text shows 02:05.
            timeText.postValue(String.format("%02d:%02d\n%02d:%02d", mediaPlayer.currentPosition / 60000, (mediaPlayer.currentPosition / 1000) % 60, mediaPlayer.duration / 60000, (mediaPlayer.duration / 1000) % 60))
            currentTimeText.postValue(String.format("%02d:%02d", mediaPlayer.currentPosition / 60000, (mediaPlayer.currentPosition / 1000) % 60))
            durationText.postValue(String.format("%02d:%02d", mediaPlayer.duration / 60000, (mediaPlayer.duration / 1000) % 60))
            // Percentage played, where a zero duration gives 0 instead of dividing by zero.
            progress.postValue(if(mediaPlayer.duration == 0) 0 else mediaPlayer.currentPosition * 100 / mediaPlayer.duration)
            maxProgress.postValue(100)

            durationSec = mediaPlayer.duration / 1000
          }
        }
        catch (exp: Exception) {
          AppLog.errorWithException("play timer", exp)
        }

      }
    }, 0, 200)
  }


  fun pausePlayer(){
    player.replay()
  }

  /**
   * Does nothing unless something is playing; isPause true only pauses, while false also stops the
   * player and resets the time texts and progress to zero.
   */
  fun stop(isPause: Boolean){
    if(!player.isMediaPlaying){
      return
    }

    player.pause()

    if(!isPause){

      player.stop()

      pendingText = ""

      timeText.postValue("00:00\n00:00")
      currentTimeText.postValue("00:00")
      durationText.postValue("00:00")
      progress.postValue(0)
    }

  }

  fun refreshWasPlaying() {
    // Keeps the Boolean that pause returns so that resumeIfPaused knows whether to resume.
    wasPlaying = player.pause()
  }

  fun seekToProgress() {
    // Seeks to the position last computed by updateElapsedText.
    player.seekTo(progressMs)
  }

  /**
   * Cycles PlayType from 0 to 1 to 2 and back to 0, the codes the End handler reads as sequential,
   * single repeat and random; any other value resets to 0, and then modeChanged notifies
   * observers.
   */
  fun togglePlayMode() {
    if(AppSettings.PlayType == 0){
      AppSettings.PlayType = 1

    }
    else if(AppSettings.PlayType == 1){
      AppSettings.PlayType = 2
    }
    else{
      AppSettings.PlayType = 0
    }

    modeChanged.postValue(true)
  }

  override fun onCleared() {
    // Cancels the 200 ms task so it stops touching the player once the view model is cleared.
    progressTimer.cancel()
    super.onCleared()
  }
}
