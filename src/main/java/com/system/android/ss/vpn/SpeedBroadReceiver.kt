/*
 * Turns OpenVPN traffic broadcasts into calls on a static listener. The "in" and "out" long
 * extras, or 0 when either is missing, go unchanged to speedListener, which VpnCore.bindServices
 * sets. Other actions are ignored.
 */
package com.system.android.ss.vpn

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SpeedBroadReceiver : BroadcastReceiver() {

    companion object {
        var speedListener: ((Long, Long)->Unit)? = null
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "de.blinkt.openvpn.VPN_TRAFFIC" -> {
                val ips = intent?.getLongExtra("in", 0L) ?: 0L
                val ops = intent?.getLongExtra("out", 0L) ?: 0L
                speedListener?.invoke(ips, ops)
            }
        }
    }
}
