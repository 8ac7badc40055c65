// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzbjj): reads flags from its preferences (defaults when none are set).
package com.google.android.gms.internal.ads;

import android.content.SharedPreferences;

public final class zzbjj {
    public SharedPreferences zze;

    public <T> T zzc(zzbjd<T> flag) {
        return flag.zzd(zze);
    }
}
