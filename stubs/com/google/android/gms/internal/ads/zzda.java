// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzda): receives a zzcz with its zzahc.
package com.google.android.gms.internal.ads;

public interface zzda {
    void zzf(zzcz source, zzahc value);
}
