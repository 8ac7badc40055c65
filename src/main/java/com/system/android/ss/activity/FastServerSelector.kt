/*
 * Picks the server to connect to and stores it in vpnCore.currentConnectedServer. When
 * selectServer equals fastServer, the whole remote list is pinged; otherwise only the selected
 * server is pinged. In ShadowSocks mode the chosen server becomes a newly created Profile, and its
 * id is written to DataStore.profileId. Any exception clears currentConnectedServer.
 */
package com.system.android.ss.activity

import com.system.android.ss.FireBaseHelper
import com.system.android.ss.bean.Server
import com.system.android.ss.getTimeLevel
import com.system.android.ss.log
import com.system.android.ss.RemoteHelper
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.preference.DataStore
import com.system.android.ss.vpn.VpnCore
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun MainActivity.getFastServer(){
    runCatching {
        val newServerList = if (viewModel.vpnCore.selectServer == viewModel.vpnCore.fastServer) {
            RemoteHelper.instance.getServerList()
        } else {
            arrayListOf(viewModel.vpnCore.selectServer)
        }
        // The pings are launched as children of this block, so it returns once they all finish or
        // when vpnConnectTime cancels them.
        withTimeoutOrNull(
            vpnCore.vpnConnectTime
        ) {
            launchServerPings(newServerList)
        }
        // Picks one of the up to three fastest reachable servers at random
        vpnCore.currentConnectedServer = try {
            // A failed ping leaves a delay of 0.0 and is dropped. For example, delays 80, 30, 0,
            // 120 and 50 keep 30, 50 and 80. With no survivors, random() throws and the server
            // becomes null.
            newServerList.filter { it.delayTime > 0.0 }.run {
                sortedWith(
                    ServerDelayComparator()
                ).subList(0, if (size < 3) size else 3).random()
            }
        } catch (e: Throwable) {
            null
        }
        vpnCore.currentConnectedServer?.let {
            if (vpnCore.currentVpnMode == VpnCore.VpnModel.ShadowSocks) {
                Profile().apply {
                    name = it.name
                    host = it.ip
                    password = "YOUR_SHADOWSOCKS_PASSWORD"
                    remotePort = it.port.random()
                    method = "chacha20-ietf-poly1305"
                    ipv6 = it.isIpv6
                    bypass = RemoteHelper.instance.getIsAroundStream()
                }.also { profile ->
                    profile.id = 0L
                    profile.userOrder = PrivateDatabase.profileDao.nextOrder() ?: 0
                    profile.id = PrivateDatabase.profileDao.create(profile).also { id ->
                        DataStore.profileId = id
                    }
                }
            } else {
                FireBaseHelper.logEvent(
                    "open_time",
                    mutableMapOf("type" to getTimeLevel(startPingTimes))
                )
            }
            FireBaseHelper.logEvent("link2", null)
            log(
                "ping",
                "final choose server name:${it.name} ip:${it.ip} delayTime:${it.delayTime}"
            )
        } ?: Unit.also {
            vpnCore.currentConnectedServer = null
        }
    }.onFailure {
        vpnCore.currentConnectedServer = null
    }
}
