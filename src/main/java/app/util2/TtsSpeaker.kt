/*
 * Speaks text through one Android TextToSpeech engine per instance. Only one instance speaks at a
 * time: speak first stops the shared current instance and then makes itself current. When no
 * engine exists, or after the system speech settings were opened, speak builds a new engine and
 * stores the request as pending. The init callback calls speak again once the engine is ready.
 * Finished utterances reach onComplete together with whether stop was called. The companion tracks
 * the instances built by create so stopAll can shut them down.
 */
package app.util2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.TextUtils
import app.ui.dialogs.AlertMessageDialog
import app.ui.dialogs.ListPickerDialog
import app.util.AppLog
import app.util.PackageUtils
import app.util.ToastUtils
import com.cz.bible2.ui.MainActivity
import java.util.HashMap
import java.util.Locale
import java.util.Vector

/**
 * Wraps one TextToSpeech engine that is built lazily: the first speak call only starts engine
 * init, and the init callback repeats the latest speak made meanwhile.
 */
class TtsSpeaker(
    val onInitFinished: ((TtsSpeaker) -> Unit)? = null,
    val onComplete: ((Boolean, String) -> Unit)? = null
) {
    /**
     * Null until the first speak, and reset to null by shutdown or by a failed init, which makes
     * the next speak build a new engine.
     */
    private var tts: TextToSpeech? = null
    /**
     * Set by stop and cleared by each speak that reaches the engine; passed as the first argument
     * of onComplete.
     */
    private var isStopped = false
    /**
     * Set after the speech settings screen opens; the next speak then discards the engine and
     * builds a fresh one.
     */
    private var settingsOpened = false
    private var isReady = false
    /**
     * Only the latest request made before init finishes is kept; earlier ones are overwritten.
     */
    private var pendingText = ""
    private var pendingUtteranceId = ""

    companion object {
        /**
         * Shared by all instances; it holds the last instance that called speak, used by
         * isSpeakingNow and stopCurrent.
         */
        private var current: TtsSpeaker? = null
        /**
         * Only instances made through create are listed, and shutdown does not remove them.
         */
        private val instances = Vector<TtsSpeaker>()

        fun create(onInitFinished: ((TtsSpeaker) -> Unit)? = null, onComplete: ((Boolean, String) -> Unit)? = null): TtsSpeaker {
            val tts = TtsSpeaker(onInitFinished, onComplete)
            instances.add(tts)
            return tts
        }

        val isSpeakingNow: Boolean
            get() = current?.isSpeaking() ?: false

        /**
         * Each shut-down instance keeps its place in the list, and its next speak rebuilds the
         * engine.
         */
        fun stopAll() {
            stopCurrent()
            instances.forEach { tts -> tts.shutdown() }
        }

        fun stopCurrent() {
            current?.stop()
        }

    }

    fun openSpeechSettings(context: Context) {
        try {
            val intent = Intent()
            intent.action = "com.android.settings.TTS_SETTINGS"
            // FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            context.startActivity(intent)
            // Reached only when startActivity did not throw.
            settingsOpened = true
        } catch (tr: Exception) {
            AppLog.errorWithException("openSpeechSetting", tr)
            ToastUtils.showShort("打开设置失败")
        }
    }

    fun shutdown() {
        val tts = tts ?: return
        tts.shutdown()
        this.tts = null
    }

    fun promptInstallTts(context: Context) {
        val urls = Vector<String>()
        urls.add("market://details?id=com.iflytek.speechcloud")
        urls.add("market://details?id=com.iflytek.vflynote")
        ListPickerDialog.createWithData(
            MainActivity.current,
            "安装TTS引擎",
            mutableListOf("讯飞语音+", "语记"),
            onItemClick = { position: Int, _: String ->
                try {
                    // position indexes urls, so the labels and urls must stay in the same order.
                    val uri = Uri.parse(urls[position])
                    val it = Intent(Intent.ACTION_VIEW, uri)
                    context.startActivity(it)
                } catch (e: Exception) {
                    ToastUtils.showShort("打开应用市场失败，请自行搜索应用下载。")
                }
            }
        )
    }

    fun speak(context: Context, text: String, utteranceId: String) {
        val tts = tts
        // Stops whichever instance is speaking, including this one, before taking over current.
        if (isSpeakingNow) stopCurrent()
        current = this
        if (!settingsOpened && tts != null && !isReady) {
            // The engine is still initialising; the init callback speaks the latest text.
            pendingText = text
            pendingUtteranceId = utteranceId
            return
        }
        if (!settingsOpened && tts != null) {
            isStopped = false
            // Any character at or above code 128 counts as Chinese. If the engine lacks Chinese,
            // the user is asked to install an engine when neither listed package is present, and
            // otherwise is offered the settings; in both cases nothing is spoken.
            if (containsNonAscii(text)) {
                val result = tts.isLanguageAvailable(Locale.CHINA)
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    if (!PackageUtils.isInstalled(context, "com.iflytek.speechcloud") && !PackageUtils.isInstalled(
                            context,
                            "com.iflytek.vflynote"
                        )
                    ) {
                        promptInstallTts(context)
                    } else {
                        AlertMessageDialog.show(
                            MainActivity.current,
                            "提示", "当前的文字转语音引擎不支持中文朗读，请更改设置。", mutableListOf("打开设置", "关闭")
                        ) {
                            // Index 0 is the first button label, which opens the speech settings.
                            if (it == 0) openSpeechSettings(context)
                            true
                        }
                    }
                    return
                }
                tts.language = Locale.CHINA
            }
            val kv = HashMap<String, String>()
            if (!TextUtils.isEmpty(utteranceId)) kv["utteranceId"] = utteranceId
            // Text under 3000 characters replaces the queue. Longer text is only appended in
            // 2999-character pieces, and just the last piece carries utteranceId. Example: 7000
            // characters gives 2999, 2999 and a final 1002 with the id.
            if (text.length < 3000) tts.speak(text, TextToSpeech.QUEUE_FLUSH, kv) else {
                var t = text
                while (t.length >= 3000) {
                    val subStr = t.substring(0, 2999)
                    t = t.substring(2999)
                    tts.speak(subStr, TextToSpeech.QUEUE_ADD, null)
                }
                tts.speak(t, TextToSpeech.QUEUE_ADD, kv)
            }
        } else {
            // Reached when no engine exists or the settings were opened. The old engine is shut
            // down and the request is kept as pending.
            settingsOpened = false
            tts?.shutdown()
            isReady = false
            pendingText = text
            pendingUtteranceId = utteranceId
            this.tts = TextToSpeech(context) { status ->
                AppLog.verbose("speaker init")
                if (status == TextToSpeech.SUCCESS) {
                    isReady = true
                    this.tts!!.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                        override fun onStart(utteranceId: String) {}
                        override fun onDone(utteranceId: String) {
                            onComplete?.invoke(isStopped, utteranceId)
                        }
                        override fun onError(utteranceId: String) {}
                    })
                    // isReady is now true, so this call takes the ready path with the latest
                    // pending text.
                    speak(context, pendingText, pendingUtteranceId)
                    onInitFinished?.invoke(this)
                } else this.tts = null
            }
        }
    }

    /**
     * toByte keeps the low 8 bits as a signed value, so only codes below 128 round-trip. Example:
     * 'A' (65) comes back as 65, but code 200 becomes -56 and then 0xFFC8. Empty text returns
     * false.
     */
    fun containsNonAscii(text: String): Boolean {
        text.forEach { c ->
            if (c.code.toByte().toChar() != c) {
                return true
            }
        }
        return false
    }

    fun stop() {
        val tts = tts ?: return
        // Set before stopping so onComplete can report the stop; without an engine nothing
        // happens.
        isStopped = true
        tts.stop()
    }

    fun isSpeaking(): Boolean {
        return tts?.isSpeaking ?: false
    }
}
