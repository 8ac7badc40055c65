// Stand-in for the Google Analytics measurement library (com.google.android.gms.measurement.internal.zzkd): a target kept by SimpleSQLiteQuery.
package com.google.android.gms.measurement.internal;

public class zzkd {
}
