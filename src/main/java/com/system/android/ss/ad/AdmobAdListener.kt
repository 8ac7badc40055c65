/*
 * Handles events for an AdMob native ad. An impression records the showing IP, updates AdStore and
 * logs a Firebase event chosen by the ad's position. A click updates AdStore. A load failure
 * resumes the loader's continuation with null. Only failure touches the continuation, because
 * success is resumed through NativeAdLoadedListener.
 */
package com.system.android.ss.ad

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.system.android.ss.FireBaseHelper
import com.system.android.ss.ad.bean.ResultAd
import com.system.android.ss.bean.AdItem
import com.system.android.ss.http.GetIpAddress
import com.system.android.ss.log
import com.system.android.ss.vpn.VpnCore
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AdmobAdListener(
    private val adPosition: AdPosition,
    private val adItem: AdItem,
    private val callBack: CancellableContinuation<ResultAd?>,
    private val resultAd: ResultAd
) : AdListener() {

    override fun onAdImpression() {
        // Captures the IP at display time, which NativePaidEventListener later reports next to
        // loadingIp.
        adItem.showingIp = GetIpAddress.getIpAddress()
        AdStore.upShow(resultAd, adPosition)
        // Each position maps to its own impression event.
        when (resultAd.adPositionControl) {
            AdPositionControl.loading -> FireBaseHelper.logEvent("bd_success_1", null)
            AdPositionControl.connect -> FireBaseHelper.logEvent("bd_success_3", null)
            AdPositionControl.disconnect -> FireBaseHelper.logEvent("bd_success_4", null)
            AdPositionControl.home -> FireBaseHelper.logEvent("bd_success_2", null)
            // The result position picks its event by VPN state at impression time.
            AdPositionControl.result -> FireBaseHelper.logEvent(if (VpnCore.instance.isConnected) "bd_success_5" else "bd_success_6", null)
            AdPositionControl.back -> FireBaseHelper.logEvent("bd_success_7", null)
        }
    }

    override fun onAdClicked() {
        AdStore.upClick(resultAd, adPosition)
    }

    override fun onAdClosed() {}

    override fun onAdFailedToLoad(error: LoadAdError) {
        log(adPosition.name, "广告加载失败 id:${adItem.id} 优先级$:${adItem.priority} error=${error.message}")
        // Null tells AdPositionLoader's loop to move on to the next item.
        callBack.resume(null)
    }
}
