package com.system.android.ss.ad

/**
 * Close action for AdPosition.show: runs when no ad could be shown, or once the shown ad is gone.
 */
abstract class AdCallback : () -> Unit {
    abstract fun onAdLoadFailed()

    override fun invoke() = onAdLoadFailed()
}
