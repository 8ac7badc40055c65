/*
 * Reacts to the Bigo interstitial lifecycle of a ResultAd. Clicks and impressions are reported to
 * AdStore. An impression also records the showing IP, logs a Firebase event picked by
 * adPositionControl and requests a new ad for the same position. Closing or an error returns
 * control through closeAction.
 */
package com.system.android.ss.ad.bean

import com.system.android.ss.FireBaseHelper
import com.system.android.ss.ad.AdPositionControl
import com.system.android.ss.ad.AdStore
import com.system.android.ss.ad.RequestManagers
import com.system.android.ss.http.GetIpAddress
import com.system.android.ss.vpn.VpnCore
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdInteractionListener

class ResultAdInteractionListener(
    private val closeAction: (() -> Unit)?,
    private val showAction: (() -> Unit)?,
    private val resultAd: ResultAd
) :
    AdInteractionListener {
    override fun onAdClicked() {
        AdStore.upClick(resultAd, resultAd.adPosition)
        // remember when the same ad was clicked repeatedly
        if (++resultAd.clickTimes >= 2){
            AdStore.doubleStore.encode("rocket_double_time",System.currentTimeMillis())
        }
    }

    override fun onAdClosed() {
        closeAction?.invoke()
        // The Bigo ad is destroyed only on close, after closeAction has run; onAdError does not
        // destroy it.
        resultAd.bigoInterAd?.destroy()
    }

    override fun onAdError(error: AdError) {
        closeAction?.invoke()
    }

    override fun onAdImpression() {
        showAction?.invoke()
        resultAd.adItem.showingIp = GetIpAddress.getIpAddress()
        AdStore.upShow(resultAd, resultAd.adPosition)
        // Values not listed fall to the empty else branch and log no event, and the result case
        // takes its name from the VPN state at this moment.
        when (resultAd.adPositionControl) {
            AdPositionControl.loading -> FireBaseHelper.logEvent("bd_success_1", null)
            AdPositionControl.home -> FireBaseHelper.logEvent("bd_success_2", null)
            AdPositionControl.connect -> FireBaseHelper.logEvent("bd_success_3", null)
            AdPositionControl.disconnect -> FireBaseHelper.logEvent("bd_success_4", null)
            AdPositionControl.result -> {
                FireBaseHelper.logEvent(
                    if (VpnCore.instance.isConnected) {
                        "bd_success_5"
                    } else {
                        "bd_success_6"
                    },
                    null
                )
            }
            AdPositionControl.back -> FireBaseHelper.logEvent("bd_success_7", null)
            else->{

            }
        }
        // refill the ad position after it has been shown
        RequestManagers.request(resultAd.adPosition,true)
    }

    /**
     * Opening is ignored; the show side effects wait for onAdImpression.
     */
    override fun onAdOpened() {
    }
}
