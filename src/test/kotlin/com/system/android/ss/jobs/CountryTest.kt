/*
 * Starts the app against one MockWebServer that answers both lookups. /geoip gets RU, and every
 * other path gets the ip answer in ipAnswer, which the test swaps mid-run. A SecurityManager
 * catches System.exit, so the test can read the exit status while the JVM keeps running.
 */
package com.system.android.ss.jobs

import android.content.Intent
import android.net.ConnectivityManager
import com.system.android.ss.Host
import com.system.android.ss.activity.MainActivity
import com.system.android.ss.http.GetCountry
import com.system.android.ss.http.GetIpAddress
import java.security.Permission
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The geo-IP country, the public IP, a new lookup on a network change, and CN ending the app. */
@RunWith(RobolectricTestRunner::class)
class CountryTest {
    @Test
    fun lookupsAtStartAndOnNetworkChangeCnEndsApp() {
        var ipAnswer = """{"ip":"10.0.0.7","country_short":"US"}"""
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setBody(if (request.path == "/geoip") """{"country_code":"RU"}""" else ipAnswer)
        }
        System.setProperty("bear.ipUrl", server.url("/ip").toString())
        System.setProperty("bear.geoIpUrl", server.url("/geoip").toString())

        Host.launch()
        Host.runUntil(MainActivity::class.java)
        // The country comes from geoip (RU), not from the US in the ip answer.
        assertEquals("RU", GetCountry.country)
        assertTrue(GetCountry.isRussia())
        assertEquals("10.0.0.7", GetIpAddress.currentIpAddress)

        var exitStatus: Int? = null
        // checkPermission does nothing, so only exit is blocked. checkExit records the status,
        // then throws so the process is not stopped.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) {
                exitStatus = status
                throw SecurityException("exit")
            }
        })
        try {
            ipAnswer = """{"ip":"10.0.0.8","country_short":"CN"}"""
            // Taken before the broadcast, since Host.top may change once the app reacts.
            val main = Host.top
            // A connectivity broadcast starts a new ip lookup.
            Host.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            // 14 s of looper time lets the lookup, the toast and the exit all run.
            Host.run(14_000)
            assertEquals("10.0.0.8", GetIpAddress.currentIpAddress)
            // A CN country in the ip answer shows a toast naming Chinese Mainland, finishes the
            // screen and exits with status 0.
            assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("Chinese Mainland"))
            assertTrue(main.isFinishing)
            assertEquals(0, exitStatus)
        } finally {
            // Cleared in finally, so a failed assert cannot leave exit blocked for later tests.
            System.setSecurityManager(null)
            server.shutdown()
        }
    }
}
