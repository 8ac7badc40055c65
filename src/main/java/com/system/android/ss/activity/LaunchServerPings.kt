package com.system.android.ss.activity

import com.system.android.ss.ad.RequestManagers
import com.system.android.ss.ad.native
import com.system.android.ss.bean.Server
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Returns at once; the enclosing scope waits for every ping and ad request.
 */
internal fun CoroutineScope.launchServerPings(serverList: List<Server>) {
    launchServerAds()
    serverList.forEach { server ->
        launch(Dispatchers.IO) {
            pingServer(server)
        }
        launch {
            requestInterAd()
        }
    }
}

/**
 * Loads the native ad for the screens after a connect while the servers are pinged.
 */
internal fun CoroutineScope.launchServerAds() {
    launch {
        RequestManagers.request(native, true)?.join()
    }
}
