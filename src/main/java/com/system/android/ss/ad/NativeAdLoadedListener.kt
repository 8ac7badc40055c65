/*
 * Receives a loaded AdMob native ad and stores it on the ResultAd shared with AdmobAdListener. It
 * then resumes the loader and registers a NativePaidEventListener through internal SDK classes, so
 * paid events for this ad get reported.
 */
package com.system.android.ss.ad

import android.os.RemoteException
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.zzbil
import com.google.android.gms.internal.ads.zzbyu
import com.system.android.ss.ad.bean.ResultAd
import com.system.android.ss.bean.AdItem
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class NativeAdLoadedListener(
    private val resultAd: ResultAd,
    private val callBack: CancellableContinuation<ResultAd?>,
    private val adPosition: AdPosition,
    private val adItem: AdItem
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        resultAd.nativeAd = nativeAd
        // Resumes before registering the paid listener, so the loader already has its result even
        // if registration fails.
        callBack.resume(resultAd)
        val listener = NativePaidEventListener(adPosition, nativeAd, adItem)
        try {
            (nativeAd as zzbyu).zza.zzI(zzbil(listener))
        } catch (e: RemoteException) {
            // A RemoteException from the registration is logged through an SDK utility and not
            // rethrown.
            zze.zzg("Failed to setOnPaidEventListener", e)
        }
    }
}
