// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzaoe): a posted runnable handing an event to Jobs' listener.
package com.google.android.gms.internal.ads;

import com.bumptech.glide.load.engine.Jobs;

public final class zzaoe implements Runnable {
    private final Jobs owner;
    private final zzanm event;

    public zzaoe(Jobs owner, zzanm event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        zzaoj listener = (zzaoj) owner.onlyCacheJobs;
        if (listener != null) {
            listener.zzc(event);
        }
    }
}
