// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzcgz): version info; zzc is the version number.
package com.google.android.gms.internal.ads;

public class zzcgz {
    public final int zzc;

    public zzcgz(int version) {
        zzc = version;
    }
}
