// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.internal.zzt): the SDK's shared state (context, version, exception reporting).
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.util.Log;

public final class zzt {
    public static final zzt zza = new zzt();

    public final Globals zzh = new Globals();

    public static final class Globals {
        // Set by whoever initialises the SDK; null until then.
        public Context zze;
        public String zzf = "stand-in";

        /** Reports an exception with its message. */
        public void zzl(Throwable error, String message) {
            Log.w("Ads", String.valueOf(message), error);
        }
    }
}
