// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzeef): an adapter entry; zzb holds its zzfbi wrapper.
package com.google.android.gms.internal.ads;

public class zzeef {
    public final Object zzb;

    public zzeef(Object adapter) {
        zzb = adapter;
    }
}
