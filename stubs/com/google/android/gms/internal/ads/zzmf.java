// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzmf): a value tied to its owner.
package com.google.android.gms.internal.ads;

public class zzmf {
    public final Object zza;

    public zzmf(Object owner) {
        zza = owner;
    }
}
