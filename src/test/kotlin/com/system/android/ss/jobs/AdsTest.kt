/*
 * Runs the whole app through Host with a remote ad config holding only bigo items. It then checks
 * the native list order, the header text of the shown ad, the counters of AdStore and the logged
 * events.
 */
package com.system.android.ss.jobs

import android.util.Base64
import com.bear.nonoe.and.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.system.android.ss.Host
import com.system.android.ss.activity.MainActivity
import com.system.android.ss.ad.AdStore
import com.system.android.ss.ad.DataManagers
import com.system.android.ss.ad.native
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Bigo items from the remote ad config load, show and count shows and clicks. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Test
    fun bigoAdsFromRemoteConfigShowAndCount() {
        val ads = """{"positionControl":{"loading":[true,true],"home":[true,true]},
            "Default":{"show":"20","click":"5","Inter":[{"id":"inter-1","priority":1,"plat":"bigo"}],
            "Native":[{"id":"native-2","priority":2,"plat":"bigo"},{"id":"native-1","priority":1,"plat":"bigo"}]}}"""
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("remote_ads_v2" to Base64.encodeToString(ads.toByteArray(), Base64.NO_WRAP)))
        // setList reads the config at once, so the native list can be checked before the app
        // starts.
        DataManagers.setList()
        // Sorted by priority, native-1 comes before native-2 even though it is listed second.
        assertEquals(listOf("native-1", "native-2"), native.list.map { it.id })

        Host.launch()
        Host.runUntil(MainActivity::class.java)
        // Waits up to 5000 ms for the header view to show Sample ad.
        assertEquals("Sample ad", Host.runUntilText(R.id.headerLineView, "Sample ad", 5000))
        // AdStore has counted two shows by the time the header reads Sample ad.
        assertEquals(2, AdStore.getShowTimes())
        assertTrue(Host.events().contains("bd_success_1"))

        Host.click(R.id.callToActionView)
        // One click on the call-to-action view raises the click count to 1.
        assertEquals(1, AdStore.getClickTimes())
    }
}
