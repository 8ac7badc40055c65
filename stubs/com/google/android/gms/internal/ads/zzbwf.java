// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzbwf): holds a mediation adapter.
package com.google.android.gms.internal.ads;

public class zzbwf {
    public final Object zza;

    public zzbwf(Object adapter) {
        zza = adapter;
    }
}
