/*
 * Checks how RemoteHelper reads Firebase Remote Config values: the server list, the around-stream
 * country switch, the install flag and the ad config. set replaces all defaults at once, so a call
 * with no pairs leaves only the built-in values. servers flattens each Server into one string that
 * the asserts can compare.
 */
package com.system.android.ss

import android.util.Base64
import com.bear.nonoe.and.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.system.android.ss.http.GetCountry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteHelperTest {
    private val helper = RemoteHelper.instance
    private fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.NO_WRAP)
    private fun set(vararg p: Pair<String, Any>) = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(*p))
    private fun servers() = helper.getServerList().map { "${it.name} ${it.ip} ${it.port} ${it.isIpv6} ${it.icon}" }

    @Test
    fun serverList() {
        set()
        // With no remote value the two built-in servers come back, and New Zealand is expected
        // with R.mipmap.unknown rather than a flag of its own.
        assertEquals(listOf("United States 38.91.106.162 [7153, 7154, 7155, 7156] false ${R.mipmap.us}",
            "New Zealand 185.99.132.101 [7153, 7154, 7155, 7156] false ${R.mipmap.unknown}"), servers())
        set("remote_server" to b64("""[{"name":"A","code":"jp","ip":" 1.2.3.4 ","port":[],"isIpV6":"false"}, 5,
            {"name":"B","code":"sg","ip":"5.6.7.8"}, {"name":"C","code":"us","ip":"9.9.9.9","port":["80"]},
            {"name":"D","code":"us","ip":"9.9.9.8","port":[80]}]"""))
        // Only A and B survive. The bare number 5 is skipped, and C and D are dropped; both have
        // code us and a port list that is not empty. The ip is trimmed, an empty or missing port
        // list becomes [7156], a missing isIpV6 reads as true and the string "false" reads as
        // false.
        assertEquals(listOf("A 1.2.3.4 [7156] false ${R.mipmap.jp}", "B 5.6.7.8 [7156] true ${R.mipmap.sg}"), servers())
        set("remote_server" to "not base64!")
        // Text that is not Base64 gives an empty list rather than an exception.
        assertEquals(emptyList<String>(), servers())
    }

    @Test
    fun settings() {
        set()
        assertFalse(helper.getIsAroundStream())
        assertTrue(helper.isOnlyInstall())
        // The built-in ad config is JSON text holding a positionControl key.
        assertTrue(helper.getAdsV2().contains("\"positionControl\""))
        // The country is upper-case XX while the config key below is lower-case xx, and the match
        // still succeeds, so case is ignored there.
        GetCountry.country = "XX"
        set("isAroundStream" to b64("""{"xx":1}"""), "isInstall" to " true ", "remote_ads_v2" to "not base64!")
        assertTrue(helper.getIsAroundStream())
        // " true " with surrounding spaces counts as true.
        assertTrue(helper.isOnlyInstall())
        // Bad Base64 in remote_ads_v2 makes getAdsV2 throw IllegalArgumentException, unlike the
        // server list, which returns empty.
        assertEquals(IllegalArgumentException::class, runCatching { helper.getAdsV2() }.exceptionOrNull()!!::class)
        set("isAroundStream" to b64("""{"zz":1}"""), "isInstall" to "TRUE")
        assertFalse(helper.getIsAroundStream())
        // "TRUE" counts as false while " true " counted as true, so case matters for this flag.
        assertFalse(helper.isOnlyInstall())
    }
}
