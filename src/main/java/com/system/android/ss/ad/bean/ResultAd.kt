/*
 * Holds the AdMob and Bigo interstitial and native objects for one AdItem and AdPosition, along
 * with counters and the position control used for reporting. The show method attaches this
 * package's listeners, which read and update clickTimes, adItem and adPositionControl as the ad is
 * shown and clicked.
 */
package com.system.android.ss.ad.bean

import androidx.appcompat.app.AppCompatActivity
import com.system.android.ss.ad.AdPosition
import com.system.android.ss.ad.AdPositionControl
import com.system.android.ss.bean.AdItem
import sg.bigo.ads.api.InterstitialAd
import sg.bigo.ads.api.NativeAd

class ResultAd(
    val adItem: AdItem,
    val adPosition: AdPosition,
) {
    var interAd: com.google.android.gms.ads.interstitial.InterstitialAd?=null
    var nativeAd: com.google.android.gms.ads.nativead.NativeAd?=null
    var bigoInterAd:InterstitialAd?=null
    var bigoNativeAd:NativeAd?=null
    var createTime = 0L
    /**
     * Both interstitial listeners raise this on each click. From the second click onward, every
     * click stamps the repeat-click time.
     */
    var clickTimes = 0
    var adPositionControl = AdPositionControl.loading

    /**
     * Shows this interstitial, AdMob or Bigo, with the callbacks that count its show, click and
     * revenue and run the caller's actions.
     */
    fun show(activity: AppCompatActivity, showAction: (() -> Unit)?, closeAction: (() -> Unit)?) {
        interAd?.run {
            setFullScreenContentCallback(ResultAdFullScreenCallback(this@ResultAd, showAction, closeAction))
            setOnPaidEventListener(ResultAdPaidListener(this@ResultAd))
            show(activity)
        }
        bigoInterAd?.run {
            setAdInteractionListener(ResultAdInteractionListener(closeAction, showAction, this@ResultAd))
            show()
        }
    }
}
