/*
 * Keeps the user's colour settings in the "Colors" shared preferences in step with a remote colour
 * scheme API. Downloading parses the server's JSON and writes each listed key and its "Dark"
 * variant. It then clears the ColorSchemeChanged flag and posts two settings events so listeners
 * refresh. Uploading turns the stored keys into JSON through getColorScheme and sends it; on
 * success it clears the same flag and records the upload time. Both directions go through
 * safeApiCallForResult, so network and server errors arrive as SyncResult.Failure rather than as
 * thrown exceptions.
 */
package app.sync

import android.content.Context
import api.ApiClient2
import app.event.SettingsChangedEvent
import app.event.SettingsType
import app.util.AppLog
import app.util.DateUtils
import app.util.SharedPrefsHelper
import app.result.SyncResult
import com.cz.bible2.App
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus

class ColorSchemeSync : SafeApiCall() {
    /**
     * Each of the 20 names covers two preference entries, the name itself and name+"Dark", so up
     * to 40 values sync. Download and upload both iterate this array, so a name added here syncs
     * both ways.
     */
    var colorKeys = arrayOf("BackgroundColor", "ChapterColor", "VerseColor1", "SearchColor", "OriginalColor", "ThemeColor",
        "ColorPrimary", "SelectColor", "GoldenwordsColor0", "GoldenwordsColor1", "GoldenwordsColor2", "GoldenwordsColor3",
        "GoldenwordsColor4", "GoldenwordsColor5", "CompareColor0", "CompareColor1", "CompareColor2", "CompareColor3",
        "CompareColor4", "CompareColor5")

    suspend fun downloadColorScheme() {
        // A thrown exception or a non-empty server msg comes back as Failure, so the when below
        // needs no try.
        val result = safeApiCallForResult {
            val api = ApiClient2.colorSchemeApi
            api.getColorScheme(App.loginName)
        }
        when (result) {
            is SyncResult.Success -> {
                try {
                    // A malformed payload throws here, which skips every write, the flag reset and
                    // the events.
                    val json = JSONObject(result.data)
                    for (i in colorKeys.indices){
                        // A missing or non-numeric key leaves the stored colour unchanged.
                        // White is -1 and is restored like any other colour.
                        val value = json.optString(colorKeys[i]).toIntOrNull()
                        if(value != null) {
                            SharedPrefsHelper.writeInt("Colors", colorKeys[i], value)
                        }
                        val value2 = json.optString(colorKeys[i]+"Dark").toIntOrNull()
                        if(value2 != null) {
                            SharedPrefsHelper.writeInt("Colors", colorKeys[i]+"Dark", value2)
                        }
                    }
                    // Local colours now match the server, so the pending-upload flag is cleared,
                    // as the upload path also does.
                    SharedPrefsHelper.writeBoolean("Bible","ColorSchemeChanged",false)
                    App.showToast("颜色方案下载成功")
                    // Both events are posted only after all writes, so listeners read the new
                    // values.
                    EventBus.getDefault().post(SettingsChangedEvent(SettingsType.ThemeColor))
                    EventBus.getDefault().post(SettingsChangedEvent(SettingsType.ColorsChanged))
                }catch (ex : Exception){
                    AppLog.errorWithException("download ColorScheme", ex)
                }
            }
            is SyncResult.Failure -> {
                // A Failure whose exception has no message shows no toast.
                result.exception.message?.let { App.showToast(it) }
            }
        }
    }

    fun getColorScheme() : String{
        val json = JSONObject()
        try{
            // If a read fails, whatever keys were already collected are still returned; with
            // nothing stored the result is "{}". Only stored keys are sent, white (-1) too.
            val colors = App.context.getSharedPreferences("Colors", Context.MODE_PRIVATE)
            for (i in colorKeys.indices){
                val value = SharedPrefsHelper.readInt("Colors", colorKeys[i], -1)
                // Inclusion is decided by contains rather than by the value, because the -1
                // default cannot be told apart from a stored -1.
                if(colors.contains(colorKeys[i])){
                    json.put(colorKeys[i], value)
                }
                val value2 = SharedPrefsHelper.readInt("Colors", colorKeys[i]+"Dark", -1)
                if(colors.contains(colorKeys[i]+"Dark")){
                    json.put(colorKeys[i]+"Dark", value2)
                }
            }
        }catch (ex : Exception){
            AppLog.errorWithException("getColorScheme", ex)
        }
        return json.toString()
    }

    /**
     * The callback gets "" on success and the error message on failure. It is not invoked when the
     * failure message is null.
     */
    suspend fun updateColorScheme(callback: ((String) -> Unit)? = null) {
        val result = safeApiCallForResult {
            val api = ApiClient2.colorSchemeApi
            // The JSON is built inside the call, so it reflects the preferences at the moment of
            // upload.
            api.saveColorScheme(App.loginName,getColorScheme())
        }
        when (result) {
            is SyncResult.Success -> {
                SharedPrefsHelper.writeBoolean("Bible","ColorSchemeChanged",false)
                // The upload time is written only after a successful save.
                SharedPrefsHelper.writeString("Bible","ColorSchemeUploadTime", DateUtils.now())
                callback?.invoke("")
            }
            is SyncResult.Failure -> {
                result.exception.message?.let {
                    callback?.invoke(it)
                }
            }
        }
    }

}
