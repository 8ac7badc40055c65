/*
 * Checks that paid ad events which fail to post are kept in HttpDataBase and are later sent
 * together. The server answers 503 until up is set, so the interstitial event from start can only
 * be queued. After up is set, a connect produces one single-event post and then the queued records
 * as one array, and the table ends empty.
 */
package com.system.android.ss.jobs

import android.provider.Settings
import com.bear.nonoe.and.R
import com.system.android.ss.Host
import com.system.android.ss.activity.MainActivity
import com.system.android.ss.db.HttpDataBase
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Paid events queue while the backend is down and go as one batch after the next send. */
@RunWith(RobolectricTestRunner::class)
class PaidEventsTest {
    @Test
    fun eventsQueuedWhileDownGoAsBatchAfterNextSend() {
        // A fixed ANDROID_ID lets the queued record's devicesId be compared with a known value.
        Settings.Secure.putString(Host.app.contentResolver, Settings.Secure.ANDROID_ID, "device-7")
        var up = false
        val posted = mutableListOf<String>()
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Any other path, and every path while up is false, gets 503. Only accepted
                // /ad/event bodies are recorded, in the order they arrive.
                if (request.path != "/ad/event" || !up) return MockResponse().setResponseCode(503)
                posted.add(request.body.readUtf8())
                return MockResponse()
            }
        }
        System.setProperty("bear.baseUrl", server.url("/").toString().trimEnd('/'))

        Host.launch()
        Host.runUntil(MainActivity::class.java)
        Host.run(6000)
        val queued = HttpDataBase.instance.httpDao().getAllAdData()
        val inter = queued.first { it.origami.mucilage == "InterstitialAd" }
        assertEquals("Inter", inter.origami.alastair)
        assertEquals("device-7", inter.gauss.devicesId)

        up = true
        Host.click(R.id.vpnButtonBgImageView)
        Host.runUntilText(R.id.vpnStateTextView, "Successful Connection")
        Host.run(2000)
        // The order matters here: the first accepted post is a JSON object, and the second is a
        // JSON array that carries the queued record's fugal value.
        assertTrue(posted[0].startsWith("{") && posted[0].contains("InterstitialAd"))
        assertTrue(posted[1].startsWith("[") && posted[1].contains(inter.origami.fugal))
        assertEquals(0, HttpDataBase.instance.httpDao().getAllAdData().size)
        server.shutdown()
    }
}
