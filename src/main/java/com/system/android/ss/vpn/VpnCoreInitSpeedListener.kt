package com.system.android.ss.vpn

/**
 * Turns raw in/out rates into getSpeed pairs and forwards them only while the core reports
 * connected.
 */
class VpnCoreInitSpeedListener(private val core: VpnCore): (Long,Long)->Unit {
    override operator fun invoke(p0: Long, p1: Long) {
        if (core.isConnected) {
            val sped = core.getSpeed(p0) to core.getSpeed(p1)
            core.speedListener?.invoke(sped.first, sped.second)
        }
    }
}
