// Stand-in for the Google Analytics measurement library (com.google.android.gms.internal.measurement.zzap): a value stored in a Cache by key.
package com.google.android.gms.internal.measurement;

public class zzap {
}
