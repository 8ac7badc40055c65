/*
 * Checks ping parsing, age buckets and country icons.
 */
package com.system.android.ss

import com.bear.nonoe.and.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ExtenKtTest {
    private fun ago(ms: Long) = System.currentTimeMillis() - ms

    @Test
    fun pingAverage() {
        val ping = "3 packets transmitted, 3 received, 0% packet loss\nrtt min/avg/max/mdev = 10.1/12.456/15.7/2.0 ms"
        // The avg field of the rtt line is returned; output with no rtt line gives 0.0, and an
        // unparsable rtt line gives null.
        assertEquals(12.456, getAvgTime(ping)!!, 0.0)
        assertEquals(0.0, getAvgTime("Request timeout for icmp_seq 0")!!, 0.0)
        assertNull(getAvgTime("rtt min/avg/max/mdev = lost"))
    }

    @Test
    fun timeBuckets() {
        val levels = listOf(30L, 120, 240, 420, 900, 1500).map { getLevel(ago(it * 1000)) }
        // Ages of 30 s, 2, 4, 7, 15 and 25 minutes each fall in a later bucket.
        assertEquals(listOf("one", "tow", "th", "five", "ten", "gg"), levels)
        // A stamp two minutes in the future also lands in gg.
        assertEquals("gg", getLevel(ago(-120_000)))
        // a time stamped just now (up to a second of run time)
        assertEquals("0", getTimeLevel(ago(-999)))
        assertEquals("2", getTimeLevel(ago(12_500)))
        assertEquals("over", getTimeLevel(ago(30_000)))
    }

    @Test
    fun icons() {
        assertEquals(R.mipmap.us, "us".getIcon())
        // An unknown country code falls back to the unknown icon.
        assertEquals(R.mipmap.unknown, "zz".getIcon())
    }
}
