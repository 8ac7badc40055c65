// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzalj): a callback that takes one value.
package com.google.android.gms.internal.ads;

public interface zzalj {
    void zza(Object value);
}
