/*
 * Launches the app, waits for the home native ad, then checks the idle home screen one view at a
 * time.
 */
package com.system.android.ss.jobs

import android.view.View
import com.bear.nonoe.and.R
import com.system.android.ss.Host
import com.system.android.ss.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The idle home screen with the Smart Server, the home native ad and the float icon. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Test
    fun homeShowsSmartServerIdleTextsAndNativeAd() {
        Host.launch()
        Host.runUntil(MainActivity::class.java)
        // Waiting for the ad's header line to read "Test Ad" means the native ad is bound before
        // the other views are read.
        Host.runUntilText(R.id.headerLineView, "Test Ad", 5000)

        assertEquals("Smart Server", Host.text(R.id.cityName))
        assertEquals(R.mipmap.fast, Host.image(R.id.cityIcon))
        assertEquals("Start Connect", Host.text(R.id.vpnStateTextView))
        // The four speed views are joined with spaces, so both values and their units read as one
        // string: 0.0 kb/s down, then 0.0 kb/s up.
        assertEquals("0.0 kb/s 0.0 kb/s", listOf(R.id.downSpeedTextView, R.id.downUnitView, R.id.uploadSpeedTextView, R.id.upUnitView).joinToString(" ") { Host.text(it) })
        assertEquals(R.mipmap.icon_vpn_normal_button, Host.image(R.id.vpnButtonBgImageView))
        // openModel shows its image as a background, so the resource id is read from the
        // background drawable's shadow.
        assertEquals(R.mipmap.icon_model_bg, org.robolectric.Shadows.shadowOf(Host.top.findViewById<View>(R.id.openModel)!!.background).createdFromResId)
        assertEquals(View.VISIBLE, Host.top.findViewById<View>(R.id.floatIcon)!!.visibility)
    }
}
