/*
 * Tracks download hosts for the whole process and chooses which URL to download from. The first
 * use of the object loads the host list in the background and pings each host in it. It then fills
 * defaultHosts from a semicolon-separated config string and pings those hosts too. Pings write
 * responseTime and updateSpeed writes speed on the shared DownloadHost objects, and the selector
 * methods rank hosts by those fields. All network work runs on GlobalScope, so a selector called
 * soon after startup can find no reachable host and return the config default.
 */
package app.util2

import app.util.AppLog
import app.util.SharedPrefsHelper
import app.sync.HostsRepository
import app.result.SyncResult
import com.cz.bible2.App
import com.cz.bible2.model.entity.DownloadHost
import com.cz.bible2.model.entity.Hosts
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

@OptIn(DelicateCoroutinesApi::class)
object DownloadHostManager {
    /**
     * Stays null until the init coroutine or refreshHosts stores a list; getHosts returns an empty
     * Hosts in the meantime.
     */
    private var currentHosts: Hosts? = null

    /**
     * Filled from config the first time getFastestHostUrl finds no reachable default host, then
     * reused.
     */
    private var defaultHostUrl = ""
    /**
     * A value of 0 makes getBestHostUrl skip its group pass unless AppSettings.HostGroup is
     * non-zero.
     */
    private var defaultGroup = 0

    /**
     * CopyOnWriteArrayList lets the selectors iterate while the init coroutine appends, without a
     * ConcurrentModificationException.
     */
    val defaultHosts = CopyOnWriteArrayList<DownloadHost>()

    init {
        GlobalScope.launch {
            val hosts = HostsRepository().getHosts()
            // The fetched list is kept only if refreshHosts has not already stored one while this
            // fetch was running.
            if (currentHosts == null) {
                currentHosts = hosts
            }
            pingAllHosts()

            // Splitting "a;;b" gives "a", "" and "b"; the isNotEmpty check drops the empty middle
            // entry.
            val hostUrls = OnlineConfig.getConfig("DefaultDownloadHosts", "https://203.0.113.10:9020/api").split(";")
            hostUrls.forEach {
                if (it.isNotEmpty()) {
                    val host = DownloadHost(it)
                    defaultHosts.add(host)
                    pingHost(host)
                }
            }
        }
    }

    /**
     * On success this clears the DisabledApiHost preference, and on failure it stores the URL
     * there. The logged time includes coroutine start-up, because startTime is read before launch.
     */
    fun pingPrimaryApi() {
        val startTime = TimeUtils.now()
        GlobalScope.launch {
            val url = App.installTimePref
            val result = HostsRepository().checkHost(url)
            val time = TimeUtils.now() - startTime
            when(result) {
                is SyncResult.Success -> {
                    SharedPrefsHelper.writeString("Bible", "DisabledApiHost", "")
                    AppLog.verbose("ping $url $time")

                }
                is SyncResult.Failure -> {
                    SharedPrefsHelper.writeString("Bible", "DisabledApiHost", url)
                    AppLog.verbose("ping $url error ${result.exception.message}")
                }
                else -> {}
            }
        }

    }

    /**
     * Works like pingPrimaryApi but checks App.apiHost and records the result under
     * DisabledSecondaryApiHost.
     */
    fun pingSecondaryApi() {
        val startTime = TimeUtils.now()
        GlobalScope.launch {
            val url = App.apiHost
            val result = HostsRepository().checkHost(url)
            val time = TimeUtils.now() - startTime
            when(result) {
                is SyncResult.Success -> {
                    SharedPrefsHelper.writeString("Bible", "DisabledSecondaryApiHost", "")
                    AppLog.verbose("ping $url $time")

                }
                is SyncResult.Failure -> {
                    SharedPrefsHelper.writeString("Bible", "DisabledSecondaryApiHost", url)
                    AppLog.verbose("ping $url error ${result.exception.message}")
                }
                else -> {}
            }
        }
    }

    /**
     * Only defaultHosts are considered, and higher avgSpeed wins, with lower responseTime breaking
     * ties. For example, A (avgSpeed 5, 300 ms) loses to B (avgSpeed 5, 120 ms), and C (avgSpeed
     * 6, 800 ms) beats both.
     */
    fun getFastestHostUrl(): String {
        var fastestHost: DownloadHost? = null
        defaultHosts.forEach {
            // hosts that did not answer the last ping keep a response time above this limit
            if (it.responseTime <= 9999) {
                if (fastestHost == null || fastestHost!!.avgSpeed < it.avgSpeed || (fastestHost!!.avgSpeed == it.avgSpeed && fastestHost!!.responseTime > it.responseTime)) {
                    fastestHost = it
                }
            }
        }
        if (fastestHost == null) {
            if (defaultHostUrl.isEmpty()) {
                defaultHostUrl = OnlineConfig.getConfig("DefaultDownloadHost", "https://downloads.example:9005/api")
            }
            return defaultHostUrl
        }
        return fastestHost!!.url
    }
    fun getBestHostUrl(): String {

        // A non-zero AppSettings.HostGroup overrides defaultGroup.
        var group = defaultGroup
        if (AppSettings.HostGroup != 0)
            group =  AppSettings.HostGroup
        var fastestHost: DownloadHost? = null
        // First pass looks only at reachable type 1 or 3 hosts in the chosen group. If none
        // qualifies, the second pass drops the group filter. For example, group 2 with every type
        // 1 or 3 host still at 999999 ms falls through to the whole list.
        if (group != 0) {
            getHosts().downloadHosts?.forEach {
                if (it.responseTime <= 9999 && it.group == group && (it.type == 1 || it.type == 3)) {
                    if (fastestHost == null || fastestHost!!.avgSpeed < it.avgSpeed || (fastestHost!!.avgSpeed == it.avgSpeed && fastestHost!!.responseTime > it.responseTime)) {
                        fastestHost = it
                    }
                }
            }
        }

        if (fastestHost == null) {
            getHosts().downloadHosts?.forEach {
                if (it.responseTime <= 9999 && (it.type == 1 || it.type == 3)) {
                    if (fastestHost == null || fastestHost!!.avgSpeed < it.avgSpeed || (fastestHost!!.avgSpeed == it.avgSpeed && fastestHost!!.responseTime > it.responseTime)) {
                        fastestHost = it
                    }
                }
            }
        }
        // This is evaluated on every call, even when a host was found, so it may load
        // defaultHostUrl as a side effect. Its result is returned only when both passes found
        // nothing.
        val fastestHost0 = getFastestHostUrl()
        return fastestHost?.url ?: fastestHost0
    }

    /**
     * Returns the first host in list order whose url is a prefix of the argument. A null host list
     * throws at the !! and ends up returning null, the same as no match.
     */
    fun findHostByUrl(url: String): DownloadHost? {
        var host: DownloadHost? = null
        try {
            getHosts().downloadHosts!!.forEach {
                if (url.startsWith(it.url)) {
                    host = it
                    return host
                }
            }
        } catch (ex: java.lang.Exception) {
        }
        return host
    }

    /**
     * Ranks the same way as the other selectors but accepts type 2 or 3 hosts and has no group
     * pass.
     */
    fun getSecondaryHostUrl(): String {
        var fastestHost: DownloadHost? = null

        getHosts().downloadHosts?.forEach {
            if (it.responseTime <= 9999 && (it.type == 2 || it.type == 3)) {
                if (fastestHost == null || fastestHost!!.avgSpeed < it.avgSpeed || (fastestHost!!.avgSpeed == it.avgSpeed && fastestHost!!.responseTime > it.responseTime)) {
                    fastestHost = it
                }
            }
        }
        val fastestHost0 = getFastestHostUrl()
        return fastestHost?.url ?: fastestHost0
    }

    fun getHosts(): Hosts {
        return currentHosts?: Hosts("", "", null)
    }

    /**
     * The fetched list is searched before defaultHosts, and the first prefix match returns its
     * speed. With no match in either list the result is 0.0.
     */
    fun getHostSpeed(url: String): Double {
        try {
            var found = false
            getHosts().downloadHosts?.forEach {
                if (url.startsWith(it.url)) {
                    found = true
                    return it.speed
                }
            }
            if (!found) {
                defaultHosts.forEach {
                    if (url.startsWith(it.url)) {
                        found = true
                        return it.speed
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
        }
        return 0.0
    }

    private fun pingAllHosts() {
        getHosts().downloadHosts?.forEach {
            pingHost(it)
        }
    }

    private fun pingHost(host: DownloadHost) {
        val nowTime = TimeUtils.now()
        // a host is pinged at most once a minute
        if (nowTime - host.pingTime < 60000)
            return

        host.pingTime = nowTime
        // treated as unreachable until the ping succeeds
        host.responseTime = 999999L
        val start = Date().time
        GlobalScope.launch {
            val url = host.url
            val result = HostsRepository().checkHost(url)
            val time = TimeUtils.now() - start
            when(result) {
                    is SyncResult.Success -> {
                        host.responseTime = time
                        AppLog.verbose("ping ${host.url} $time")
                    }
                    is SyncResult.Failure -> {
                        AppLog.verbose("ping ${host.url} error ${result.exception.message}")
                    }
                    else -> {}
                }
        }
    }

    /**
     * Unlike the lookups, this updates every matching host in both lists, not only the first.
     */
    fun updateSpeed(url: String, speed: Double) {
        try {
            getHosts().downloadHosts?.forEach {
                if (url.startsWith(it.url)) {
                    it.speed = speed
                    AppLog.verbose("${it.url} speed:$speed")
                }
            }
            defaultHosts.forEach {
                if (url.startsWith(it.url)) {
                    it.speed = speed
                    AppLog.verbose("default host:${it.url} speed:$speed")
                }
            }
        } catch (ex: java.lang.Exception) {
            AppLog.errorWithException("setSpeed", ex)
        }
    }

    /**
     * On success the list is replaced and re-pinged, then callback(true) runs. Any other result
     * calls callback(false). The callback runs on the coroutine's dispatcher thread, not on the
     * caller's thread.
     */
    fun refreshHosts(callback: ((Boolean) -> Unit)? = null) {
        GlobalScope.launch {
            val result = HostsRepository().fetchHosts()
            when(result) {
                is SyncResult.Success -> {
                    currentHosts = result.data
                    pingAllHosts()
                    callback?.let {
                        it(true)
                    }
                }
                else -> {
                    callback?.let {
                        it(false)
                    }
                }

            }
        }
    }



}
