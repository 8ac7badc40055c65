/*
 * Exercises TBA.send against a MockWebServer, with events that failed kept in the ad_http table of
 * HttpDataBase. send queues the given response codes, starts a send on the main scope and lets the
 * replies arrive. step mixes short real sleeps, which give the socket replies time to arrive, with
 * advances of the looper clock that drive retry delays. queued counts the rows waiting in the
 * table.
 */
package com.system.android.ss.http

import android.database.DatabaseUtils
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.system.android.ss.db.HttpDataBase
import com.system.android.ss.db.bean.AdHttpBean
import com.system.android.ss.db.bean.Gauss
import com.system.android.ss.db.bean.Origami
import java.time.Duration
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.LockSupport
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TBATest {
    private val server = MockWebServer()

    /** Lets replies arrive and be handled (0.8 s real time), then moves the looper clock by ms. */
    private fun step(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(8) {
            // Each park is 100 ms of wall time, and the idle after it handles whatever reply came
            // in.
            LockSupport.parkNanos(100_000_000)
            looper.idle()
        }
        looper.idleFor(Duration.ofMillis(ms))
    }

    private fun send(vararg codes: Int, bean: AdHttpBean = bean()) {
        codes.forEach { server.enqueue(MockResponse().setResponseCode(it).setBody("ok")) }
        MainScope().launch { TBA.send(bean) }
        step(0)
    }

    private fun bean() = AdHttpBean(Gauss(), Origami())
    /**
     * Waits up to five seconds for a request and fails on null, so a request that never comes
     * shows up as an error here.
     */
    private fun request() = server.takeRequest(5, TimeUnit.SECONDS)!!
    private fun queued() = DatabaseUtils.queryNumEntries(HttpDataBase.instance.readableDatabase, "ad_http")

    @Test
    fun retriedQueuedAndFlushed() {
        server.start()
        // Points TBA at the mock server through bear.baseUrl.
        System.setProperty("bear.baseUrl", "http://127.0.0.1:${server.port}")
        // values that JSON escapes arrive unchanged
        send(200, bean = bean().apply { origami.data = "say \"hi\"\n" })
        val sent = request()
        assertEquals("/ad/event", sent.path)
        val json = JSON.parseObject(sent.body.readUtf8())
        assertEquals(setOf("gauss", "origami"), json.keys)
        assertEquals("say \"hi\"\n", json.getJSONObject("origami").getString("data"))
        // A 200 reply leaves nothing queued.
        assertEquals(0L, queued())

        // each reply is closed, so the next call reuses the connection
        send(500, 500)
        // sequenceNumber 1 marks the second request on the same connection; the first call was
        // number 0.
        assertEquals(1, request().sequenceNumber)
        // No retry comes within 2.1 s, and one arrives after another 0.1 s, so the retry waits
        // between 2.1 and 2.2 s.
        step(2100)
        assertNull(server.takeRequest(200, TimeUnit.MILLISECONDS))
        step(100)
        request()
        step(2200)
        // There are three requests in all: the 200 call and two tries of the failing event. After
        // that the event is queued, with no third try.
        assertEquals(3, server.requestCount)
        assertEquals(1L, queued())

        // a sent event flushes the queue as one batch; a failed batch keeps it
        HttpDataBase.instance.insertToDb(bean())
        send(200, 500)
        request()
        // The new event succeeds with 200. The queue then goes out as one JSON array of both rows,
        // and that batch gets 500.
        assertEquals(2, JSON.parseArray(request().body.readUtf8()).size)
        step(0)
        // After the failed batch both rows stay.
        assertEquals(2L, queued())
        send(200, 200)
        request()
        assertEquals(2, JSON.parseArray(request().body.readUtf8()).size)
        step(0)
        // A batch answered with 200 empties the table.
        assertEquals(0L, queued())
        server.shutdown()
    }
}
