// Stand-in for the Google Analytics measurement library (com.google.android.gms.measurement.internal.zzaj): the store around the database that holds the upload queue.
package com.google.android.gms.measurement.internal;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class zzaj {
    public final zzks zzs;
    private final SQLiteDatabase database;
    // Row ids of the queue that were handed back for a later retry, in order.
    public final List<Long> retryRowIds = new ArrayList<>();

    public zzaj(zzks owner, SQLiteDatabase database) {
        this.zzs = owner;
        this.database = database;
    }

    /** Thread check of the real store; nothing to check here. */
    public void zzg() {
    }

    /** Initialisation check of the real store; nothing to check here. */
    public void zzY() {
    }

    public SQLiteDatabase zzh() {
        return database;
    }

    public void zzw() {
        database.beginTransaction();
    }

    public void zzD() {
        database.setTransactionSuccessful();
    }

    public void zzy() {
        database.endTransaction();
    }

    /** Takes back row ids whose upload failed, so they are retried later. */
    public void zzz(List<Long> rowIds) {
        retryRowIds.addAll(rowIds);
    }
}
