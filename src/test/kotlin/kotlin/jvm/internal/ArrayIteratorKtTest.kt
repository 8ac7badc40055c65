/*
 * Tests top-level ArrayIteratorKt helpers on the plain JVM: array iteration, capacity growth,
 * reads of unsigned and fixed-point numbers from a ByteBuffer, and the lookup of an effective ad
 * unit id in a JSON map.
 */
package kotlin.jvm.internal

import java.nio.ByteBuffer
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test

// Plain JVM: Robolectric loads kotlin.* outside its sandbox. android-all's org.json works here.
class ArrayIteratorKtTest {
    @Test
    fun iteratesArraysAndGrowsCapacityInThreeRanges() {
        assertEquals(listOf("a", "b"), arrayOf("a", "b").iterator().asSequence().toList())
        assertThrows(NoSuchElementException::class.java) { iterator(arrayOf<Int>()).next() }
        // The inputs cover the three ranges. 2^30 gives Int.MAX_VALUE rather than an overflowed
        // size.
        assertEquals(listOf(1, 3, 5, 17, Int.MAX_VALUE), listOf(0, 2, 3, 12, 1 shl 30).map(::growCapacity))
    }

    @Test
    fun readsUnsignedAndFixedPointValues() {
        // All reads share the buffer's position, so each expected value depends on the reads made
        // before it.
        val buffer = ByteBuffer.wrap(byteArrayOf(-1, -1, -1, -1, 1, -1, 0, 1, -128, 0, 64, 0, 0, 0, -1, -1, 0, 0,
            0, 0, 0, 1, 0, 0, 0, 2, -128, 0, 0, 0, 0, 0, 0, 0))
        assertEquals(4294967295L, buffer.readUInt32())
        assertEquals(511, buffer.readUInt16())
        assertEquals(1.5, buffer.readFixed1616(), 0.0)
        assertEquals(1.0, buffer.readFixed2130(), 0.0)
        assertEquals(-1.0, buffer.readFixed1616(), 0.0)
        assertEquals((1L shl 32) + 2, buffer.readUInt64())
        assertThrows(RuntimeException::class.java) { buffer.readUInt64() }
    }

    @Test
    fun findsTheFirstIncludedNotExcludedAdUnit() {
        val json = JSONObject("""{"k":[5,{"including":["ca-.*/1"],"excluding":["ca-x"],"effective_ad_unit_id":"e1"},
            {"including":["ca-"],"effective_ad_unit_id":"e2"}]}""")
        // The bare 5 is passed over. ca-y/1 matches the first entry. ca-x/1 is excluded there,
        // because ca-x need not cover the whole id, so it falls to the second entry. An id that
        // matches nothing, a missing key or null JSON each give an empty string.
        assertEquals("e1", findEffectiveAdUnitId(json, "ca-y/1", "k"))
        assertEquals("e2", findEffectiveAdUnitId(json, "ca-x/1", "k"))
        assertEquals("", findEffectiveAdUnitId(json, "other", "k"))
        assertEquals("", findEffectiveAdUnitId(json, "ca-", "none"))
        assertEquals("", findEffectiveAdUnitId(null, "ca-", "k"))
    }
}
