/*
 * Drives AdPosition.requestAd on the Robolectric main looper to see how it walks its item list.
 * The first test checks that a failing item gives way to the next one. It also checks that the
 * loaded ad is cached with its creation time and that the method hook runs. The second test counts
 * the load jobs when every item fails.
 */
package com.system.android.ss.ad

import android.os.Looper
import com.system.android.ss.bean.AdItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdPositionLoaderTest {
    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    fun failedItemFallsBackToNext() {
        // an empty id fails to load
        val pos = AdPosition("Inter", list = mutableListOf(AdItem("", 1, "bigo"), AdItem("ok", 2)))
        var pending = false
        pos.method = { pending = true }
        val start = System.currentTimeMillis()
        // idle runs every queued task, so both load attempts finish before the asserts.
        MainScope().launch { pos.requestAd(true) }
        looper.idle()
        val ad = pos.cacheList.single()
        assertEquals("ok", ad.adItem.id)
        assertNotNull(ad.interAd)
        // createTime must be stamped during the load, between start and now.
        assertTrue(ad.createTime in start..System.currentTimeMillis())
        // The method hook runs once an ad has been cached.
        assertTrue(pending)
    }

    @Test
    fun allFailedRetriedOnce() {
        val pos = AdPosition("Native", list = mutableListOf(AdItem("", 1)))
        pos.job = MainScope().launch { pos.requestAd(true) }
        // the retry puts its load in pos.job: two loads in all, however long it runs
        val loads = mutableSetOf<Job?>()
        // Jobs go into a set, so the same job seen on many steps counts once. Two distinct values
        // mean the first load plus exactly one retry.
        repeat(100) {
            looper.runOneTask()
            loads += pos.job
        }
        assertEquals(2, loads.size)
        // With every item failing, nothing is cached after the retry either.
        assertTrue(pos.cacheList.isEmpty())
    }
}
