/*
 * Connects Bigo's interstitial load callbacks to the suspended loader. A loaded ad is wrapped in a
 * new ResultAd with bigoInterAd set. An error is logged and resumes with null, so the loader tries
 * the next item.
 */
package com.system.android.ss.ad

import com.system.android.ss.ad.bean.ResultAd
import com.system.android.ss.bean.AdItem
import com.system.android.ss.log
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import sg.bigo.ads.api.Ad
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdLoadListener
import sg.bigo.ads.api.InterstitialAd

class BigoInterAdListener(
    private val adPosition: AdPosition,
    private val adItem: AdItem,
    private val callBack: CancellableContinuation<ResultAd?>
) : AdLoadListener {

    override fun onAdLoaded(ad: Ad) {
        // The cast holds because AdPositionLoader attaches this listener only to an
        // InterstitialAdLoader.
        val interstitialAd = ad as InterstitialAd
        val resultAd = ResultAd(adItem, adPosition)
        resultAd.bigoInterAd = interstitialAd
        callBack.resume(resultAd)
    }

    override fun onError(error: AdError) {
        log(adPosition.name, "广告加载失败 id:${adItem.id} 优先级$:${adItem.priority} error=${error.message}")
        callBack.resume(null)
    }
}
