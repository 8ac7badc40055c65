// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzavy): the video renderer listener, which also takes video sizes.
package com.google.android.gms.internal.ads;

public interface zzavy extends zzaoj {
    void zze(int width, int height, int rotationDegrees, float pixelRatio);
}
