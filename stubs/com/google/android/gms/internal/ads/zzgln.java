// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzgln): an entry collected into a zzgll.
package com.google.android.gms.internal.ads;

public class zzgln {
}
