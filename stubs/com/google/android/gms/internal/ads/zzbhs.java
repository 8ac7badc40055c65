// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzbhs): the clock whose reading the paid listeners send.
package com.google.android.gms.internal.ads;

public final class zzbhs {
    private static final zzbhs INSTANCE = new zzbhs();

    public static zzbhs zze() {
        return INSTANCE;
    }

    /** The current time in milliseconds since the epoch, i.e. the moment of the event. */
    public long zzl() {
        return System.currentTimeMillis();
    }
}
