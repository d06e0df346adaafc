/*
 * Serves configuration strings delivered by the server. getConfig reads from an in-memory cache
 * and falls back to DES-decrypted values in the OnlineConfig shared preferences. syncConfig
 * fetches new values from a coroutine, stores them encrypted and puts the plain text into the
 * cache, so the cache is locked on its own monitor. The largest entry timestamp is persisted,
 * passed to the next fetch, and a change in it posts OnlineConfigChanged.
 */
package app.util2

import app.event.NotifyAction
import app.event.NotifyEvent
import app.preference.Preference
import app.result.SyncResult
import app.sync.AppConfigFetcher
import app.util.AppLog
import app.util.DateUtils
import app.util.SharedPrefsHelper
import com.cz.bible2.App
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.Date
import java.util.HashMap

object OnlineConfig {
    private val timestampStore = Preference("ConfigTimestamp", 0)
    private var timestamp by timestampStore

    private val cache = HashMap<String, String>()

    @JvmStatic
    fun getConfig(key: String, defaultValue: String = ""): String {
        return synchronized(cache) { if (cache.containsKey(key)) {
            cache[key]!!
        } else {
            val value = SharedPrefsHelper.readString("OnlineConfig", key, "")
            val out = if (value.isNotEmpty()) {
                CryptoUtil(App.context).decryptDesString(value)
            } else {
                defaultValue
            }
            cache[key] = out
            out
        } }
    }

    fun getDeadline(): Date {
        // If parsing returns null, the current time is used.
        return DateUtils.parseDateTime(getConfig("Deadline", "2023-09-01 00:00:00")) ?: Date()
    }

    @JvmStatic
    fun syncConfig() {
        GlobalScope.launch {
            // Read before and after the fetch; a difference refreshes the download hosts.
            val serverAddress = App.initThirdPartySdks()
            val syncResult = AppConfigFetcher().fetchAppConfigs(1, timestamp)
            when (syncResult) {
                is SyncResult.Failure -> {
                    AppLog.verbose("OnlineConfig update failed: ${syncResult.exception}")
                }

                is SyncResult.Success -> {
                    var update = false
                    var mTimestamp = 0
                    syncResult.data.forEach {
                        SharedPrefsHelper.writeString(
                            "OnlineConfig",
                            it.key,
                            CryptoUtil(App.context).encryptDesString(it.value)
                        )
                        synchronized(cache) {
                            if (cache.containsKey(it.key)) {
                                cache.remove(it.key)
                            }
                            cache[it.key] = it.value
                        }
                        if (mTimestamp < it.timestamp) {
                            mTimestamp = it.timestamp
                        }
                        AppLog.verbose("OnlineConfig key: ${it.key} value: ${it.value}")
                    }
                    // Only a nonzero maximum that differs from the stored value counts as a
                    // change. With 100 stored and entries at 120 and 150, 150 is saved and the
                    // event is posted, while an empty result leaves mTimestamp at 0 and posts
                    // nothing.
                    if (mTimestamp != 0 && mTimestamp != timestamp) {
                        timestamp = mTimestamp
                        update = true
                    }
                    if (update) {
                        EventBus.getDefault()
                            .post(NotifyEvent(NotifyAction.OnlineConfigChanged))
                    }
                    if (serverAddress != App.initThirdPartySdks()) {
                        DownloadHostManager.refreshHosts()
                        AppLog.verbose("服务地址变更，更新下载地址。")
                    }
                }
            }
        }
    }
}
