// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzfrz): a future callback (zzb on success, zza on failure).
package com.google.android.gms.internal.ads;

public interface zzfrz {
    void zzb(Object result);

    void zza(Throwable error);
}
