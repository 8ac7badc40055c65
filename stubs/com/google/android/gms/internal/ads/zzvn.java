// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzvn): a posted runnable handing a result or message to Jobs' listener.
package com.google.android.gms.internal.ads;

import com.bumptech.glide.load.engine.Jobs;

public final class zzvn implements Runnable {
    private final Jobs owner;
    private final zzapf result;
    private final String message;
    private final boolean isResult;

    public zzvn(Jobs owner, zzapf result) {
        this.owner = owner;
        this.result = result;
        this.message = null;
        this.isResult = true;
    }

    public zzvn(Jobs owner, String message) {
        this.owner = owner;
        this.result = null;
        this.message = message;
        this.isResult = false;
    }

    @Override
    public void run() {
        zzaoj listener = (zzaoj) owner.onlyCacheJobs;
        if (listener == null) {
            return;
        }
        if (isResult) {
            listener.zza(result);
        } else {
            listener.zzb(message);
        }
    }
}
