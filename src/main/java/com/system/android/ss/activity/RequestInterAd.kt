package com.system.android.ss.activity

import com.system.android.ss.ad.RequestManagers
import com.system.android.ss.ad.inter

/**
 * Suspends until the interstitial request finishes, or returns at once when none is given.
 */
internal suspend fun requestInterAd() {
    // Waits for the interstitial request, if one was started or is still running
    RequestManagers.request(inter, true)?.join()
}
