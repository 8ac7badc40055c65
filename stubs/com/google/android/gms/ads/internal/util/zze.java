// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.internal.util.zze): the SDK's log, written to android.util.Log under tag "Ads".
package com.google.android.gms.ads.internal.util;

import android.util.Log;

public final class zze {
    private static final String TAG = "Ads";

    private zze() {
    }

    public static void zzb(String message, Throwable error) {
        Log.d(TAG, String.valueOf(message), error);
    }

    public static void zzd(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void zzg(String message, Throwable error) {
        Log.w(TAG, String.valueOf(message), error);
    }

    public static void zzh(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
