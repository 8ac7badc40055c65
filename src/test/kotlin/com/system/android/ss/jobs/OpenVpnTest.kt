/*
 * Walks one OpenVPN session on the home screen: a declined VPN consent, then a granted one, the
 * connecting and connected states, a traffic broadcast shown as rates, and the disconnect.
 * Host.consent is set before each click that asks for consent, so each click gets the intended
 * answer.
 */
package com.system.android.ss.jobs

import android.app.Activity
import android.content.Intent
import com.bear.nonoe.and.R
import com.system.android.ss.Host
import com.system.android.ss.activity.MainActivity
import com.system.android.ss.vpn.VpnCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Connect in OpenVPN mode to one of the pinged servers, follow the traffic, disconnect. */
@RunWith(RobolectricTestRunner::class)
class OpenVpnTest {
    @Test
    fun connectShowsTrafficThenDisconnects() {
        Host.launch()
        Host.runUntil(MainActivity::class.java)
        // a declined VPN consent starts nothing
        Host.consent = Activity.RESULT_CANCELED
        Host.click(R.id.vpnButtonBgImageView)
        Host.run(200)
        assertEquals("Start Connect", Host.text(R.id.vpnStateTextView))
        Host.consent = Activity.RESULT_OK
        Host.click(R.id.vpnButtonBgImageView)
        Host.run(200)
        assertEquals("Connecting...", Host.text(R.id.vpnStateTextView))

        assertEquals("Successful Connection", Host.runUntilText(R.id.vpnStateTextView, "Successful Connection"))
        assertEquals(VpnCore.OpenVpnState.CONNECTED, VpnCore.instance.openVpnState)
        // The test does not fix which pinged server gets picked, so either loopback address is
        // accepted.
        assertTrue(VpnCore.instance.currentConnectedServer!!.ip in listOf("127.0.0.1", "127.0.0.2"))

        // setPackage makes the broadcast explicit to the app. With in=1500 and out=2,500,000 the
        // views read 1.5 kb/s down and 2.5 Mb/s up, the same scaling that VpnCoreTest checks for
        // getSpeed.
        Host.app.sendBroadcast(Intent("de.blinkt.openvpn.VPN_TRAFFIC").setPackage(Host.app.packageName).putExtra("in", 1500L).putExtra("out", 2_500_000L))
        Host.run(100)
        assertEquals("1.5 kb/s 2.5 Mb/s", listOf(R.id.downSpeedTextView, R.id.downUnitView, R.id.uploadSpeedTextView, R.id.upUnitView).joinToString(" ") { Host.text(it) })

        Host.click(R.id.vpnButtonBgImageView)
        assertEquals("Start Connect", Host.runUntilText(R.id.vpnStateTextView, "Start Connect", 5000))
        assertEquals(VpnCore.OpenVpnState.STOPPED, VpnCore.instance.openVpnState)
        assertTrue("dislink" in Host.events())
    }
}
