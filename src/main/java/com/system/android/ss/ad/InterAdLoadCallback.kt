/*
 * Adapts AdMob's interstitial load callback to the continuation suspended in
 * AdPositionLoader.loadInterAd. Success wraps the ad in a new ResultAd with interAd set. Failure
 * logs the item and resumes with null, so the loader tries the next item.
 */
package com.system.android.ss.ad

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.system.android.ss.ad.bean.ResultAd
import com.system.android.ss.bean.AdItem
import com.system.android.ss.log
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class InterAdLoadCallback(
    private val adPosition: AdPosition,
    private val adItem: AdItem,
    private val callBack: CancellableContinuation<ResultAd?>
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        log(adPosition.name, "广告加载失败 id:${adItem.id} 优先级$:${adItem.priority} error=${loadAdError.message}")
        callBack.resume(null)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        // Unlike the native path, the ResultAd is created only once the ad has loaded.
        val resultAd = ResultAd(adItem, adPosition)
        resultAd.interAd = interstitialAd
        callBack.resume(resultAd)
    }
}
