// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzber): holds the zzcgm utilities.
package com.google.android.gms.internal.ads;

public final class zzber {
    public static final zzber zza = new zzber();

    public final zzcgm zzb = new zzcgm();
}
