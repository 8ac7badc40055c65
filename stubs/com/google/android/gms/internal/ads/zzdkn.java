// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzdkn): shows an interstitial.
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface zzdkn {
    void zza(boolean immersive, Context context, zzdbp callback);
}
