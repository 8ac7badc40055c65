// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzahj): receives an owner's value with a zzt.
package com.google.android.gms.internal.ads;

public interface zzahj {
    void zzJ(Object value, zzt track);
}
