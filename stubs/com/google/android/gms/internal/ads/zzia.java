// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzia): a posted runnable handing a status to Jobs' listener.
package com.google.android.gms.internal.ads;

import com.bumptech.glide.load.engine.Jobs;

public final class zzia implements Runnable {
    private final Jobs owner;
    private final zzapf status;

    public zzia(Jobs owner, zzapf status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public void run() {
        zzaoj listener = (zzaoj) owner.onlyCacheJobs;
        if (listener != null) {
            listener.zzd(status);
        }
    }
}
