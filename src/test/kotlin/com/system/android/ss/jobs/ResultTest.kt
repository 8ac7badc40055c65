/*
 * Stores a show count of 100 before launch and checks the home placeholder. It then opens the
 * result screen once after a connect and once after a disconnect. Back from the first result has
 * to lead home, because the second click is made on home's button.
 */
package com.system.android.ss.jobs

import android.view.ViewGroup
import android.widget.ImageView
import com.bear.nonoe.and.R
import com.system.android.ss.Host
import com.system.android.ss.activity.MainActivity
import com.system.android.ss.activity.ResultActivity
import com.system.android.ss.ad.AdStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * With the ads at their limit (home shows the placeholder), the result screen follows a
 * connect and a disconnect, and its back returns home.
 */
@RunWith(RobolectricTestRunner::class)
class ResultTest {
    @Test
    fun resultFollowsConnectAndDisconnect() {
        // Written before Host.launch, so the count is already in AdStore when the app starts.
        AdStore.adStore.encode("rocket_showTimes", 100)
        Host.launch()
        Host.runUntil(MainActivity::class.java)
        Host.run(1000)
        // The placeholder is the first child of nativeAdContent, and its resource id is read from
        // its drawable's shadow.
        val placeholder = Host.top.findViewById<ViewGroup>(R.id.nativeAdContent)!!.getChildAt(0) as ImageView
        assertEquals(R.mipmap.home_ad_place, shadowOf(placeholder.drawable).createdFromResId)

        Host.click(R.id.vpnButtonBgImageView)
        Host.runUntil(ResultActivity::class.java)
        assertEquals(R.mipmap.result_successs, Host.image(R.id.resultImageView))
        assertEquals(Host.app.getString(R.string.result_connected_title), Host.text(R.id.resultTextTitle))
        assertEquals(Host.app.getString(R.string.result_connected), Host.text(R.id.resultTextDes))
        Host.click(R.id.back)
        Host.runUntil(MainActivity::class.java, 5000)

        // A second click on the same button disconnects the tunnel opened above, which leads to
        // the disconnected result.
        Host.click(R.id.vpnButtonBgImageView)
        Host.runUntil(ResultActivity::class.java)
        assertEquals(R.mipmap.result_dis, Host.image(R.id.resultImageView))
        assertEquals(Host.app.getString(R.string.result_disconnected_title), Host.text(R.id.resultTextTitle))
    }
}
