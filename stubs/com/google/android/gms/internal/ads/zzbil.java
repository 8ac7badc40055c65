// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzbil): carries a paid-event listener to the ad that reports it.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class zzbil {
    private final OnPaidEventListener listener;

    public zzbil(OnPaidEventListener listener) {
        this.listener = listener;
    }

    /** Hands the ad's paid value to the listener. */
    public void zze(AdValue value) {
        if (listener != null) {
            listener.onPaidEvent(value);
        }
    }
}
