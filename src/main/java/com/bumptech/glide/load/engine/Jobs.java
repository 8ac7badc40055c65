/*
 * One class whose instances take one of several behaviours, picked by the classId that each
 * constructor sets. The two fields jobs and onlyCacheJobs hold whatever pair of objects that
 * constructor receives. Under id 0 they are two hash maps of EngineJobs keyed by Key, split by
 * whether a job retrieves only from cache; getJobMap picks one and get, put and removeIfCurrent go
 * through it. Other ids wrap a Handler that posts callbacks, a TextView used for text
 * classification, success and failure handlers, or a service and app id that process an upload
 * response. Each method casts the fields to the types its matching constructor stored, so calling
 * it on another kind of instance fails with ClassCastException.
 */
package com.bumptech.glide.load.engine;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import com.bumptech.glide.load.Key;
import com.google.android.gms.internal.ads.zzahd;
import com.google.android.gms.internal.ads.zzahj;
import com.google.android.gms.internal.ads.zzai;
import com.google.android.gms.internal.ads.zzaj;
import com.google.android.gms.internal.ads.zzalj;
import com.google.android.gms.internal.ads.zzanm;
import com.google.android.gms.internal.ads.zzao;
import com.google.android.gms.internal.ads.zzaod;
import com.google.android.gms.internal.ads.zzaoe;
import com.google.android.gms.internal.ads.zzaoj;
import com.google.android.gms.internal.ads.zzapf;
import com.google.android.gms.internal.ads.zzavu;
import com.google.android.gms.internal.ads.zzavy;
import com.google.android.gms.internal.ads.zzchn;
import com.google.android.gms.internal.ads.zzchp;
import com.google.android.gms.internal.ads.zzclp;
import com.google.android.gms.internal.ads.zzcmb;
import com.google.android.gms.internal.ads.zzcxg;
import com.google.android.gms.internal.ads.zzcxu;
import com.google.android.gms.internal.ads.zzcz;
import com.google.android.gms.internal.ads.zzda;
import com.google.android.gms.internal.ads.zzdpl;
import com.google.android.gms.internal.ads.zzfrz;
import com.google.android.gms.internal.ads.zzia;
import com.google.android.gms.internal.ads.zzkt;
import com.google.android.gms.internal.ads.zzmf;
import com.google.android.gms.internal.ads.zzt;
import com.google.android.gms.internal.ads.zzvn;
import com.google.android.gms.measurement.internal.zzen;
import com.google.android.gms.measurement.internal.zzer;
import com.google.android.gms.measurement.internal.zzks;
import com.google.android.gms.tasks.zzx;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Holds two values whose meaning depends on {@link #classId}; with class id 0 they are the
 * maps of running and cache-only {@link EngineJob}s.
 */
public final class Jobs implements zzalj, zzfrz, zzai, zzen {
  // Selects which of the combined behaviours an instance has.
  public final int classId;
  /**
   * For id 0, the map of jobs that are not cache-only; other constructors store a Handler,
   * TextView, Context, executor, callback or app id here.
   */
  public Object jobs;
  /**
   * For id 0, the map of cache-only jobs; the id 1 constructor leaves it null.
   */
  public Object onlyCacheJobs;

  /**
   * Id 2: zza(Object) later passes owner.zzh and value to the argument's zzJ.
   */
  public Jobs(zzahd owner, zzt value) {
    classId = 2;
    this.jobs = owner;
    this.onlyCacheJobs = value;
  }

  /**
   * The cast is unchecked and holds only for id 0, where true selects the cache-only map.
   */
  public Map<Key, EngineJob<?>> getJobMap(boolean onlyRetrieveFromCache) {
    return (Map) (onlyRetrieveFromCache ? onlyCacheJobs : jobs);
  }

  // The four members below are the ones Glide's Engine calls; they work on the class-id-0 maps.

  public Map<Key, EngineJob<?>> getAll() {
    // The result is a read-only view over the live map, so later puts and removals show through
    // it; cache-only jobs are left out.
    return Collections.unmodifiableMap(getJobMap(false));
  }

  public EngineJob<?> get(Key key, boolean onlyRetrieveFromCache) {
    // Returns null when the chosen map has no job for the key; one key can have a job in each map.
    return getJobMap(onlyRetrieveFromCache).get(key);
  }

  public void put(Key key, EngineJob<?> job) {
    // The map follows the job's own flag, and an existing job under the same key in that map is
    // replaced.
    getJobMap(job.onlyRetrieveFromCache()).put(key, job);
  }

  // Removes the job only while it is still the one registered for the key.
  public void removeIfCurrent(Key key, EngineJob<?> expected) {
    Map<Key, EngineJob<?>> jobMap = getJobMap(expected.onlyRetrieveFromCache());
    // If job A was replaced by job B under key K, removing with A finds B, equals fails and B
    // stays; a missing key gives get null, which equals also rejects.
    if (expected.equals(jobMap.get(key))) {
      jobMap.remove(key);
    }
  }

  public TextClassifier getTextClassifier() {
    // Only a non-null stored classifier is returned as is; the id 1 constructor leaves it null, so
    // the system service is looked up from the TextView's context on every call.
    TextClassifier local = (TextClassifier) onlyCacheJobs;
    if (local == null) {
      TextClassificationManager manager = ((TextView) jobs).getContext().getSystemService(TextClassificationManager.class);
      if (manager != null) {
        return manager.getTextClassifier();
      }
      // Used when the system provides no TextClassificationManager.
      return TextClassifier.NO_OP;
    }
    return local;
  }

  @Override
  public zzaj zza_3() {
    // Id 7 builds its result from the parent's fields and the provider's own zza_3; every other id
    // reads the fields as the Context and zzao that the id 10 constructor stores.
    switch (classId) {
      case 7: {
        zzcmb parent = (zzcmb) this.jobs;
        zzai provider = (zzai) this.onlyCacheJobs;
        return new zzclp(parent.zzd, provider.zza_3(), parent.zzq, parent.zzr, parent, new zzmf(parent));
      }
      default:
        return new zzkt((Context) jobs, ((zzao) onlyCacheJobs).zza_3());
    }
  }

  public void postResult(zzapf result) {
    // Each post hands the runnable to the Handler in jobs, so it runs on that Handler's thread; id
    // 3 wraps it in zzvn, any other id in zzx.
    switch (classId) {
      case 3:
        ((Handler) jobs).post(new zzvn(this, result));
        return;
      default:
        ((Handler) jobs).post(new zzx(this, result));
        return;
    }
  }

  /**
   * Only str is passed to the posted runnable.
   */
  public void postMessage(String str, long j, long j2) {
    switch (classId) {
      case 3:
        ((Handler) jobs).post(new zzaod(this, str));
        return;
      default:
        ((Handler) jobs).post(new zzvn(this, str));
        return;
    }
  }

  public void postEvent(zzanm event) {
    switch (classId) {
      case 3:
        ((Handler) jobs).post(new zzaoe(this, event));
        return;
      default:
        ((Handler) jobs).post(new zzaod(this, event));
        return;
    }
  }

  /**
   * No classId switch here: every instance posts zzavu.
   */
  public void postVideoSize(int i, int i2, int i3, float f) {
    ((Handler) jobs).post(new zzavu(this, i, i2, i3, f));
  }

  /**
   * Id 6: zzb forwards to the success handler and zza(Throwable) to the failure handler.
   */
  public Jobs(zzchp successHandler, zzchn failureHandler) {
    classId = 6;
    this.jobs = successHandler;
    this.onlyCacheJobs = failureHandler;
  }

  public void postStatus(zzapf status) {
    ((Handler) jobs).post(new zzia(this, status));
  }

  public Jobs(zzcmb parent, zzai provider) {
    classId = 7;
    this.jobs = parent;
    this.onlyCacheJobs = provider;
  }

  @Override
  public void zzb(Object obj) {
    // Id 6 forwards the value directly; any other id calls zzcxu.zzd on the owner first and then
    // forwards to the callback, matching the id 8 layout.
    switch (classId) {
      case 6:
        ((zzchp) this.jobs).zza(obj);
        return;
      default: {
        zzcxg value = (zzcxg) obj;
        zzcxu.zzd((zzcxu) this.onlyCacheJobs);
        ((zzfrz) this.jobs).zzb(value);
        return;
      }
    }
  }

  /**
   * The fields are stored in reverse order here: owner goes in onlyCacheJobs and callback in jobs.
   */
  public Jobs(zzcxu owner, zzfrz callback) {
    classId = 8;
    this.onlyCacheJobs = owner;
    this.jobs = callback;
  }

  public Jobs(zzcz target, String name) {
    classId = 5;
    this.jobs = target;
    this.onlyCacheJobs = name;
  }

  @Override
  public void zza(Object obj) {
    switch (classId) {
      case 2: {
        zzahd owner = (zzahd) this.jobs;
        zzt value = (zzt) this.onlyCacheJobs;
        ((zzahj) obj).zzJ(owner.zzh, value);
        return;
      }
      default: {
        // Only checks the type of the argument.
        zzda checked = (zzda) obj;
        return;
      }
    }
  }

  /**
   * Also reversed: the service goes in onlyCacheJobs and the app id in jobs.
   */
  public Jobs(zzks service, String appId) {
    classId = 11;
    this.onlyCacheJobs = service;
    this.jobs = appId;
  }

  public Jobs(Executor executor, zzdpl delegate) {
    classId = 9;
    this.jobs = executor;
    this.onlyCacheJobs = delegate;
  }

  public Jobs(Context context) {
    classId = 10;
    zzao factory = new zzao();
    // Stores the application context rather than the given one, so the instance does not keep a
    // shorter-lived context such as an Activity alive.
    jobs = context.getApplicationContext();
    onlyCacheJobs = factory;
  }

  @Override
  public void zza(String str, int i, Throwable th, byte[] bArr, Map<String, List<String>> map) {
    zzks service = (zzks) this.onlyCacheJobs;
    String appId = (String) this.jobs;
    service.zzaz().zzg();
    service.zzB();
    try {
      // A null body is treated as empty, so the success log reports size 0.
      if (bArr == null) {
        bArr = new byte[0];
      }
      List<Long> rowIds = service.zzy;
      // Takes the pending list and clears the field; with nothing pending this throws
      // NullPointerException before any state changes.
      Objects.requireNonNull(rowIds, "null reference");
      service.zzy = null;
      // Only HTTP 200 or 204 with no throwable counts as success; anything else falls through to
      // the retry path below.
      if ((i == 200 || i == 204) && th == null) {
        try {
          service.zzk.zzc.zzb(service.zzav().currentTimeMillis());
          service.zzk.zzd.zzb(0L);
          service.zzaf();
          service.zzay().zzl.zzc("Successful upload. Got network response. code, size", Integer.valueOf(i), Integer.valueOf(bArr.length));
          com.google.android.gms.measurement.internal.zzaj store = service.zze;
          zzks.zzak(store);
          store.zzw();
          // zzD runs only after every row has been handled, and the finally block runs zzy even
          // when a delete throws.
          try {
            for (Long l : rowIds) {
              try {
                com.google.android.gms.measurement.internal.zzaj rowStore = service.zze;
                zzks.zzak(rowStore);
                long rowId = l;
                rowStore.zzg();
                rowStore.zzY();
                SQLiteDatabase database = rowStore.zzh();
                String[] args = {String.valueOf(rowId)};
                try {
                  // Exactly one row must match each rowid; deleting 0 rows is raised as an error
                  // so the handling below applies to it.
                  if (database.delete("queue", "rowid=?", args) != 1) {
                    throw new SQLiteException("Deleted fewer rows from queue than expected");
                  }
                } catch (SQLiteException e) {
                  rowStore.zzs.zzay().zzd.zzb("Failed to delete a bundle in a queue table", e);
                  throw e;
                }
              } catch (SQLiteException e) {
                List<Long> list = service.zzz;
                // A failed delete is tolerated only for ids listed in service.zzz; any other
                // failure leaves the loop and reaches the database-error catch.
                if (list == null || !list.contains(l)) {
                  throw e;
                }
              }
            }
            com.google.android.gms.measurement.internal.zzaj commitStore = service.zze;
            zzks.zzak(commitStore);
            commitStore.zzD();
          } finally {
            com.google.android.gms.measurement.internal.zzaj endStore = service.zze;
            zzks.zzak(endStore);
            endStore.zzy();
          }
          service.zzz = null;
          zzer network = service.zzd;
          zzks.zzak(network);
          // If both checks pass zzV runs; otherwise zzA is reset to -1 and zzaf is called.
          if (network.zza() && service.zzai()) {
            service.zzV();
          } else {
            service.zzA = -1L;
            service.zzaf();
          }
          service.zza = 0L;
          return;
        } catch (SQLiteException e2) {
          service.zzay().zzd.zzb("Database error while trying to delete uploaded bundles", e2);
          // Records when the error happened, which the log line below reports as the time uploads
          // were disabled; success resets this value to 0.
          service.zza = service.zzav().elapsedRealtime();
          service.zzay().zzl.zzb("Disable upload, time", Long.valueOf(service.zza));
          return;
        }
      }
      service.zzay().zzl.zzc("Network upload failed. Will retry later. code, error", Integer.valueOf(i), th);
      service.zzk.zzd.zzb(service.zzav().currentTimeMillis());
      // 503 and 429 also record the current time in zzb, besides the zzd time set for every
      // failure.
      if (i == 503 || i == 429) {
        service.zzk.zzb.zzb(service.zzav().currentTimeMillis());
      }
      com.google.android.gms.measurement.internal.zzaj retryStore = service.zze;
      zzks.zzak(retryStore);
      // Hands the failed row ids back to the store through zzz.
      retryStore.zzz(rowIds);
      service.zzaf();
    } finally {
      service.zzu = false;
      service.zzac();
    }
  }

  public Jobs(Handler handler, zzaoj listener) {
    classId = 3;
    // Fails early with NullPointerException when no Handler is given, since every post method uses
    // it.
    Objects.requireNonNull(handler);
    this.jobs = handler;
    this.onlyCacheJobs = listener;
  }

  public Jobs(Handler handler, zzavy listener) {
    classId = 4;
    Objects.requireNonNull(handler);
    this.jobs = handler;
    this.onlyCacheJobs = listener;
  }

  public Jobs() {
    // Id 0: the only layout in which getJobMap and the job methods are valid.
    classId = 0;
    jobs = new HashMap<>();
    onlyCacheJobs = new HashMap<>();
  }

  public Jobs(TextView textView) {
    classId = 1;
    this.jobs = textView;
  }

  @Override
  public void zza(Throwable th) {
    // Id 6 calls the failure handler without the throwable; any other id follows the id 8 path and
    // passes it on.
    switch (classId) {
      case 6:
        ((zzchn) this.onlyCacheJobs).zza();
        return;
      default:
        zzcxu.zzd((zzcxu) this.onlyCacheJobs);
        ((zzfrz) this.jobs).zza(th);
        return;
    }
  }
}
