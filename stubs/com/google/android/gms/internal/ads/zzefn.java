// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzefn): the owner of an interstitial adapter; zzc holds its zzcgz version info.
package com.google.android.gms.internal.ads;

public class zzefn {
    public final Object zzc;

    public zzefn(Object versionInfo) {
        zzc = versionInfo;
    }
}
