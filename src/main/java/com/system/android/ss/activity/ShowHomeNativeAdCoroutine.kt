/*
 * Fills the home screen's native ad container. It first waits for any needed native ad request,
 * then logs an entry event. It then shows a placeholder image when the position is limited, or the
 * native ad view otherwise.
 */
package com.system.android.ss.activity

import android.widget.ImageView
import com.bear.nonoe.and.R
import com.system.android.ss.FireBaseHelper
import com.system.android.ss.ad.AdPositionControl
import com.system.android.ss.ad.isLimit
import com.system.android.ss.ad.native
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ShowHomeNativeAdCoroutine(private val activity: MainActivity) {
    suspend operator fun invoke() {
        native.method = null
        // Request a native ad only when none is cached and the position is not limited
        val requestJob = if (isLimit(native) || !native.isEmpty() || native.list.isEmpty()) {
            null
        } else {
            // An active request is reused, so two requests never run at once.
            if (native.job?.isActive == true) {
                native.job
            } else {
                val future = MainScope().launch { native.requestAd(true) }
                native.job = future
                future
            }
        }
        // Null when no request is needed, so the flow continues at once.
        requestJob?.join()
        FireBaseHelper.logEvent("bd_enter_2", null)
        // Nothing is shown if an ad appeared less than 10 s ago. The createView callback sets
        // lastShowTimes, so a show 3 s earlier returns here.
        if (System.currentTimeMillis() - activity.lastShowTimes < 10 * 1000L) {
            return
        }
        if (isLimit(native)) {
            // Old views are cleared first, so the placeholder is the only child.
            activity.binding.nativeAdContent.removeAllViews()
            val imageView = ImageView(activity)
            imageView.setImageResource(R.mipmap.home_ad_place)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            activity.binding.nativeAdContent.addView(imageView)
        } else {
            native.createView(activity, AdPositionControl.home, 600L, activity.binding.nativeAdContent) {
                activity.lastShowTimes = System.currentTimeMillis()
            }
        }
    }
}

internal suspend fun showHomeNativeAd(activity: MainActivity) = ShowHomeNativeAdCoroutine(activity)()
