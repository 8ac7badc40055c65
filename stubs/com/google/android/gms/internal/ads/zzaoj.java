// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzaoj): the renderer listener that Jobs' handler posts reach.
package com.google.android.gms.internal.ads;

public interface zzaoj {
    void zza(zzapf result);

    void zzb(String message);

    void zzc(zzanm event);

    void zzd(zzapf status);
}
