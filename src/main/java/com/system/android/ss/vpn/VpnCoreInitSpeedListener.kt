/*
 * Set as SpeedBroadReceiver's listener: it formats raw OpenVPN traffic rates with getSpeed and
 * forwards them only while a tunnel is connected.
 */
package com.system.android.ss.vpn

class VpnCoreInitSpeedListener(private val core: VpnCore): (Long,Long)->Unit {
    override operator fun invoke(rxRate: Long, txRate: Long) {
        if (core.isConnected) {
            core.speedListener?.invoke(core.getSpeed(rxRate), core.getSpeed(txRate))
        }
    }
}
