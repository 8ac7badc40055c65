// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzgll): two lists of zzgln entries.
package com.google.android.gms.internal.ads;

import java.util.List;

public class zzgll {
    public final List zza;
    public final List zzb;

    public zzgll(List first, List second) {
        zza = first;
        zzb = second;
    }
}
