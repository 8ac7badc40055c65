/*
 * Tests VpnCore against FakeOpenVpn: the speed formatting, the inline config passed to startVPN,
 * and the teardown of an attempt that never reaches CONNECTED. The fake is handed to the core
 * through its private openConnection, so the core calls it as its bound service and the test reads
 * what it received.
 */
package com.system.android.ss.vpn

import android.content.ServiceConnection
import android.os.Looper
import de.blinkt.openvpn.api.IOpenVPNAPIService
import de.blinkt.openvpn.api.IOpenVPNStatusCallback
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VpnCoreTest {
    /** The bound OpenVPN service, recording what the core asks of it. */
    private class FakeOpenVpn : IOpenVPNAPIService.Stub() {
        val configs = mutableListOf<String>()
        var disconnects = 0
        override fun startVPN(inlineConfig: String) { configs += inlineConfig }
        override fun disconnect() { disconnects++ }
        override fun registerStatusCallback(cb: IOpenVPNStatusCallback?) {}
        override fun unregisterStatusCallback(cb: IOpenVPNStatusCallback?) {}
    }

    /**
     * Reads the private openConnection by reflection and calls its onServiceConnected with the
     * fake as the binder and null as the component name. The fake is returned so the test can read
     * its records.
     */
    private fun bound(core: VpnCore) = FakeOpenVpn().also {
        val field = VpnCore::class.java.getDeclaredField("openConnection").apply { isAccessible = true }
        (field.get(core) as ServiceConnection).onServiceConnected(null, it)
    }

    @Test
    fun speedRanges() {
        val core = VpnCore()
        // Each unit is 1000 of the one below: 999 stays in b/s, 2500 gives 2.5 kb/s and 2,500,000
        // gives 2.5 Mb/s. A negative value and 1,000,000,000 both give 0.0 b/s.
        assertEquals(listOf("999.0 b/s", "2.5 kb/s", "2.5 Mb/s", "0.0 b/s", "0.0 b/s"),
            listOf(999L, 2500, 2_500_000, -1, 1_000_000_000).map { core.getSpeed(it).toList().joinToString(" ") })
    }

    @Test
    fun configFilledAndStarted() {
        assertEquals(IllegalStateException::class, runCatching { VpnCore().connectOpenVpn("10.0.0.7") }.exceptionOrNull()!!::class)
        val core = VpnCore()
        val vpn = bound(core)
        // The proto line differs between calls, so twenty calls must show tcp and udp and nothing
        // else. Every config also sets the remote's port to 1194.
        val seen = (1..20).map {
            core.connectOpenVpn("10.0.0.7")
            val lines = vpn.configs.last().lines()
            assertTrue("remote 10.0.0.7 1194" in lines)
            assertFalse(vpn.configs.last().contains("203.0.113.54"))
            lines.single { it.startsWith("proto ") }
        }
        assertEquals(setOf("proto tcp", "proto udp"), seen.toSet())
    }

    @Test
    fun stalledAttemptTornDown() {
        val stalled = VpnCore()
        val connected = VpnCore().apply { openVpnState = VpnCore.OpenVpnState.CONNECTED }
        val services = listOf(stalled, connected).map { core ->
            core.startConnectTimes = System.currentTimeMillis()
            MainScope().launch { reconnectOpenVpnIfStalled(core) }
            bound(core)
        }
        val looper = shadowOf(Looper.getMainLooper())
        // Both cores run on the main looper. After 59 s neither has reconnected. After 61 s only
        // the one still not CONNECTED has, and its fake got exactly one disconnect.
        looper.idleFor(Duration.ofSeconds(59))
        assertFalse(stalled.isOpenReconnecting)
        looper.idleFor(Duration.ofSeconds(2))
        assertTrue(stalled.isOpenReconnecting)
        assertFalse(connected.isOpenReconnecting)
        assertEquals(listOf(1, 0), services.map { it.disconnects })
    }
}
