// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzdkm): an interstitial could not be shown.
package com.google.android.gms.internal.ads;

public class zzdkm extends Exception {
    public zzdkm(Throwable cause) {
        super(cause);
    }
}
