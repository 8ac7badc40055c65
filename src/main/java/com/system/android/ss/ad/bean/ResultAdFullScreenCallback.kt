/*
 * Reacts to the AdMob full-screen lifecycle of a ResultAd interstitial. Clicks and impressions are
 * reported to AdStore. An impression also records the showing IP, logs a Firebase event chosen by
 * adPositionControl and requests a new ad for the same position. Dismissal and show failure both
 * hand control back through closeAction.
 */
package com.system.android.ss.ad.bean

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.system.android.ss.ad.AdPositionControl
import com.system.android.ss.ad.AdStore
import com.system.android.ss.ad.RequestManagers
import com.system.android.ss.http.GetIpAddress
import com.system.android.ss.FireBaseHelper
import com.system.android.ss.vpn.VpnCore

class ResultAdFullScreenCallback(
    private val resultAd: ResultAd,
    private val showAction: (() -> Unit)?,
    private val closeAction: (() -> Unit)?
) :
    FullScreenContentCallback() {
    override fun onAdClicked() {
        AdStore.upClick(resultAd, resultAd.adPosition)
        // remember when the same ad was clicked repeatedly
        if (++resultAd.clickTimes >= 2){
            AdStore.doubleStore.encode("rocket_double_time",System.currentTimeMillis())
        }
    }

    override fun onAdDismissedFullScreenContent() {
        closeAction?.invoke()
    }

    /**
     * A failed show still runs closeAction, so the caller carries on as if the ad had been
     * dismissed.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        closeAction?.invoke()
    }

    override fun onAdImpression() {
        showAction?.invoke()
        resultAd.adItem.showingIp = GetIpAddress.getIpAddress()
        AdStore.upShow(resultAd, resultAd.adPosition)
        // Each position maps to its own success event.
        when (resultAd.adPositionControl) {
            AdPositionControl.loading -> FireBaseHelper.logEvent("bd_success_1", null)
            AdPositionControl.home -> FireBaseHelper.logEvent("bd_success_2", null)
            AdPositionControl.connect -> FireBaseHelper.logEvent("bd_success_3", null)
            AdPositionControl.disconnect -> FireBaseHelper.logEvent("bd_success_4", null)
            // For the result position, the event name depends on whether the VPN is connected at
            // impression time.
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
}
