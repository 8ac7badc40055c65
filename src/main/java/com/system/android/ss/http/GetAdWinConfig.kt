package com.system.android.ss.http

import com.system.android.ss.activity.BEAR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Request
import org.json.JSONObject

/** The float icon's config from the backend: the page its tap opens. */
object GetAdWinConfig {
    /** The last config fetched, or null while none came. */
    var iconAd: JSONObject? = null

    suspend fun send() {
        runCatching {
            val request = Request.Builder().url("${ApiServers.baseUrl}${ApiServers.iconConfigPath}").build()
            JSONObject(join(OkHttp.getClient().newCall(request)))
        }.onSuccess {
            iconAd = it
            BEAR.loadedUrl = it.optString("url").ifEmpty { null }
        }
    }

    /** Runs the call off the main thread and gives its body; a failed call throws. */
    suspend fun join(call: Call): String = withContext(Dispatchers.IO) {
        call.execute().use { it.body?.string() ?: "" }
    }
}
