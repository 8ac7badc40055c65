/*
 * Tests three helpers from de.blinkt.openvpn.core: Channel built from a capacity and an overflow
 * code, the default SharedPreferences file, and getUSDateTimeFormat. No channel case has a
 * receiver, so the buffer's rules alone decide which sends are kept.
 */
package de.blinkt.openvpn.core

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.channels.ConflatedChannel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    // How many of 1..count the channel takes with no receiver, then what it hands out.
    private fun sendAndReceive(capacity: Int, code: Int = 1, count: Int = 3): Pair<Int, List<Int>> {
        val channel = Channel<Int>(capacity, code)
        // trySend never waits, so a full or rendezvous channel refuses the element.
        // generateSequence stops at the first null, which comes once the channel is empty.
        return (1..count).count { channel.trySend(it).isSuccess } to generateSequence { channel.tryReceive().getOrNull() }.toList()
    }

    @Test
    fun buildsChannelsByCapacityAndOverflowCode() {
        // Capacity 0 with code 1 takes nothing. Code 2, or capacity -1, keeps only the newest
        // value, 3. Int.MAX_VALUE takes all 500. -2 with code 1 takes 64 of 65, and -2 with code 3
        // keeps only the first. Capacity 2 keeps 1 and 2 with code 1, but 2 and 3 with code 2.
        assertEquals(0 to listOf<Int>(), sendAndReceive(0))
        assertEquals(3 to listOf(3), sendAndReceive(0, 2))
        assertEquals(3 to listOf(3), sendAndReceive(-1))
        assertThrows(IllegalArgumentException::class.java) { Channel<Int>(-1, 2) }
        assertEquals(500, sendAndReceive(Int.MAX_VALUE, 3, 500).first)
        assertEquals(64, sendAndReceive(-2, 1, 65).first)
        assertEquals(3 to listOf(1), sendAndReceive(-2, 3))
        assertTrue(Channel<Int>(1, 2) is ConflatedChannel)
        assertEquals(2 to listOf(1, 2), sendAndReceive(2))
        assertEquals(3 to listOf(2, 3), sendAndReceive(2, 2))
    }

    @Test
    fun defaultSharedPreferencesUseThePackageFile() {
        val app = RuntimeEnvironment.getApplication()
        app.defaultSharedPreferences.edit().putString("k", "v").commit()
        // The default file is the package name followed by _preferences, opened in mode 0.
        assertEquals("v", app.getSharedPreferences("com.bear.nonoe.and_preferences", 0).getString("k", null))
    }

    @Test
    fun usDateTimeFormats() {
        fun pattern(date: Int, time: Int) = (getUSDateTimeFormat(date, time) as SimpleDateFormat).toPattern()
        assertEquals(listOf("EEEE, MMMM d, yyyy h:mm:ss a z", "MMMM d, yyyy h:mm:ss a z", "MMM d, yyyy h:mm:ss a", "M/d/yy h:mm a"),
            listOf(pattern(0, 1), pattern(1, 0), pattern(2, 2), pattern(3, 3)))
        Locale.setDefault(Locale.GERMANY)
        // 3,499,200,000 ms is noon UTC on 10 February 1970, so the date holds in any zone within
        // twelve hours of UTC. The month name stays in English even though the default locale is
        // German.
        assertTrue(getUSDateTimeFormat(2, 3).format(Date(3_499_200_000)).startsWith("Feb 10, 1970 "))
        assertThrows(IllegalArgumentException::class.java) { getUSDateTimeFormat(4, 3) }
        assertThrows(IllegalArgumentException::class.java) { getUSDateTimeFormat(3, 4) }
    }
}
