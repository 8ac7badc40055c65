// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzapf): a result or status posted to a renderer listener.
package com.google.android.gms.internal.ads;

public class zzapf {
}
