// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzchn): the failure handler of a Jobs callback pair.
package com.google.android.gms.internal.ads;

public interface zzchn {
    void zza();
}
