/*
 * Completes a Bigo native load. On success it stores the ad on the shared ResultAd, attaches an
 * interaction listener for impressions and clicks, then resumes the loader. On error it logs the
 * item and resumes with null.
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
import sg.bigo.ads.api.NativeAd

class BigoNativeAdListener(
    private val adPosition: AdPosition,
    private val adItem: AdItem,
    private val callBack: CancellableContinuation<ResultAd?>,
    private val resultAd: ResultAd
) : AdLoadListener {

    override fun onAdLoaded(ad: Ad) {
        val nativeAd = ad as NativeAd
        resultAd.bigoNativeAd = nativeAd
        // The listener is attached before resuming, so it is already in place when the loader
        // caches the ad and it can be shown.
        nativeAd.setAdInteractionListener(
            BigoNativeInteractionListener(
                adItem,
                resultAd,
                adPosition
            )
        )
        callBack.resume(resultAd)
    }

    override fun onError(error: AdError) {
        log(adPosition.name, "广告加载失败 id:${adItem.id} 优先级$:${adItem.priority} error=${error.message}")
        // A continuation that has already resumed throws on a second resume, so runCatching
        // swallows that exception here.
        runCatching {
            callBack.resume(null)
        }
    }
}
