/*
 * Disconnects when vpnCore reports a connection, otherwise connects, and suspends until that job
 * finishes. The disconnect job is stored in vpnCore.vpnConnectJob.
 */
package com.system.android.ss.activity

import androidx.lifecycle.lifecycleScope
import com.system.android.ss.FireBaseHelper
import kotlinx.coroutines.launch

internal suspend fun MainActivity.toggleConnection() {
    if(vpnCore.isConnected){
        FireBaseHelper.logEvent("dislink", null)
        lifecycleScope.launch {
            disConnect(this@toggleConnection)
        }.also {
            vpnCore.vpnConnectJob = it
        }.join()
    }else{
        connect().join()
    }
}
