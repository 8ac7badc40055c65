// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzchp): the success handler of a Jobs callback pair.
package com.google.android.gms.internal.ads;

public interface zzchp {
    void zza(Object result);
}
