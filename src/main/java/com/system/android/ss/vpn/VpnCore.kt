/*
 * Coordinates two tunnel backends behind one shared instance: OpenVPN, reached through a bound
 * AIDL service that reports status strings on a binder callback, and Shadowsocks, reached through
 * ShadowsocksConnection callbacks. Both report to stateListener as BaseService.State and to
 * speedListener as formatted rates, so listeners see one state model whatever currentVpnMode is.
 * Until bindServices has bound the OpenVPN service, openVpnService is null and startOpenVpn
 * reports false. currentConnectedServer must be set before either start path, and startOpenVpn
 * launches a watcher that disconnects OpenVPN if no connection arrives within vpnConnectTime.
 */
package com.system.android.ss.vpn

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.bear.nonoe.and.R
import com.github.shadowsocks.Core
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.bg.BaseService
import com.google.gson.Gson
import com.system.android.ss.app.BearApplication
import com.system.android.ss.bean.Server
import com.system.android.ss.log
import com.system.android.ss.showToast
import com.system.android.ss.vpnStore
import de.blinkt.openvpn.api.ExternalOpenVPNService
import de.blinkt.openvpn.api.IOpenVPNAPIService
import de.blinkt.openvpn.api.IOpenVPNStatusCallback
import java.text.DecimalFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okio.buffer
import okio.source

class VpnCore : ShadowsocksConnection.Callback {

    companion object {
        val instance = VpnCore()
    }

    var stateListener: ((BaseService.State) -> Unit)? = null
    var speedListener: ((Pair<String, String>, Pair<String, String>) -> Unit)? = null

    var isOpenReconnecting: Boolean = false

    var currentVpnMode = VpnModel.OpenVPN
    var currentState: BaseService.State = BaseService.State.Idle

    var currentConnectedServer: Server? = null
    var selectedServerPosition = 0
    /**
     * Stored as JSON under "rocket_selectServer". The getter decodes a new Server on every read
     * and falls back to fastServer when nothing is stored. There is no backing field, so a value
     * that is set can only be read back through the store.
     */
    var selectServer: Server
        set(value) {
            vpnStore.encode("rocket_selectServer", Gson().toJson(value))
        }
        get() {
            val gsServerString = vpnStore.decodeString("rocket_selectServer", "")
            if (gsServerString.isNullOrEmpty()) return fastServer
            return Gson().fromJson(gsServerString, Server::class.java)
        }

    var startConnectTimes: Long = 0
    var openConnectJob: Job? = null
    var vpnConnectJob: Job? = null
    val connection = ShadowsocksConnection(true)
    var openVpnState = OpenVpnState.STOPPED

    private var openVpnService: IOpenVPNAPIService? = null

    private fun formatNumber(number: Float): String {
        return DecimalFormat("0.0").format(number)
    }

    /**
     * Scales a rate by powers of 1000 and keeps one decimal. For example, 1500 gives ("1.5",
     * "kb/s") and 2500000 gives ("2.5", "Mb/s"). Negative values, and any value from 1000000000
     * up, fall through to ("0.0", "b/s"). DecimalFormat uses the default locale's decimal
     * separator.
     */
    fun getSpeed(rxRate: Long): Pair<String, String> {
        return when {
            rxRate in (0..999) -> Pair(formatNumber(rxRate.toFloat()), "b/s")
            rxRate in (1000..999999) -> Pair(formatNumber(rxRate.toFloat() / 1000), "kb/s")
            rxRate in (1000000..999999999) -> Pair(formatNumber(rxRate.toFloat() / 1000000), "Mb/s")
            else -> Pair("0.0", "b/s")
        }
    }

    val fastServer = Server(
        "Smart Server",
        "",
        0.0,
        R.mipmap.fast,
        java.util.ArrayList(),
        false
    )

    /**
     * newStatus runs on a binder thread, so its work is posted to the main looper before it
     * touches shared state or listeners.
     */
    private val openVpnStateCallBack = object : IOpenVPNStatusCallback.Stub() {
        override fun newStatus(uuid: String?, state: String, message: String?, level: String?) {
            handler.post {
                // The status string must match an enum name exactly; any other status is treated
                // as STOPPED.
                openVpnState = OpenVpnState.values().firstOrNull {
                    it.name == state
                } ?: OpenVpnState.STOPPED
                // Reaching CONNECTED cancels the stall watcher that startOpenVpn launched, so the
                // watcher cannot disconnect a working tunnel.
                if (openVpnState == OpenVpnState.CONNECTED) openConnectJob?.cancel()
                stateListener?.invoke(
                    when (openVpnState) {
                        OpenVpnState.CONNECTING -> BaseService.State.Connecting
                        OpenVpnState.CONNECTED -> BaseService.State.Connected
                        OpenVpnState.DISCONNECTING -> BaseService.State.Stopping
                        OpenVpnState.STOPPED -> BaseService.State.Stopped
                    }
                )
            }
        }
    }

    private val openConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            openVpnService = null
        }

        // Failures while wrapping the binder or registering the status callback are swallowed.
        // openVpnService then stays null, or it stays set but gets no status updates.
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            runCatching {
                openVpnService = IOpenVPNAPIService.Stub.asInterface(service)
                openVpnService?.registerStatusCallback(openVpnStateCallBack)
            }
        }
    }

    /**
     * Builds the OpenVPN config line by line from the bear.ovpn asset, puts in the server address
     * and the transport, and hands the result to the bound service. If the service is not bound,
     * it shows a toast and throws IllegalStateException, which startOpenVpn turns into a false
     * result.
     */
    fun connectOpenVpn(ipAddress: String) {
        val iStream = BearApplication.getInstance().assets.open("bear.ovpn")
        val source = iStream.source().buffer()

        // 随机选择tcp或udp
        val pMode = listOf("tcp", "udp").random()

        var str: String
        val stringBuilder = StringBuilder()
        while (true) {
            val readUtf8Line = source.readUtf8Line()
            // readUtf8Line returns null at the end of input. str then becomes the whole rebuilt
            // config, which is what startVPN receives.
            if (readUtf8Line == null) {
                str = stringBuilder.toString()
                break
            } else {
                str = readUtf8Line
                // Each occurrence of this fixed address is replaced with the chosen server's ip.
                if (str.contains("203.0.113.54", true)) {
                    str = str.replace("203.0.113.54", ipAddress)
                }
                if (str.contains("{bearVpnModel}", true)) {
                    str = str.replace("{bearVpnModel}", pMode)
                }
                stringBuilder.append(str).append("\n")
            }
        }
        log("ping",  "当前是" + pMode + "模式")

        source.close()

        openVpnService?.run {
            startVPN(str)
        } ?: run {
            showToast("Try it again.")
            throw IllegalStateException()
        }
    }

    /**
     * Starts OpenVPN towards the server getFastServer picked and watches for a stall; the callback
     * gets false when no server was picked or the tunnel could not be started.
     */
    fun startOpenVpn(callback: (Boolean) -> Unit) {
        val server = currentConnectedServer ?: return callback(false)
        // The start time is recorded first, so reconnectOpenVpnIfStalled measures its timeout from
        // this attempt.
        startConnectTimes = System.currentTimeMillis()
        try {
            connectOpenVpn(server.ip)
        } catch (e: IllegalStateException) {
            return callback(false)
        }
        // Cancels any watcher left from an earlier attempt, so only one can disconnect the tunnel.
        // callback(true) means the start was handed to the service, not that the tunnel is up.
        openConnectJob?.cancel()
        openConnectJob = MainScope().launch { reconnectOpenVpnIfStalled(this@VpnCore) }
        callback(true)
    }

    /**
     * Starts Shadowsocks with the profile getFastServer saved, or switches a running tunnel to it;
     * without a picked server the attempt ends as Stopped.
     */
    fun start() {
        if (currentConnectedServer == null) {
            stateChanged(BaseService.State.Stopped, null, null)
        } else if (isConnected) {
            Core.reloadService()
        } else {
            Core.startService()
        }
    }

    fun stop() = stopServers()

    /** Closes a running tunnel before the mode changes. */
    fun close() {
        if (isConnected) stopServers()
    }

    /** Binds OpenVPN's API service and the Shadowsocks service, and takes the traffic broadcasts. */
    fun bindServices(context: Context) {
        SpeedBroadReceiver.speedListener = VpnCoreInitSpeedListener(this)
        context.bindService(Intent(context, ExternalOpenVPNService::class.java), openConnection, Context.BIND_AUTO_CREATE)
        connection.connect(context, this)
    }

    fun disconnectOpenVpn() {
        openVpnService?.disconnect()
    }

    private val handler = Handler(Looper.getMainLooper())

    override fun onServiceDisconnected() {

    }

    /**
     * Picks the backend by currentVpnMode. Shadowsocks is closed by a broadcast limited to this
     * app's package.
     */
    fun stopServers() {
        if (currentVpnMode == VpnModel.OpenVPN) {
            disconnectOpenVpn()
        } else {
            Core.app.sendBroadcast(Intent("com.github.shadowsocks.CLOSE").setPackage(Core.app.packageName))
        }
    }

    override fun trafficUpdated(profileId: Long, stats: TrafficStats) {
        // Shadowsocks rate reports are dropped while no tunnel is connected.
        if (isConnected) {
            speedListener?.invoke(getSpeed(stats.rxRate), getSpeed(stats.txRate))
        }
    }

    /**
     * Time allowed for a connection before the stall watcher acts: 60000 ms for OpenVPN and 15100
     * ms for Shadowsocks.
     */
    val vpnConnectTime: Long
        get() {
            return if (currentVpnMode == VpnModel.OpenVPN) {
                60 * 1000
            } else {
                15 * 1000 + 100
            }
        }

    /**
     * True when either backend reports that it is connected.
     */
    val isConnected: Boolean
        get() {
            return currentState == BaseService.State.Connected || openVpnState == OpenVpnState.CONNECTED
        }

    override fun trafficPersisted(profileId: Long) {}

    /**
     * Drops the Shadowsocks connection and binds it again through the application context, so
     * callbacks resume after the service's binder dies.
     */
    override fun onBinderDied() {
        connection.disconnect(BearApplication.getInstance())
        connection.connect(BearApplication.getInstance(),this)
    }

    override fun onServiceConnected(service: IShadowsocksService) {
        // service.state is an ordinal into BaseService.State. An out-of-range value or a failing
        // call leaves the state at Idle.
        currentState = try {
            BaseService.State.values()[service.state]
        } catch (_: Throwable) {
            BaseService.State.Idle
        }
        stateListener?.invoke(currentState)
    }

    override fun stateChanged(state: BaseService.State, profileName: String?, msg: String?) {
        this.currentState = state
        stateListener?.invoke(state)
        // A non-null msg from the service is shown to the user as a toast.
        msg?.let {
            showToast(it)
        }
    }

    enum class OpenVpnState {
        STOPPED, CONNECTING, CONNECTED, DISCONNECTING
    }

    enum class VpnModel {
        ShadowSocks, OpenVPN
    }
}
