// Stand-in for the Shadowsocks core (com.github.shadowsocks.bg): plays the service's state changes and traffic reports without running a proxy.
package com.github.shadowsocks.bg

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.github.shadowsocks.Core
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.preference.DataStore
import java.util.concurrent.CopyOnWriteArrayList

/**
 * start() with DataStore.profileId naming a saved profile reports Connecting, then Connected, each
 * posted on the main looper; without one it reports Stopped with a message. While Connected,
 * trafficUpdated is reported about once a second from the device's total byte counters. stop(),
 * or the broadcast [ACTION_CLOSE] to Core.app's package, reports Stopping, then Stopped. reload()
 * while connecting or connected reports Stopping, then connects the profile DataStore.profileId
 * names now, with no Stopped in between; otherwise it starts as start() does.
 */
object ProxyStandIn {
    const val ACTION_CLOSE = "com.github.shadowsocks.CLOSE"
    private const val TRAFFIC_INTERVAL_MS = 1000L

    private val handler = Handler(Looper.getMainLooper())
    private val callbacks = CopyOnWriteArrayList<ShadowsocksConnection.Callback>()

    @Volatile
    var state = BaseService.State.Idle
        private set
    private var profileId = 0L
    private var profileName: String? = null
    private var receiverContext: Context? = null

    private var lastRx = 0L
    private var lastTx = 0L
    private var lastTime = 0L
    private var rxTotal = 0L
    private var txTotal = 0L

    val handle = object : IShadowsocksService {
        override val state: Int get() = ProxyStandIn.state.ordinal
    }

    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            stop()
        }
    }

    private val trafficTick = object : Runnable {
        override fun run() {
            if (state != BaseService.State.Connected) return
            reportTraffic()
            handler.postDelayed(this, TRAFFIC_INTERVAL_MS)
        }
    }

    fun register(callback: ShadowsocksConnection.Callback) {
        callbacks.addIfAbsent(callback)
    }

    fun unregister(callback: ShadowsocksConnection.Callback) {
        callbacks.remove(callback)
    }

    /** Ignored while connecting or connected. */
    fun start() {
        handler.post(::begin)
    }

    /** Ignored unless connecting or connected. */
    fun stop() {
        handler.post(::end)
    }

    fun reload() {
        handler.post {
            if (state == BaseService.State.Connecting || state == BaseService.State.Connected) {
                handler.removeCallbacks(trafficTick)
                changeState(BaseService.State.Stopping, profileName)
            }
            begin()
        }
    }

    private fun begin() {
        if (state == BaseService.State.Connecting || state == BaseService.State.Connected) return
        val profile = PrivateDatabase.profileDao.getById(DataStore.profileId)
        if (profile == null) {
            changeState(BaseService.State.Stopped, null, "No profile is selected")
            return
        }
        profileId = profile.id
        profileName = profile.name
        registerCloseReceiver()
        changeState(BaseService.State.Connecting, profileName)
        handler.post(::connected)
    }

    private fun connected() {
        if (state != BaseService.State.Connecting) return
        changeState(BaseService.State.Connected, profileName)
        resetTraffic()
        handler.postDelayed(trafficTick, TRAFFIC_INTERVAL_MS)
    }

    private fun end() {
        if (state != BaseService.State.Connecting && state != BaseService.State.Connected) return
        handler.removeCallbacks(trafficTick)
        unregisterCloseReceiver()
        changeState(BaseService.State.Stopping, profileName)
        handler.post(::stopped)
    }

    private fun stopped() {
        if (state != BaseService.State.Stopping) return
        changeState(BaseService.State.Stopped, profileName)
    }

    private fun changeState(newState: BaseService.State, name: String?, msg: String? = null) {
        state = newState
        for (callback in callbacks) {
            callback.stateChanged(newState, name, msg)
        }
    }

    private fun registerCloseReceiver() {
        if (receiverContext != null) return
        val context = Core.app
        val filter = IntentFilter(ACTION_CLOSE)
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(closeReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(closeReceiver, filter)
        }
        receiverContext = context
    }

    private fun unregisterCloseReceiver() {
        val context = receiverContext ?: return
        receiverContext = null
        runCatching { context.unregisterReceiver(closeReceiver) }
    }

    private fun resetTraffic() {
        lastRx = deviceRxBytes()
        lastTx = deviceTxBytes()
        lastTime = SystemClock.elapsedRealtime()
        rxTotal = 0L
        txTotal = 0L
    }

    private fun reportTraffic() {
        // Reads the byte counters of the whole device, so these rates and totals include every
        // app's traffic. The Shadowsocks service counts only the traffic that passes through its
        // own proxy.
        val rx = deviceRxBytes()
        val tx = deviceTxBytes()
        val now = SystemClock.elapsedRealtime()
        val elapsed = (now - lastTime).coerceAtLeast(1L)
        val rxDelta = (rx - lastRx).coerceAtLeast(0L)
        val txDelta = (tx - lastTx).coerceAtLeast(0L)
        lastRx = rx
        lastTx = tx
        lastTime = now
        rxTotal += rxDelta
        txTotal += txDelta
        val stats = TrafficStats(
            txRate = txDelta * 1000 / elapsed,
            rxRate = rxDelta * 1000 / elapsed,
            txTotal = txTotal,
            rxTotal = rxTotal,
        )
        for (callback in callbacks) {
            callback.trafficUpdated(profileId, stats)
        }
    }

    /** android.net.TrafficStats reports UNSUPPORTED (-1) where counters are missing: read as 0. */
    private fun deviceRxBytes(): Long = android.net.TrafficStats.getTotalRxBytes().coerceAtLeast(0L)

    private fun deviceTxBytes(): Long = android.net.TrafficStats.getTotalTxBytes().coerceAtLeast(0L)
}
