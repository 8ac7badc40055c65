/*
 * Puts Base64-encoded server and ad settings into the Firebase Remote Config defaults before
 * launch. It then checks the ad show limit, the interstitial ids and the server list that the app
 * built from them.
 */
package com.system.android.ss.jobs

import android.util.Base64
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.system.android.ss.Host
import com.system.android.ss.RemoteHelper
import com.system.android.ss.ad.DataManagers
import com.system.android.ss.ad.inter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings that arrive with the start's fetch give the server list and refresh the ads. */
@RunWith(RobolectricTestRunner::class)
class RemoteSettingsTest {
    /**
     * NO_WRAP keeps the encoded value on one line, without the line breaks that Base64's default
     * flag inserts.
     */
    private fun base64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)

    @Test
    fun completedFetchRefreshesAdConfig() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "remote_server" to base64("""[{"name":"Canada","code":"ca","ip":"127.0.0.1","port":[443],"isIpV6":false}]"""),
            "remote_ads_v2" to base64("""{"Default":{"show":"7","click":"2","Inter":[{"id":"i","priority":1}],"Native":[]}}"""),
        ))
        Host.launch()
        assertEquals(7, DataManagers.showTimes)
        assertEquals(listOf("i"), inter.list.map { it.id })
        val server = RemoteHelper.instance.getServerList().single()
        // port is a list, so its toString gives "[443]". The show limit is sent as the string "7"
        // and comes back from DataManagers as the number 7.
        assertEquals(listOf("Canada", "127.0.0.1", "[443]"), listOf(server.name, server.ip, server.port.toString()))
    }
}
