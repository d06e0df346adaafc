/*
 * Fetches the app config list for an app id and timestamp, first through the default config client
 * and then, while the result is a SyncResult.Failure, through each listed host in turn.
 * fetchAppConfigs drives the retry loop and requestAppConfigs builds a ConfigApi service for one
 * host. The host list is mutable state shared by every call on the same instance.
 */
package app.sync

import api.ApiClient2
import api.ConfigApi
import com.cz.bible2.model.entity.AppConfig
import app.result.SyncResult

class AppConfigFetcher : SafeApiCall() {
    /**
     * Hosts are removed as they are tried, so one instance tries each host at most once over all
     * its calls; once the list is empty, later calls use only the default client.
     */
    val apis = mutableListOf(
        "https://mirror01.example/api",
        "https://mirror02.example/api",
        "https://mirror03.example/api",
        "https://mirror04.example/api",
        "https://mirror05.example:8808/api",
        "https://mirror06.example:8808/api",
        "https://mirror07.example:8808/api",
        "https://mirror08.example:8808/api",
        "https://mirror09.example:8808/api",
        "https://mirror10.example:8808/api",
        "https://mirror11.example:8808/api",
        "https://mirror12.example:8810/api",
        "https://mirror13.example:8811/api",
        "https://mirror14.example:8812/api",
        "https://mirror15.example:8813/api",
        "https://mirror16.example:8814/api",
        "https://mirror17.example:8815/api",
        "https://mirror18.example:8816/api",
        "https://mirror19.example:8817/api",
        "https://mirror20.example:8818/api"
    )

    suspend fun fetchAppConfigs(appId: Int, timestamp: Int): SyncResult<List<AppConfig>> {
        var result: SyncResult<List<AppConfig>> = safeApiCallForResult {
            ApiClient2.configApi.getConfig(appId, timestamp)
        }
        // Fall back to the listed hosts one by one while the request keeps failing
        while (result is SyncResult.Failure && apis.isNotEmpty()) {
            // Taking from the front keeps the listed order: if the default call and two hosts
            // fail, the list drops from 20 to 18 entries and the third host is tried next.
            val api = apis.removeAt(0)
            result = requestAppConfigs(api, appId, timestamp)
        }
        // Holds the first success, or the last failure once every host has been tried.
        return result

    }

    private suspend fun requestAppConfigs(host: String, appId: Int, timestamp: Int): SyncResult<List<AppConfig>> {
        return safeApiCallForResult {
            val config = ApiClient2.createService(ConfigApi::class.java, host).getConfig(appId, timestamp)
            config
        }
    }
}
