/*
 * Follows the start from the splash screen to home. After launch the progress has begun and three
 * interstitials are listed. Once home is open, the splash is destroyed, the start events are
 * logged and one ad show is counted.
 */
package com.system.android.ss.jobs

import android.widget.ProgressBar
import com.bear.nonoe.and.R
import com.system.android.ss.Host
import com.system.android.ss.activity.MainActivity
import com.system.android.ss.activity.SplashActivity
import com.system.android.ss.ad.AdStore
import com.system.android.ss.ad.inter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The splash runs its progress, shows the loading interstitial, then opens home and closes. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun splashShowsLoadingAdThenOpensHome() {
        // Host.launch(1000) returns the top activity, which at that point must still be the
        // splash, or the cast fails.
        val splash = Host.launch(1000) as SplashActivity
        assertTrue(splash.findViewById<ProgressBar>(R.id.progressBar)!!.progress > 0)
        assertEquals(3, inter.list.size)

        Host.runUntil(MainActivity::class.java)
        assertTrue(splash.isDestroyed)
        val events = Host.events()
        assertTrue(events.containsAll(listOf("firstApp", "bd_enter_1", "bd_start_1", "bd_success_1")))
        assertEquals(1, AdStore.getShowTimes())
    }
}
