// Stand-in for the Shadowsocks core (com.github.shadowsocks.aidl): "binds" to ProxyStandIn in process and relays its reports.
package com.github.shadowsocks.aidl

import android.content.Context
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.bg.ProxyStandIn

/** The stand-in runs in process, so its "binder" never dies and onBinderDied is never called. */
class ShadowsocksConnection(val listenForDeath: Boolean = false) {

    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun trafficUpdated(profileId: Long, stats: TrafficStats) {}
        fun trafficPersisted(profileId: Long) {}
        fun onServiceConnected(service: IShadowsocksService)
        fun onServiceDisconnected() {}
        fun onBinderDied() {}
    }

    private var callback: Callback? = null

    var service: IShadowsocksService? = null
        private set

    /**
     * Registers callback for state and traffic reports, in place of one connected before, and
     * calls its onServiceConnected at once with the current state.
     */
    @Suppress("UNUSED_PARAMETER")
    fun connect(context: Context, callback: Callback) {
        this.callback?.let { ProxyStandIn.unregister(it) }
        this.callback = callback
        ProxyStandIn.register(callback)
        val handle = ProxyStandIn.handle
        service = handle
        callback.onServiceConnected(handle)
    }

    /** Stops the reports. onServiceDisconnected is not called, as in the real one. */
    @Suppress("UNUSED_PARAMETER")
    fun disconnect(context: Context) {
        callback?.let { ProxyStandIn.unregister(it) }
        callback = null
        service = null
    }
}
