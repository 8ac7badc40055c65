// Stand-in for the Google Analytics measurement library (com.google.android.gms.internal.measurement.zzbf): takes a zzap value and returns where it went.
package com.google.android.gms.internal.measurement;

public interface zzbf {
    Object zza(zzap value);
}
