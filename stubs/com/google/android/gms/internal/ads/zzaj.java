// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzaj): a data source made by a zzai.
package com.google.android.gms.internal.ads;

public interface zzaj {
}
