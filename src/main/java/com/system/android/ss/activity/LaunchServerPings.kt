package com.system.android.ss.activity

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
        (launch(Dispatchers.IO) {
            pingServer(server)
        })
        launch {
            requestInterAd()
        }
    }
}
