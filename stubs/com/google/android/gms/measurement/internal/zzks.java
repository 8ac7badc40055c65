// Stand-in for the Google Analytics measurement library (com.google.android.gms.measurement.internal.zzks): the upload service state that an upload result updates.
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Log;

import java.util.List;

public class zzks {
    // Row ids of the queue in the upload in flight.
    public List<Long> zzy;
    // Row ids whose failed delete is tolerated.
    public List<Long> zzz;
    public final Times zzk = new Times();
    public final zzaj zze;
    public final zzer zzd;
    // Next upload time, -1 when none is due.
    public long zzA = -1L;
    // Elapsed-realtime at which uploads were disabled after a database error, 0 when enabled.
    public long zza;
    // True while an upload is in flight.
    public boolean zzu;
    // How many upload rounds zzV started.
    public int uploadRounds;

    private final Worker worker = new Worker();
    private final Clock clock = new Clock();
    private final Logger logger = new Logger();

    public zzks(Context context, SQLiteDatabase database) {
        zze = new zzaj(this, database);
        zzd = new zzer(context);
    }

    public static void zzak(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }

    public Worker zzaz() {
        return worker;
    }

    public Clock zzav() {
        return clock;
    }

    public Logger zzay() {
        return logger;
    }

    /** Initialisation check of the real service; nothing to check here. */
    public void zzB() {
    }

    /** True when the queue still holds rows to upload. */
    public boolean zzai() {
        return DatabaseUtils.queryNumEntries(zze.zzh(), "queue") > 0;
    }

    /** Starts the next upload round. */
    public void zzV() {
        uploadRounds++;
        logger.zzl.zzb("Starting next upload round", uploadRounds);
    }

    /** Schedules the next upload; the real service sets an alarm, here there is nothing to set. */
    public void zzaf() {
    }

    /** Runs work held back while uploading; there is none here. */
    public void zzac() {
    }

    public static final class Worker {
        /** Checks that the caller runs on the worker thread; every thread is fine here. */
        public void zzg() {
        }
    }

    public static final class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }

        public long elapsedRealtime() {
            return SystemClock.elapsedRealtime();
        }
    }

    /** The upload times the service keeps. */
    public static final class Times {
        // Last time the server asked to back off (429 or 503).
        public final Time zzb = new Time();
        // Last successful upload.
        public final Time zzc = new Time();
        // Last failed upload; 0 after a success.
        public final Time zzd = new Time();
    }

    public static final class Time {
        private long value;

        public long zza() {
            return value;
        }

        public void zzb(long value) {
            this.value = value;
        }
    }

    public static final class Logger {
        // Errors.
        public final Level zzd = new Level(Log.ERROR);
        // Verbose messages.
        public final Level zzl = new Level(Log.VERBOSE);
    }

    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void zzb(String message, Object value) {
            Log.println(priority, "FA", message + ": " + value);
        }

        public void zzc(String message, Object first, Object second) {
            Log.println(priority, "FA", message + ": " + first + ", " + second);
        }
    }
}
