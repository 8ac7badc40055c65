// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzfaw): an adapter call failed.
package com.google.android.gms.internal.ads;

public class zzfaw extends Exception {
    public zzfaw(Throwable cause) {
        super(cause);
    }
}
