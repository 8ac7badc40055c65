/*
 * Reports display activity for a Bigo native ad: an impression records the showing IP and calls
 * AdStore.upShow, and a click calls AdStore.upClick. Opened, closed and error events do nothing,
 * and no Firebase event is logged here.
 */
package com.system.android.ss.ad

import com.system.android.ss.ad.bean.ResultAd
import com.system.android.ss.bean.AdItem
import com.system.android.ss.http.GetIpAddress
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdInteractionListener

class BigoNativeInteractionListener(
    private val adItem: AdItem,
    private val resultAd: ResultAd,
    private val adPosition: AdPosition
) : AdInteractionListener {

    override fun onAdImpression() {
        adItem.showingIp = GetIpAddress.getIpAddress()
        AdStore.upShow(resultAd, adPosition)
    }

    override fun onAdClicked() {
        AdStore.upClick(resultAd, adPosition)
    }

    override fun onAdOpened() {}

    override fun onAdClosed() {}

    override fun onAdError(adError: AdError) {}

}
