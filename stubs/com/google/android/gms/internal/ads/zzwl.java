// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzwl): a named value.
package com.google.android.gms.internal.ads;

public class zzwl {
}
