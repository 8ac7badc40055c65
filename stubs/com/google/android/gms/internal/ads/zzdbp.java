// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzdbp): the callback passed to a zzdkn show.
package com.google.android.gms.internal.ads;

public class zzdbp {
}
