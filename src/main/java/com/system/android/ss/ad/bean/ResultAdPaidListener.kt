/*
 * Turns an AdMob paid event for a ResultAd interstitial into an Origami revenue record and sends
 * it through TBA. The work runs inside runCatching, so any failure while building the record,
 * including a null AdValue, is logged under "error" instead of thrown.
 */
package com.system.android.ss.ad.bean

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.internal.ads.zzbhs
import com.system.android.ss.log
import com.system.android.ss.db.bean.AdHttpBean
import com.system.android.ss.db.bean.Gauss
import com.system.android.ss.db.bean.Origami
import com.system.android.ss.http.TBA
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ResultAdPaidListener(private val ad: ResultAd):OnPaidEventListener {
    override fun onPaidEvent(interstitialAdValue: AdValue?) {
        runCatching {
            val valueMicros = interstitialAdValue!!.valueMicros
            log(ad.adPosition.name,"valueMicros-->${valueMicros}")
            val origami = Origami().apply {
                dexter = valueMicros
                data = interstitialAdValue.currencyCode
                // Falls back to "Admob" when the interstitial, its response info or the adapter
                // class name is null.
                allmsgs = ad.interAd?.responseInfo?.mediationAdapterClassName?:"Admob"
                affable = "admob"
                fugal = ad.adItem.id
                alastair = ad.adPosition.name
                mucilage = "InterstitialAd"
                // A precision type of 0 is written as unknown, and any other is written as its
                // number; for example, 3 becomes "3".
                isabella = if (interstitialAdValue.precisionType == 0) "unknown" else interstitialAdValue.precisionType.toString()
                royal = ad.adItem.loadingIp
                nestor = ad.adItem.showingIp
                upslope = zzbhs.zze().zzl()
            }
            AdHttpBean(gauss= Gauss(),origami = origami).apply {
                MainScope().launch{
                    TBA.send(this@apply)
                }
            }
        }.onFailure {
            log(
                "error",it.message ?: ""
            )
        }
    }
}
