/*
 * Waits ten seconds on an IO coroutine after each broadcast it receives, then calls
 * GetIpAddress.init(). Every broadcast starts its own delayed call, so several broadcasts close
 * together lead to several calls.
 */
package com.system.android.ss.tools

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.system.android.ss.http.GetIpAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NetworkReceiver : BroadcastReceiver() {

    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onReceive(context: Context?, intent: Intent?) {
        scope.launch {
            delay(10000L)
            GetIpAddress.init()
        }
    }
}
