/*
 * Checks how DataManagers.setList turns the remote ad config into per-country limits and ad lists.
 * It also checks how AdPositionControl flags are parsed and how the counters kept by AdStore feed
 * isLimit. The shared ads JSON has a Default section and a Russia section, and GetCountry.country
 * picks between them. state flattens both limits and the inter and native lists into one string.
 */
package com.system.android.ss.ad

import android.util.Base64
import com.system.android.ss.ad.bean.ResultAd
import com.system.android.ss.bean.AdItem
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.system.android.ss.appStore
import com.system.android.ss.http.GetCountry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataManagersTest {
    /**
     * The limits are strings, the Inter list holds a bare 7, and loading has null as its second
     * flag; the asserts below show how each is read.
     */
    private val ads = """{"positionControl":{"loading":[false,null],"connect":[true,false],"disconnect":[false,true],
        "home":[true,true],"result":[true,true],"back":[true,true]},
        "Default":{"show":"3","click":"2","Inter":[{"id":"b","priority":2},{"id":"a","priority":1,"plat":"bigo"},7],"Native":[]},
        "Russia":{"show":"9","click":"8","Inter":[{"id":"r","priority":1}],"Native":[{"id":"n","priority":1}]}}"""

    private fun state() = "${DataManagers.showTimes}/${DataManagers.clickTimes} " +
        "${inter.list.map { it.id + ":" + it.plat }} ${native.list.map { it.id }}"

    @Test
    fun listsByCountryAndLimits() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("remote_ads_v2" to Base64.encodeToString(ads.toByteArray(), 0)))
        GetCountry.country = "US"
        DataManagers.setList()
        // US uses Default. The bare 7 is dropped, and items are sorted by priority, so a comes
        // before b. A missing plat becomes admob, and Native stays empty.
        assertEquals("3/2 [a:bigo, b:admob] []", state())
        // Each pair reads as googleShow, userShow, and the null in loading becomes false.
        assertEquals(listOf(false, true, true, false, false, true),
            listOf(AdPositionControl.loading, AdPositionControl.connect, AdPositionControl.disconnect).flatMap { listOf(it.googleShow, it.userShow) })

        GetCountry.country = "RU"
        // RU selects the Russia section, with its own limits and lists.
        DataManagers.setList()
        assertEquals("9/8 [r:admob] [n]", state())

        // limits 9 shows / 8 clicks, counted by AdStore
        val ad = ResultAd(AdItem("r", 1), inter)
        // 8 shows and 7 clicks stay under the limits of 9 and 8.
        repeat(8) { AdStore.upShow(ad, inter) }
        repeat(7) { AdStore.upClick(ad, inter) }
        assertFalse(isLimit(inter))
        // The eighth click reaches the click limit.
        AdStore.upClick(ad, inter)
        assertTrue(isLimit(inter))
        // Raising clickTimes lifts the click limit.
        DataManagers.clickTimes = 100
        assertFalse(isLimit(inter))
        // The ninth show reaches the show limit.
        AdStore.upShow(ad, inter)
        assertTrue(isLimit(inter))
    }

    @Test
    fun reviewOrNormalUser() {
        // With googleShow on and userShow off, the result shows which kind of user each referrer
        // is taken for.
        AdPositionControl.connect.googleShow = true
        AdPositionControl.connect.userShow = false
        val shows = listOf(null, "", "utm_source=google-play&utm_medium=organic", "utm_source=ads&utm_campaign=x").map {
            if (it != null) appStore.encode("install_referrer", it)
            AdPositionControl.connect.canShowAd("Inter")
        }
        // No referrer, an empty one and an organic Play referrer all get the ad. A referrer from
        // another source is treated as a user and gets none.
        assertEquals(listOf(true, true, true, false), shows)
    }
}
