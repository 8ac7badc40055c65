/*
 * Turns an AdMob paid event for a native ad into a revenue record. The Origami record holds the
 * value in micros, currency code, mediation adapter name, platform, unit id, position name,
 * precision type, and the loading and showing IPs. It is wrapped with a new Gauss in an AdHttpBean
 * and sent through TBA on a main-scope coroutine. Any exception thrown while building the record
 * is caught and logged.
 */
package com.system.android.ss.ad

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.zzbhs
import com.system.android.ss.bean.AdItem
import com.system.android.ss.db.bean.AdHttpBean
import com.system.android.ss.db.bean.Gauss
import com.system.android.ss.db.bean.Origami
import com.system.android.ss.http.TBA
import com.system.android.ss.log
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class NativePaidEventListener(
    private val adPosition: AdPosition,
    private val ad: NativeAd,
    private val adItem: AdItem
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue?) {
        try {
            // A null adValue throws here and is caught below, so no record is sent.
            val valueMicros = adValue!!.valueMicros
            log(adPosition.name, "valueMicros-->$valueMicros")
            val origami = Origami()
            origami.dexter = valueMicros
            origami.data = adValue.currencyCode
            // Falls back to "Admob" when there is no response info or no adapter class name.
            origami.allmsgs = ad.responseInfo?.mediationAdapterClassName ?: "Admob"
            origami.affable = "admob"
            origami.fugal = adItem.id
            origami.alastair = adPosition.name
            origami.mucilage = "NativeAd"
            val precision = adValue.precisionType
            // Example: precision 0 is sent as "unknown", and precision 3 is sent as "3".
            origami.isabella = when (precision) {
                0 -> "unknown"
                else -> "$precision"
            }
            origami.royal = adItem.loadingIp
            origami.nestor = adItem.showingIp
            origami.upslope = zzbhs.zze().zzl()
            val adHttpBean = AdHttpBean(Gauss(), origami)
            // The send runs in its own coroutine, so the surrounding try does not catch failures
            // from TBA.send.
            MainScope().launch {
                TBA.send(adHttpBean)
            }
        } catch (e: Throwable) {
            log("error", e.message ?: "")
        }
    }
}
