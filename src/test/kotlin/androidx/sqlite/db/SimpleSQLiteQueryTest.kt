/*
 * Robolectric tests of SQL argument binding, Reed-Solomon encoding, and ad callback forwarding,
 * caching and handler delivery. Each test builds its subject through one of SimpleSQLiteQuery's
 * constructors and checks what reaches recorders, caches or the main looper.
 */
package androidx.sqlite.db

import android.os.Handler
import android.os.Looper.getMainLooper
import android.os.RemoteException
import androidx.constraintlayout.core.Cache
import com.google.android.gms.ads.AdError
import com.google.android.gms.internal.ads.*
import com.google.android.gms.internal.measurement.zzap
import com.google.zxing.common.reedsolomon.GenericGF
import java.lang.reflect.Proxy
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SimpleSQLiteQueryTest {
    private val iae = IllegalArgumentException::class.java

    @Test
    fun bindsEachTypeUntilAnUnsupportedOne() {
        val bound = mutableListOf<Any?>()
        // Keeps each bound value (none for bindNull), whose type tells the bind call.
        val program = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupportSQLiteProgram::class.java)) { _, _, a ->
            bound.add(a.getOrNull(1).let { if (it is ByteArray) it.toList() else it })
        } as SupportSQLiteProgram
        SimpleSQLiteQuery("select 1").bindTo(program)
        assertEquals(0, bound.size)
        // Floats widen to double; ints, shorts, bytes and booleans bind as longs (true 1, false
        // 0); binding stops at Any(), the twelfth argument, so the trailing 7 is never bound.
        val query = SimpleSQLiteQuery("select ?", arrayOf(null, byteArrayOf(9), 1.5f, 2.5, 3L, 4, 5.toShort(), 6.toByte(), "s", true, false, Any(), 7))
        val error = assertThrows(iae) { query.bindTo(program) }
        // Bind indexes count from 1, so the twelfth argument is index 12.
        assertTrue(error.message!!.contains(" at index 12 "))
        assertEquals(listOf(null, listOf<Byte>(9), 1.5, 2.5, 3L, 4L, 5L, 6L, "s", 1L, 0L), bound)
        assertEquals("select ?", query.sql)
    }

    @Test
    fun encodesReedSolomonErrorCorrection() {
        // GenericGF(0x011D, 256, 0) is the field zxing uses for QR codes.
        val rs = SimpleSQLiteQuery(GenericGF(0x011D, 256, 0))
        val qr = intArrayOf(16, 32, 12, 86, 97, 128, 236, 17, 236, 17, 236, 17, 236, 17, 236, 17) + IntArray(10)
        // The last 10 slots receive the check words computed from the first 16.
        rs.encode(qr, 10)
        assertEquals(listOf(165, 36, 212, 193, 237, 54, 199, 135, 44, 85), qr.takeLast(10))
        // A short remainder is led by zeros written over what the slots held.
        assertEquals(listOf(0, 0, 0, 0, 0), intArrayOf(0, 0, 9, 9, 9).also { rs.encode(it, 3) }.toList())
        // Zero check words, or check words filling the whole array, are rejected before any
        // encoding.
        assertEquals("No error correction bytes", assertThrows(iae) { rs.encode(qr, 0) }.message)
        assertEquals("No data bytes provided", assertThrows(iae) { rs.encode(IntArray(3), 3) }.message)
    }

    @Test
    fun forwardsMediationCallbacks() {
        val got = mutableListOf<Any>()
        val callback = object : zzbvm {
            override fun zzx(error: AdError) {
                if (error.zza == 0) throw RemoteException()
                got += error
            }
            override fun zzw(code: Int, message: String) { got += message }
            override fun zzg(code: Int) { got += code }
        }
        val error = AdError(3, "no fill", "d")
        // One failure reaches all three callbacks in turn: the AdError, then its message, then its
        // code.
        SimpleSQLiteQuery(zzbwf(Any()), callback).onFailure(error)
        // When the first forward throws RemoteException, onFailure does not rethrow and skips the
        // rest, so got gains nothing.
        SimpleSQLiteQuery(zzbwf(Any()), callback).onFailure(AdError(0, "", ""))
        assertEquals(listOf(error, "no fill", 3), got)
        // The first Ads log entry names the adapter object's class, here java.lang.Object, before
        // the error details.
        assertEquals("java.lang.Objectfailed to load mediation ad: ErrorCode = 3. ErrorMessage = no fill. ErrorDomain = d",
            ShadowLog.getLogsForTag("Ads")[0].msg)
        val cache = Cache()
        val value = zzap()
        // zza stores the value under the key and returns the same cache.
        assertSame(cache, SimpleSQLiteQuery(cache, "key").zza(value))
        assertSame(value, cache.get("key"))
        val looper = shadowOf(getMainLooper())
        looper.idle()
        // With a null listener nothing is posted, so the looper stays idle.
        SimpleSQLiteQuery(Handler(getMainLooper()), null as zzdq?).zzg(zzaz())
        assertTrue(looper.isIdle)
        val update = zzaz()
        SimpleSQLiteQuery(Handler(getMainLooper())) { got += it }.zzg(update)
        // The update is posted, not delivered inline: got holds it only after the looper runs.
        assertEquals(3, got.size)
        looper.idle()
        assertSame(update, got[3])
    }
}
