// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzcxu): an owner that counts the results settled through it.
package com.google.android.gms.internal.ads;

public class zzcxu {
    public int zza;

    /** Marks one pending request of the owner as settled. */
    public static void zzd(zzcxu owner) {
        synchronized (owner) {
            owner.zza++;
        }
    }
}
