/*
 * Uses the app and event log of Host to check the stored device id, the first-start event, the
 * user country property and the home event h.
 */
package com.system.android.ss.jobs

import android.provider.Settings
import com.bear.nonoe.and.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.system.android.ss.DeviceIdUtils
import com.system.android.ss.Host
import com.system.android.ss.activity.MainActivity
import com.system.android.ss.activity.ServersActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stored device id, the first-start event and user country, the home-shown event. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    @Test
    fun deviceIdFirstStartAndHomeShown() {
        Settings.Secure.putString(Host.app.contentResolver, Settings.Secure.ANDROID_ID, "first-id")
        assertEquals("first-id", DeviceIdUtils.getDevicesID())
        Settings.Secure.putString(Host.app.contentResolver, Settings.Secure.ANDROID_ID, "second-id")
        // Changing ANDROID_ID afterwards does not change the result, because the first id read is
        // kept.
        assertEquals("first-id", DeviceIdUtils.getDevicesID())

        // firstApp is logged exactly once.
        assertEquals(1, Host.events().count { it == "firstApp" })
        // The peanut_user property holds US.
        assertEquals("US", FirebaseAnalytics.USER_PROPERTIES["peanut_user"])

        Host.launch()
        Host.runUntil(MainActivity::class.java)
        // run(500) gives the screen time to log before counting.
        Host.run(500)
        // The first arrival on MainActivity logs no h event. Returning from ServersActivity with
        // back logs exactly one.
        assertEquals(0, Host.events().count { it == "h" })
        Host.click(R.id.serverContainer)
        Host.runUntil(ServersActivity::class.java)
        Host.top.onBackPressed()
        Host.runUntil(MainActivity::class.java)
        Host.run(500)
        assertEquals(1, Host.events().count { it == "h" })
    }
}
