// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzfmj): a supplier of one value.
package com.google.android.gms.internal.ads;

public interface zzfmj {
    Object zza();
}
