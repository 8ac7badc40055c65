/*
 * Loads one ad for a position by trying its configured items in list order. For each item it
 * suspends until a platform callback resumes with a result or null, and it caches the first
 * success. Positions named "Inter" in any letter case use the interstitial path, and all others
 * use the native path. Each path picks AdMob or Bigo by the item's plat string and passes the
 * continuation to a listener class that resumes it. On success the position's method callback runs
 * and the calling coroutine is cancelled. When every item fails, one retry may be launched with
 * isReload false, so that retry cannot schedule another.
 */
package com.system.android.ss.ad

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.system.android.ss.ad.bean.ResultAd
import com.system.android.ss.app.BearApplication
import com.system.android.ss.bean.AdItem
import com.system.android.ss.http.GetIpAddress
import com.system.android.ss.log
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import sg.bigo.ads.api.InterstitialAdLoader
import sg.bigo.ads.api.InterstitialAdRequest
import sg.bigo.ads.api.NativeAdLoader
import sg.bigo.ads.api.NativeAdRequest

object AdPositionLoader {
    suspend fun load(adPosition: AdPosition, isReload: Boolean) {
        var resultAd: ResultAd? = null
        val list = ArrayList<AdItem>()
        list.addAll(adPosition.list)
        // Loops over a snapshot of the items, so changes to adPosition.list while a load is
        // suspended do not affect this pass.
        for (adItem in list) {
            log(
                adPosition.name,
                "开始加载广告 id:${adItem.id} 优先级$:${adItem.priority} plat:${adItem.plat}"
            )
            // Example: a name of "inter" or "INTER" also takes the interstitial path, because the
            // comparison ignores case.
            resultAd = if (adPosition.name.equals("Inter", true)) {
                loadInterAd(adPosition, adItem)
            } else {
                loadNativeAd(adPosition, adItem)
            }

            // The first non-null result ends the search, and the remaining items are not
            // requested.
            if (resultAd != null) {
                break
            }
        }
        resultAd?.let {
            // Stamps the load time in milliseconds on the result before it enters the position's
            // cache.
            it.createTime = System.currentTimeMillis()
            adPosition.cacheList.add(it)
            log(
                adPosition.name,
                "广告加载成功 id:${it.adItem.id} 优先级$:${it.adItem.priority}  plat:${it.adItem.plat}"
            )
            adPosition.method?.invoke()
            // Cancels the caller's coroutine once the ad is cached, and the return skips the retry
            // and failure handling below.
            coroutineContext.cancel()
            return
        }
        // A retry needs three things: nothing cached, a call that allows reloading, and a
        // coroutine that has not been cancelled.
        if (adPosition.isEmpty() && isReload && coroutineContext.isActive) {
            MainScope().launch {
                log(adPosition.name, "加载失败 重新加载一次")
                // Clears the callback so that a later successful retry does not invoke it.
                adPosition.method = null
                if (!isLimit(adPosition)) {
                    if (adPosition.isEmpty() && adPosition.list.isNotEmpty()) {
                        // Launches a new load only if the position has no job or its previous job
                        // has finished, which keeps loads for one position from running in
                        // parallel.
                        if (adPosition.job == null || adPosition.job?.isActive == false) {
                            adPosition.job = MainScope().launch {
                                // Passes isReload false, so a failing retry ends here instead of
                                // scheduling another.
                                load(adPosition, false)
                            }
                        }
                    }
                }
            }
        }
        // On failure, the callback still runs while the coroutine is active, so the caller learns
        // that no ad arrived.
        if (coroutineContext.isActive) {
            adPosition.method?.invoke()
        }
    }

    /**
     * Records the loading IP, then starts the platform request; InterAdLoadCallback or
     * BigoInterAdListener later resumes this suspension with an ad or null.
     */
    private suspend fun loadInterAd(adPosition: AdPosition, adItem: AdItem): ResultAd? =
        suspendCancellableCoroutine { callBack ->
            adItem.loadingIp = GetIpAddress.getIpAddress()
            when (adItem.plat) {
                "admob" -> {
                    val adRequest: AdRequest = AdRequest.Builder().build()
                    InterstitialAd.load(BearApplication.getInstance(), adItem.id, adRequest, InterAdLoadCallback(adPosition, adItem, callBack))
                }
                "bigo" -> {
                    val request = InterstitialAdRequest.Builder()
                        .withSlotId(adItem.id)
                        .build()
                    val adLoader = InterstitialAdLoader.Builder()
                        .withAdLoadListener(
                            BigoInterAdListener(adPosition, adItem, callBack)
                        ).build()
                    adLoader.loadAd(request)
                }
            }
        }

    private suspend fun loadNativeAd(adPosition: AdPosition, adItem: AdItem): ResultAd? =
        suspendCancellableCoroutine {
            // Creates the ResultAd before the request, so the AdMob success listener and the event
            // listener share the same instance that later receives nativeAd.
            val resultAd = ResultAd(adItem, adPosition)
            adItem.loadingIp = GetIpAddress.getIpAddress()
            when (adItem.plat) {
                "admob" -> {
                    val context = BearApplication.getInstance()
                    val builder: AdLoader.Builder =
                        AdLoader.Builder(context, adItem.id)
                    // 广告加载成功监听
                    builder.forNativeAd(
                        NativeAdLoadedListener(
                            resultAd,
                            it,
                            adPosition,
                            adItem
                        )
                    )
                    // 监听
                    builder.withAdListener(
                        AdmobAdListener(
                            adPosition,
                            adItem,
                            it,
                            resultAd
                        )
                    )

                    val adLoader = builder.build()
                    val adRequest: AdRequest = AdRequest.Builder().build()
                    adLoader.loadAd(adRequest)
                }

                "bigo" -> {
                    val request = NativeAdRequest.Builder()
                        .withSlotId(adItem.id)
                        .build()
                    val adLoader = NativeAdLoader.Builder()
                        .withAdLoadListener(
                            BigoNativeAdListener(adPosition, adItem, it, resultAd)
                        ).build()
                    adLoader.loadAd(request)
                }

            }
        }

}
