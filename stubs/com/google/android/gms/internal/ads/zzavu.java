// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzavu): a posted runnable handing a video size to Jobs' video listener.
package com.google.android.gms.internal.ads;

import com.bumptech.glide.load.engine.Jobs;

public final class zzavu implements Runnable {
    private final Jobs owner;
    private final int width;
    private final int height;
    private final int rotationDegrees;
    private final float pixelRatio;

    public zzavu(Jobs owner, int width, int height, int rotationDegrees, float pixelRatio) {
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.pixelRatio = pixelRatio;
    }

    @Override
    public void run() {
        zzavy listener = (zzavy) owner.onlyCacheJobs;
        if (listener != null) {
            listener.zze(width, height, rotationDegrees, pixelRatio);
        }
    }
}
