// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzaod): a posted runnable handing a message or event to Jobs' listener.
package com.google.android.gms.internal.ads;

import com.bumptech.glide.load.engine.Jobs;

public final class zzaod implements Runnable {
    private final Jobs owner;
    private final String message;
    private final zzanm event;
    private final boolean isMessage;

    public zzaod(Jobs owner, String message) {
        this.owner = owner;
        this.message = message;
        this.event = null;
        this.isMessage = true;
    }

    public zzaod(Jobs owner, zzanm event) {
        this.owner = owner;
        this.message = null;
        this.event = event;
        this.isMessage = false;
    }

    @Override
    public void run() {
        zzaoj listener = (zzaoj) owner.onlyCacheJobs;
        if (listener == null) {
            return;
        }
        if (isMessage) {
            listener.zzb(message);
        } else {
            listener.zzc(event);
        }
    }
}
