// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzdq): the listener that receives posted zzaz updates.
package com.google.android.gms.internal.ads;

public interface zzdq {
    void zza(zzaz update);
}
