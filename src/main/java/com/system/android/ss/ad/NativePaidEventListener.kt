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
    /**
     * Builds a revenue report from the paid event and sends it in the background. Any failure,
     * including a null AdValue hitting !!, is only logged, so this callback never throws.
     */
    override fun onPaidEvent(adValue: AdValue?) {
        try {
            val valueMicros = adValue!!.valueMicros
            log(adPosition.name, "valueMicros-->$valueMicros")
            val map = Origami()
            map.dexter = valueMicros
            val ads = adValue.currencyCode
            map.data = ads
            // Falls back to "Admob" when there is no response info or adapter class name.
            map.allmsgs = ad.responseInfo?.mediationAdapterClassName ?: "Admob"
            map.affable = "admob"
            map.fugal = adItem.id
            map.alastair = adPosition.name
            map.mucilage = "NativeAd"
            val precision = adValue.precisionType
            // Precision 0 is sent as "unknown". Any other value is sent as its number, e.g. 2
            // becomes "2".
            map.isabella = when (precision) {
                0 -> "unknown"
                else -> "$precision"
            }
            map.royal = adItem.loadingIp
            map.nestor = adItem.showingIp
            map.upslope = zzbhs.zze().zzl()
            val gauss = Gauss()
            val adHttpBean = AdHttpBean(gauss, map)
            // Runs in a new main scope that nothing cancels, so the send is not tied to this
            // listener's lifetime.
            MainScope().launch {
                TBA.send(adHttpBean)
            }
        } catch (e: Throwable) {
            log("error", e.message ?: "")
        }
    }
}
