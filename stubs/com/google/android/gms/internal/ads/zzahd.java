// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzahd): the owner whose zzh Jobs hands to a zzahj.
package com.google.android.gms.internal.ads;

public class zzahd {
    public final Object zzh;

    public zzahd(Object zzh) {
        this.zzh = zzh;
    }
}
