/*
 * Fetches remote module data: a keyword search over modules, and one list per content kind
 * (bibles, comments, dictionaries, cross references, sounds, spirituals) for an Int timestamp.
 * Each method calls ApiClient2.moduleApi inside safeApiCallForResult, inherited from SafeApiCall,
 * and returns the SyncResult it builds; no state is kept between calls.
 */
package app.sync

import app.result.SyncResult

import android.util.Base64
import api.ApiClient2
import com.cz.bible2.model.entity.BibleInfo
import com.cz.bible2.model.entity.Comment
import com.cz.bible2.model.entity.CrossReference
import com.cz.bible2.model.entity.Dictionary
import com.cz.bible2.model.entity.ModuleInfo
import com.cz.bible2.model.entity.SoundInfo
import com.cz.bible2.model.entity.Spiritual
import java.nio.charset.Charset

class RemoteContentApi : SafeApiCall() {

    suspend fun searchModules(key:String): SyncResult<List<ModuleInfo>> {
        // Encoding as UTF-8 explicitly keeps non-ASCII search text byte-identical whatever the
        // device's default charset is.
        val byteArray = key.toByteArray(Charset.forName("UTF8"))
        // NO_WRAP keeps the output on one line with no trailing newline; for example "ab" becomes
        // "YWI=".
        val encodeKey = Base64.encodeToString(byteArray, Base64.NO_WRAP)
        return safeApiCallForResult {
            ApiClient2.moduleApi.searchModules(encodeKey)
        }
    }

    /**
     * As in every getLatest method, the timestamp is forwarded unchanged.
     */
    suspend fun getLatestBibles(timestamp: Int): SyncResult<List<BibleInfo>> {
        return safeApiCallForResult {
            ApiClient2.moduleApi.getLatestBibles(timestamp)
        }
    }

    suspend fun getLatestComments(timestamp: Int): SyncResult<List<Comment>> {
        return safeApiCallForResult {
            ApiClient2.moduleApi.getLatestComments(timestamp)
        }
    }

    suspend fun getLatestDictionaries(timestamp: Int): SyncResult<List<Dictionary>> {
        return safeApiCallForResult {
            ApiClient2.moduleApi.getLatestDictionaries(timestamp)
        }
    }

    suspend fun getLatestReferences(timestamp: Int): SyncResult<List<CrossReference>> {
        return safeApiCallForResult {
            ApiClient2.moduleApi.getLatestReferences(timestamp)
        }
    }

    suspend fun getLatestSounds(timestamp: Int): SyncResult<List<SoundInfo>> {
        return safeApiCallForResult {
            ApiClient2.moduleApi.getLatestSounds(timestamp)
        }
    }

    suspend fun getLatestSpirituals(timestamp: Int): SyncResult<List<Spiritual>> {
        return safeApiCallForResult {
            ApiClient2.moduleApi.getLatestSpirituals(timestamp)
        }
    }

}
