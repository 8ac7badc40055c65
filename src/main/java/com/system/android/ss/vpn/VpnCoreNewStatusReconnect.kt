/*
 * Stall watcher for one OpenVPN attempt. It sleeps until vpnConnectTime has passed since
 * startConnectTimes. Then, if no tunnel is connected and the job was not cancelled, it sets
 * isOpenReconnecting and disconnects OpenVPN.
 */
package com.system.android.ss.vpn

import com.system.android.ss.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 新状态重连
 */

suspend fun CoroutineScope.reconnectOpenVpnIfStalled(core: VpnCore) {
    // Remaining wait: with OpenVPN and 2000 ms already passed, 60000 - 2000 = 58000 ms. A value of
    // zero or less skips the delay, and the check runs at once.
    val gapTime = core.vpnConnectTime - (System.currentTimeMillis() - core.startConnectTimes)
    log("ping", "延迟$gapTime")
    if (core.vpnConnectTime - (System.currentTimeMillis() - core.startConnectTimes) > 0) {
        delay(core.vpnConnectTime - (System.currentTimeMillis() - core.startConnectTimes))
    }
    // If the job was cancelled while no delay was taken, isActive stops it from disconnecting.
    if (!core.isConnected && isActive) {
        core.isOpenReconnecting = true
        core.disconnectOpenVpn()
    }
}
