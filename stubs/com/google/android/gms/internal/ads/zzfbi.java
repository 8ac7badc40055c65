// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzfbi): wraps a mediation adapter that shows interstitials.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public class zzfbi {
    public final Adapter zza;
    public boolean immersive;

    public zzfbi(Adapter adapter) {
        zza = adapter;
    }

    /** Sets whether the interstitial is shown in immersive mode. */
    public void zzs(boolean immersive) throws zzfaw {
        this.immersive = immersive;
    }

    public interface Adapter {
        /** Shows the interstitial. */
        void zzh() throws RemoteException;

        /** Shows the interstitial with the wrapped context. */
        void zzL(ObjectWrapper<?> context) throws RemoteException;
    }
}
