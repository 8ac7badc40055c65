// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzaz): an update posted to a zzdq listener.
package com.google.android.gms.internal.ads;

public class zzaz {
}
