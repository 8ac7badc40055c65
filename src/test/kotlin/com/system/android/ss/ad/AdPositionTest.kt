/*
 * Tests the cache rules and the show path of AdPosition with a real AppCompatActivity from
 * Robolectric. ad builds a ResultAd of the given priority, aged a given number of minutes. idle
 * advances the main looper 300 ms so a delayed show gets its chance to run.
 */
package com.system.android.ss.ad

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.system.android.ss.ad.bean.ResultAd
import com.system.android.ss.bean.AdItem
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdPositionTest {
    private val pos = AdPosition("Inter")
    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private fun ad(priority: Int, ageMinutes: Long) =
        ResultAd(AdItem("id$priority", priority), pos).apply { createTime = System.currentTimeMillis() - ageMinutes * 60_000 }
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    @Test
    fun freshAdOfLowestPriorityIsShown() {
        val stale = ad(1, 51)
        val second = ad(2, 49)
        val third = ad(3, 0)
        pos.cacheList = mutableListOf(stale)
        // A 51-minute-old ad alone makes the position count as empty, so an ad that old is treated
        // as expired.
        assertTrue(pos.isEmpty())
        pos.cacheList = mutableListOf(third, stale, second)
        assertFalse(pos.isEmpty())
        pos.show(screen.get(), AdPositionControl.result)
        idle()
        // The shown ad is second. stale has the lowest priority number but is too old, and 2 beats
        // 3, so second is removed and the other two keep their order.
        assertEquals(listOf(third, stale), pos.cacheList)
    }

    @Test
    fun showSkipped() {
        val fresh = ad(1, 0)
        pos.cacheList = mutableListOf(fresh)
        var closed = 0
        // With googleShow off, the back position skips the show and runs closeAction at once.
        AdPositionControl.back.googleShow = false
        pos.show(screen.get(), AdPositionControl.back, closeAction = { closed++ })
        assertEquals(1, closed)
        // paused before the show delay ends
        pos.show(screen.get(), AdPositionControl.result, closeAction = { closed++ })
        // Pausing before the looper moves means the show never happens: closeAction does not run
        // and the ad stays cached.
        screen.pause()
        idle()
        assertEquals(1, closed)
        assertEquals(listOf(fresh), pos.cacheList)
    }
}
