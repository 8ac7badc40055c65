// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzclp): a source built from a zzcmb parent and a base source.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzclp implements zzaj {
    public final Context zza;
    public final zzaj zzb;
    public final String zzc;
    public final int zzd;
    public final zzcmb zze;
    public final zzmf zzf;

    public zzclp(Context context, zzaj base, String userAgent, int timeoutMillis, zzcmb parent, zzmf listener) {
        zza = context;
        zzb = base;
        zzc = userAgent;
        zzd = timeoutMillis;
        zze = parent;
        zzf = listener;
    }
}
