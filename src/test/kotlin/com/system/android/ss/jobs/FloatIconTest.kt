/*
 * Serves the float icon's config from a MockWebServer, then checks that home shows the icon and
 * that a tap opens a WebView on the URL the config names. The server's address reaches the app
 * through the bear.baseUrl system property, which is set before Host.launch.
 */
package com.system.android.ss.jobs

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.bear.nonoe.and.R
import com.system.android.ss.Host
import com.system.android.ss.activity.MainActivity
import com.system.android.ss.activity.WebViewActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The float icon's config is fetched, the icon shows, and a tap opens the page it names. */
@RunWith(RobolectricTestRunner::class)
class FloatIconTest {
    @Test
    fun tapOpensConfiguredPage() {
        val server = MockWebServer()
        val page = server.url("/float/page").toString()
        // Only /float/config gets a body. Every other path, the page itself included, gets 404,
        // and that does not matter because only the requested URL is checked.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path == "/float/config") MockResponse().setBody("""{"url":"$page"}""") else MockResponse().setResponseCode(404)
        }
        // trimEnd drops the slash that server.url("/") ends with, so the base followed by
        // /float/config does not become //float/config, a path the dispatcher would answer with
        // 404.
        System.setProperty("bear.baseUrl", server.url("/").toString().trimEnd('/'))

        Host.launch()
        Host.runUntil(MainActivity::class.java)
        Host.run(1000)
        assertEquals(View.VISIBLE, Host.top.findViewById<View>(R.id.floatIcon)!!.visibility)
        Host.click(R.id.floatIcon)
        val web = Host.runUntil(WebViewActivity::class.java, 5000)
        val webView = web.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        server.shutdown()
    }
}
