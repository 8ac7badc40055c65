// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzcmb): the parent whose settings a zzclp source takes.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzcmb {
    public final Context zzd;
    public final String zzq;
    public final int zzr;

    public zzcmb(Context context, String userAgent, int timeoutMillis) {
        zzd = context;
        zzq = userAgent;
        zzr = timeoutMillis;
    }
}
