/*
 * Wraps a cloud speech recognizer that turns spoken commands into text and hands that text to the
 * onResult callback. Construction starts a background thread that sets up the speech utility and
 * creates the recognizer. On first use, startListening builds a grammar from an asset and stores
 * its ID in the shared grammarId; once the ID arrives, it calls itself again to set parameters and
 * begin listening. Each recognition result is parsed as XML or JSON, depending on how it starts,
 * before it reaches onResult.
 */
package app.util2

import app.preference.Preference
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.ui.dialogs.AlertMessageDialog
import app.util.AppLog
import app.util.FileUtils
import app.util.NetworkUtils
import app.util.ToastUtils
import com.cz.bible2.App
import com.cz.bible2.ui.MainActivity
import com.iflytek.cloud.InitListener
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.iflytek.cloud.SpeechUtility
import java.io.ByteArrayInputStream
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory
import org.json.JSONObject
import org.w3c.dom.Document
import org.w3c.dom.Element

@Suppress("DEPRECATION")
class VoiceRecognizer(val context: Context, var onResult: (String) -> Unit) {

    companion object {
        const val CLOUD_ENGINE = "cloud"
        /**
         * Lives in the companion, so every instance shares one grammar ID; empty means no grammar
         * has been built yet.
         */
        var grammarId = ""             // 构建的语法ID

        /**
         * A code of 0 is success, so only other codes are logged.
         */
        private fun logInitError(code: Int) {
            if (code != 0) AppLog.verbose("初始化失败,错误码：${code}")
        }
    }

    var recognizer: SpeechRecognizer? = null //语音识别器
    /**
     * Per instance: the hint dialog appears at most once for each VoiceRecognizer, even while the
     * preference stays true.
     */
    private var hintShown = false

    /* 显示语音指令提示信息 */
    private val showVoiceInfoPref = Preference("ShowVoiceInfo", true)
    /**
     * Reads and writes go through the persisted "ShowVoiceInfo" preference, so turning it off
     * outlives this instance.
     */
    var showVoiceInfo by showVoiceInfoPref

    /* 初始化监听。 */
    private val initListener = InitListener { logInitError(it) }

    /* 识别监听器。 */
    private val recognizerListener = object : RecognizerListener {
        override fun onBeginOfSpeech() {
            App.showToast("开始说话")
        }

        override fun onError(error: SpeechError) {
            App.showToast("识别失败：${errorText(error.errorCode)}")
        }

        override fun onEndOfSpeech() {
            App.showToast("结束说话")
        }

        override fun onResult(results: RecognizerResult, isLast: Boolean) {
            val jsonStr = results.resultString
            AppLog.verbose("recognizer result：$jsonStr")
            // Results starting with "<?xml" in any letter case go to the XML parser, and all
            // others go to the JSON parser; the parsed text is passed on for every callback, not
            // just the one where isLast is true.
            val result = if (jsonStr.lowercase(Locale.getDefault())
                    .startsWith("<?xml")
            ) parseXmlResult(jsonStr)
            else parseJsonResult(jsonStr)
            AppLog.verbose("recognizer result：$result")
            this@VoiceRecognizer.onResult(result)
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {}

        override fun onVolumeChanged(volume: Int, data: ByteArray) {}

    }

    /**
     * The recognizer is assigned on the started thread, so it stays null until that thread has
     * run; the catch covers only creating and starting the thread, not errors inside run.
     */
    init {
        try {
            object : Thread() {
                override fun run() {
                    // 应用程序初始化
                    val param = StringBuilder().apply {
                        append("appid=YOUR_APP_ID")
                    }
                    SpeechUtility.createUtility(context, param.toString())
                    // 创建 SpeechRecognizer 对象
                    recognizer = SpeechRecognizer.createRecognizer(context, initListener)
                }
            }.start()
        } catch (e: Exception) {
            AppLog.errorWithException("Recognizer", e)
        }
    }

    /**
     * 解析引擎的JSON结果
     */
    private fun parseJsonResult(json: String): String {
        var ret = ""
        // Joins the first candidate "w" of each "ws" entry's "cw" list; for example, ws
        // [{cw:[{w:"创世记"}]},{cw:[{w:"三"}]}] gives "创世记三". Entries with a missing or empty cw are
        // skipped, and any parse error returns the words gathered so far.
        try {
            val resultJson = JSONObject(json)
            val wsArray = resultJson.optJSONArray("ws") ?: return ret
            if (wsArray.length() == 0) return ret
            for (i in 0 until wsArray.length()) {
                val cwArray = wsArray.getJSONObject(i).optJSONArray("cw")
                if (cwArray == null || cwArray.length() == 0) continue
                val word = cwArray.getJSONObject(0).optString("w")
                ret += word
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ret
    }

    private fun parseXmlResult(xml: String): String {
        var ret: String
        try {
            val factory = DocumentBuilderFactory.newInstance()
            // Entity references are not expanded while the result XML is parsed.
            factory.isExpandEntityReferences = false
            val builder = factory.newDocumentBuilder()
            val doc: Document = builder.parse(ByteArrayInputStream(xml.toByteArray(Charsets.UTF_8)))
            val resultElement = doc.documentElement
            // Only the text of the first "rawtext" element is used; any failure, such as no such
            // element, gives an empty string.
            val rawText = (resultElement.getElementsByTagName("rawtext").item(0) as Element)
                .firstChild.nodeValue
            ret = rawText
        } catch (e: Exception) {
            e.printStackTrace()
            ret = ""
        }
        return ret
    }

    /**
     * 参数设置
     */
    fun setupParameters(): Boolean {
        // 设置识别引擎
        recognizer!!.setParameter("engine_type", CLOUD_ENGINE)
        // The engine type is set even when this returns false; false means no grammar is built
        // yet.
        if (TextUtils.isEmpty(grammarId)) return false
        recognizer!!.setParameter("result_type", "json")
        recognizer!!.setParameter("cloud_grammar", grammarId)
        return true
    }

    /** 显示语音识别的提示信息。 */
    fun showHintDialog() {
        if (showVoiceInfo && !hintShown){
            hintShown = true
            val message = "以下为指令格式：<b>创世记3章5节</b><br/><font color='#ff0000'>三项都不是必须的</font>，可以自行组合。书卷名可以是全名，也可以是简称，只说书卷将定位到1章1节，省略书卷表示在当前书卷内跳转。<br/><font color='#ff0000'>在念数字时，请将10念成一零，不要念成十，否则会被识别成4；超过10的数字按顺序念出，如23念成二三来增加识别率。</font><br/>说话速度不要太快，每次识别要先点一下这个图标，一定时间不发声或识别成功将停止接收声音。"
            AlertMessageDialog.showWithBackground(
                MainActivity.current, "提示", message,
                null, listOf("不再提醒", "关闭")
            ) { requestCode ->
                if (requestCode == 0) showVoiceInfo = false
                true
            }
        }
    }

    /** 开始识别。 */
    fun startListening() {
        // Recognition is cloud only, so nothing starts without a network connection.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("当前网络未连接，无法使用在线识别功能。")
            return
        }
        try {
            // 语法构建
            if (TextUtils.isEmpty(grammarId)) {
                val grammarCfg = FileUtils.readAssetText(context, "grammar.abnf")
                // 设置识别引擎
                recognizer!!.setParameter("engine_type", CLOUD_ENGINE)
                recognizer!!.setParameter("text_encoding", "utf-8")
                // 语法构建监听器
                val ret = recognizer!!.buildGrammar("abnf", grammarCfg) { id, err ->
                    if (err == null) {
                        grammarId = id
                        startListening()
                    } else {
                        ToastUtils.showShort("语法构建失败，请重试。${errorText(err.errorCode)}")
                    }
                }
                // A nonzero return means the build request failed at once, so no callback retry
                // happens.
                if (ret != 0) {
                    ToastUtils.showShort("正在初始化，请稍候..." + errorText(ret))
                }
                return
            }
            // Runs only when grammarId is already set, since the branch above returns otherwise.
            if (!setupParameters()) {
                ToastUtils.showShort("未构建语法。")
                return
            }
            val ret = recognizer!!.startListening(recognizerListener)
            if (ret != 0) ToastUtils.showShort("识别失败,${errorText(ret)}")
            // The hint is tried even when starting failed.
            showHintDialog()
        } catch (e: Exception) {
            ToastUtils.showShort("出现异常，无法识别。 ")
        }
    }

    /* 解析发生的错误代码。 */
    private fun errorText(error: Int): String {
        // Maps engine error codes to readable messages; a code with no entry is shown as its own
        // number, so 12345 becomes "12345".
        return when (error) {
            20999 -> "未知错误"
            20001 -> "无有效的网络连接"
            20002 -> "网络连接超时"
            20003 -> "网络连接发生异常"
            20004 -> "无有效的结果"
            20005 -> "无匹配结果"
            20006 -> "录音失败"
            20007 -> "未检测到语音"
            20008 -> "音频输入超时"
            20009 -> "无效的文本输入"
            20010 -> "文件读写失败"
            20011 -> "音频播放失败"
            20012 -> "无效的参数"
            20013 -> "文本溢出"
            20014 -> "无效数据"
            20015 -> "用户未登陆"
            20016 -> "无效授权"
            20017 -> "被异常打断"
            20018 -> "版本过低"
            21001 -> "没有安装语音组件"
            21002 -> "引擎不支持"
            21003 -> "初始化失败"
            21004 -> "调用失败"
            21005 -> "引擎繁忙"
            22001 -> "本地引擎未初始化"
            22002 -> "本地引擎无资源"
            22003 -> "本地引擎内部错误"
            22004 -> "本地唤醒引擎被异常打断"
            else -> error.toString()
        }
    }
}
