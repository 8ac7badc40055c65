// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzbet): holds the flag reader.
package com.google.android.gms.internal.ads;

public final class zzbet {
    public static final zzbet zza = new zzbet();

    public final zzbjj zzd = new zzbjj();
}
