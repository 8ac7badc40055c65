// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzcar): reports caught exceptions to the log.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class zzcar {
    private final String version;

    private zzcar(String version) {
        this.version = version;
    }

    public static zzcar zzb(Context context, String version) {
        return new zzcar(version);
    }

    public void zzd(Throwable error, String where) {
        Log.w("Ads", "Exception in " + where + " (" + version + ")", error);
    }
}
