/*
 * When the preceding progress animation ends, this listener pauses it and starts a linear animator
 * from 60% of the VPN connect time up to the full connect time. The listener stores that animator
 * back on the activity.
 */
package com.system.android.ss.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

class PreAnimationEndListener(private val activity: MainActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        activity.progressAnimation?.pause()
        // Start value is 60% of the connect time, truncated to an Int. For example, 5000 gives
        // 3000.
        val smoothTo = activity.vpnCore.vpnConnectTime * 0.6
        val fastAnimator: ValueAnimator = ObjectAnimator.ofInt(
            smoothTo.toInt(),
            activity.vpnCore.vpnConnectTime.toInt()
        )
        // The duration is 2000 ms shorter than the connect time, so a connect time of 5000 runs
        // the animator for 3000 ms.
        fastAnimator.duration = activity.vpnCore.vpnConnectTime - 2000
        fastAnimator.interpolator = LinearInterpolator()
        fastAnimator.addUpdateListener(ProgressUpdateListener(activity))
        fastAnimator.start()
        // This replaces the activity's reference, so a later read of progressAnimation gets this
        // animator rather than the paused one.
        activity.progressAnimation = fastAnimator
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
