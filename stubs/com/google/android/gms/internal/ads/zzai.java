// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzai): a factory of zzaj sources.
package com.google.android.gms.internal.ads;

public interface zzai {
    zzaj zza_3();
}
