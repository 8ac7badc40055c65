/*
 * Switches home to Shadowsocks mode and follows one tunnel through connect, traffic, a server
 * switch and disconnect. Each step is checked on screen and also in VpnCore's mode and state. The
 * saved profile that DataStore.profileId names must have as its host the server in use.
 */
package com.system.android.ss.jobs

import androidx.recyclerview.widget.RecyclerView
import com.bear.nonoe.and.R
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.preference.DataStore
import com.system.android.ss.Host
import com.system.android.ss.activity.MainActivity
import com.system.android.ss.activity.ServersActivity
import com.system.android.ss.vpn.VpnCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Switch to Shadowsocks, connect through a saved profile of the picked server, switch the
 * running tunnel to another server, disconnect.
 */
@RunWith(RobolectricTestRunner::class)
class ShadowsocksTest {
    @Test
    fun connectsThroughSavedProfileThenDisconnects() {
        Host.launch()
        Host.runUntil(MainActivity::class.java)
        Host.click(R.id.ssModel)
        assertEquals(VpnCore.VpnModel.ShadowSocks, VpnCore.instance.currentVpnMode)
        Host.click(R.id.vpnButtonBgImageView)

        assertEquals("Successful Connection", Host.runUntilText(R.id.vpnStateTextView, "Successful Connection"))
        assertEquals(BaseService.State.Connected, VpnCore.instance.currentState)
        // After connecting, DataStore.profileId must name a saved profile, or the !! fails the
        // test.
        val profile = PrivateDatabase.profileDao.getById(DataStore.profileId)!!
        assertEquals(VpnCore.instance.currentConnectedServer!!.ip, profile.host)
        // Host.run gives a traffic report time to arrive before the download rate is read.
        Host.run(1500)
        // a traffic report came: "0.0 kb/s" is no rate that getSpeed gives
        assertNotEquals("0.0 kb/s", Host.text(R.id.downSpeedTextView) + " " + Host.text(R.id.downUnitView))

        Host.click(R.id.serverContainer)
        val list = Host.runUntil(ServersActivity::class.java).findViewById<RecyclerView>(R.id.recyclerView)!!
        Host.run(100)
        // Position 2 is Japan, as in ServersTest. Picking it while connected switches the running
        // tunnel, so the status returns to Successful Connection and the profile's host becomes
        // 127.0.0.2.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        Host.runUntil(MainActivity::class.java)
        assertEquals("Successful Connection", Host.runUntilText(R.id.vpnStateTextView, "Successful Connection"))
        assertEquals("Japan", Host.text(R.id.cityName))
        assertEquals("127.0.0.2", PrivateDatabase.profileDao.getById(DataStore.profileId)!!.host)

        Host.click(R.id.vpnButtonBgImageView)
        assertEquals("Start Connect", Host.runUntilText(R.id.vpnStateTextView, "Start Connect", 5000))
        assertEquals(BaseService.State.Stopped, VpnCore.instance.currentState)
    }
}
