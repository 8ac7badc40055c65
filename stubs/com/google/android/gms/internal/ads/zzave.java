// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzave): zza is the device's API level.
package com.google.android.gms.internal.ads;

import android.os.Build;

public final class zzave {
    public static final int zza = Build.VERSION.SDK_INT;

    private zzave() {
    }
}
