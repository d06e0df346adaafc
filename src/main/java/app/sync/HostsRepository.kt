/*
 * Caches the host list as JSON in the "Hosts" preference and refreshes it from the system API; it
 * can also ping a given host and upload usage statistics. getHosts reads the cache and then,
 * unless the shared busy flag is set, calls fetchHosts and returns the fresh data on success.
 * fetchHosts sets busy, picks a type from the current API host, and stores the result as JSON on
 * success.
 */
package app.sync

import api.ApiClient2
import api.ApiServices
import app.util.AppLog
import app.util.JsonUtils
import app.util2.AppSettings
import com.cz.bible2.App
import com.cz.bible2.model.entity.Hosts
import com.cz.bible2.model.entity.UseStatistics
import app.result.SyncResult
import app.preference.Preference

class HostsRepository : SafeApiCall() {
    /**
     * Because busy lives in the companion, all instances share it; after one successful fetch, no
     * getHosts call fetches again unless other code resets the flag.
     */
    companion object {
        // Set when a fetch starts; only cleared again when the fetch fails
        var busy = false
    }

    private val hostsDelegate = Preference("Hosts", "")
    private var hostsString by hostsDelegate

    suspend fun getHosts(): Hosts? {
        // Starts as an empty Hosts, so an empty or unparsable cache still yields an object rather
        // than null.
        var result: Hosts? = Hosts()
        if (hostsString.isNotEmpty()) {
            try {
                result = JsonUtils.fromJsonWithDates(hostsString, Hosts::class.java)
            } catch (e: Exception) {
                AppLog.errorWithException("getHosts", e)
            }
        }
        // Once a fetch has succeeded, only the cached value is returned.
        if (busy) return result
        when (val syncResult = fetchHosts()) {
            is SyncResult.Success -> {
                result = syncResult.data
            }
            is SyncResult.Failure -> {
            }
        }
        return result
    }

    suspend fun fetchHosts(): SyncResult<Hosts> {
        busy = true
        // The test-host check comes first, so if the test host is also the alternate host, type 3
        // is chosen over 2.
        val type =
            if (AppSettings.TestApiHost.isNotEmpty() && App.apiHost == AppSettings.TestApiHost) {
                3
            } else if (App.apiHost == App.alternateApiHost) {
                2
            } else {
                1
            }
        val result = safeApiCallForResult {
            val hostsApiCall = ApiClient2.systemApi.getHosts(type)
            hostsApiCall
        }
        if (result is SyncResult.Success) {
            // Stores the result so that later getHosts calls read it from the cache while busy
            // stays set.
            hostsString = JsonUtils.toJson(result.data)
        } else {
            // Clearing busy lets the next getHosts call try the fetch again.
            busy = false
        }
        return result
    }

    suspend fun checkHost(host: String): SyncResult<Int> {
        return safeApiCallForResult {
            // Uses a service built for the given host rather than the default client.
            val hostsApiCall = ApiServices(host).systemApi.ping()
            hostsApiCall
        }
    }

    suspend fun uploadStatistics(data: UseStatistics): SyncResult<String> {
        return safeApiCallForResult {
            val hostsApiCall = ApiClient2.systemApi.uploadStatistics(data)
            hostsApiCall
        }
    }
}
