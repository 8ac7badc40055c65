// Stand-in for Google Play services tasks (com.google.android.gms.tasks.zzx): a posted runnable handing a result or update to its owner's listener.
package com.google.android.gms.tasks;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.bumptech.glide.load.engine.Jobs;
import com.google.android.gms.internal.ads.zzaoj;
import com.google.android.gms.internal.ads.zzapf;
import com.google.android.gms.internal.ads.zzaz;
import com.google.android.gms.internal.ads.zzdq;

public final class zzx implements Runnable {
    private final Object owner;
    private final Object value;

    public zzx(Jobs owner, zzapf result) {
        this.owner = owner;
        this.value = result;
    }

    public zzx(SimpleSQLiteQuery owner, zzaz update) {
        this.owner = owner;
        this.value = update;
    }

    @Override
    public void run() {
        if (owner instanceof Jobs) {
            zzaoj listener = (zzaoj) ((Jobs) owner).onlyCacheJobs;
            if (listener != null) {
                listener.zza((zzapf) value);
            }
        } else {
            zzdq listener = (zzdq) ((SimpleSQLiteQuery) owner).mBindArgs;
            if (listener != null) {
                listener.zza((zzaz) value);
            }
        }
    }
}
