// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzkt): a source that wraps a base source for a context.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzkt implements zzaj {
    public final Context zza;
    public final zzaj zzb;

    public zzkt(Context context, zzaj base) {
        zza = context;
        zzb = base;
    }
}
