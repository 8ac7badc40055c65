package com.system.android.ss.activity

import android.animation.ValueAnimator

/** Keeps the status text on "Connecting..." while the progress animation runs. */
class ProgressUpdateListener(private val activity: MainActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.binding.vpnStateTextView.text = "Connecting..."
    }
}
