/*
 * Robolectric tests of Glide loading, text classifier fallback, upload-result handling over an
 * in-memory queue table, and listener calls posted through a handler. Proxy recorders log each
 * call as its method name plus arguments into the shared got list, and the main looper is idled by
 * hand, so each check can tell what ran inline and what waited for the looper.
 */
package com.bumptech.glide.load.engine

import android.content.ContextWrapper
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.Looper.getMainLooper
import android.view.textclassifier.TextClassificationManager
import android.view.textclassifier.TextClassifier
import android.widget.ImageView
import android.widget.TextView
import com.bear.nonoe.and.R
import com.bumptech.glide.Glide
import com.google.android.gms.internal.ads.*
import com.google.android.gms.measurement.internal.zzks
import java.lang.reflect.Proxy
import java.util.concurrent.locks.LockSupport
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val got = mutableListOf<Any>()

    @Test
    fun glideEngineLoadsAnImage() {
        val view = ImageView(app)
        Glide.with(app).load(R.mipmap.fast).override(8).into(view)
        // Glide decodes off the main thread: up to 200 rounds of idling the looper and parking 20
        // ms, about four seconds, until a drawable appears.
        for (i in 1..200) if (view.drawable == null) shadowOf(getMainLooper()).idle().also { LockSupport.parkNanos(20_000_000) }
        assertEquals(8, view.drawable?.intrinsicWidth)
    }

    @Test
    fun textClassifierFallsBackToTheSystemOne() {
        val system = app.getSystemService(TextClassificationManager::class.java)!!.textClassifier
        // With the classification service present, the view's classifier is the system's own.
        assertSame(system, Jobs(TextView(app)).textClassifier)
        val none = object : ContextWrapper(app) {
            override fun getSystemService(name: String) = if (name == "textclassification") null else super.getSystemService(name)
        }
        // When the service lookup yields null, the view falls back to TextClassifier.NO_OP rather
        // than null.
        assertSame(TextClassifier.NO_OP, Jobs(TextView(none)).textClassifier)
    }

    @Test
    fun uploadResultsDeleteOrKeepQueueRows() {
        val db = SQLiteDatabase.create(null)
        db.execSQL("create table queue(x)")
        // The rows get rowids 1 to 4; the 204 upload below deletes rows 1 and 2.
        repeat(4) { db.execSQL("insert into queue values(0)") }
        val service = zzks(app, db)
        fun upload(code: Int, vararg ids: Long) {
            service.zzy = ids.toList()
            service.zzu = true
            Jobs(service, "app").zza("app", code, null, null, emptyMap())
        }
        // zzk.zzb is reset to 0 first, then becomes positive after 429 and 503 but stays 0 after
        // 500.
        for (code in listOf(429, 503, 500)) {
            service.zzk.zzb.zzb(0)
            upload(code, code.toLong())
            assertEquals(code != 500, service.zzk.zzb.zza() > 0)
        }
        // All three ids are kept for retry whatever the code; none of them is a row in the table.
        assertEquals(listOf(429L, 503L, 500L), service.zze.retryRowIds)
        assertTrue(service.zzk.zzd.zza() > 0)
        // There is no row 9: zzz lets its delete fail.
        service.zzz = listOf(9L)
        upload(204, 1, 2, 9)
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "queue"))
        // A 204 clears zzk.zzd and the zzy, zzz and zzu fields set for the upload.
        assertEquals(listOf(0L, null, null, false), listOf(service.zzk.zzd.zza(), service.zzy, service.zzz, service.zzu))
    }

    @Test
    fun postsToListenersAndForwardsCallbacks() {
        val (r, e, handler) = Triple(zzapf(), zzanm(), Handler(getMainLooper()))
        val listener = recorder<zzavy>()
        Jobs(handler, listener as zzaoj).run { postResult(r); postMessage("m3", 0, 0); postEvent(e); postStatus(r) }
        Jobs(handler, listener).run { postResult(r); postMessage("m4", 0, 0); postEvent(e); postVideoSize(2, 3, 0, 1f) }
        // Nothing is delivered until the main looper runs; then all eight calls arrive in posting
        // order across both instances.
        assertEquals(0, got.size)
        shadowOf(getMainLooper()).idle()
        // postMessage hands only the message to zzb, without its two numbers.
        assertEquals(listOf(listOf("zza", r), listOf("zzb", "m3"), listOf("zzc", e), listOf("zzd", r), listOf("zza", r),
            listOf("zzb", "m4"), listOf("zzc", e), listOf("zze", 2, 3, 0, 1f)), got)
        got.clear()
        val (owner, value, error) = Triple(zzcxu(), zzcxg(), Exception())
        Jobs(owner, recorder<zzfrz>()).run { zzb(value); zza(error) }
        Jobs(recorder<zzchp>(), recorder<zzchn>()).run { zzb(r); zza(error) }
        // zzb(r) reaches the pair as zza(r), and zza(error) as an argumentless zza, so the error
        // itself is not passed on.
        assertEquals(listOf(listOf("zzb", value), listOf("zza", error), listOf("zza", r), listOf("zza")), got)
        assertEquals(2, owner.zza)
    }

    // A T that records each call as its method name and arguments.
    private inline fun <reified T> recorder() =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a -> got.add(listOf(m.name, *a.orEmpty())) } as T
}
