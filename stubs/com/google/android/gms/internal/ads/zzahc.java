// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzahc): a value handed to a zzda.
package com.google.android.gms.internal.ads;

public class zzahc {
}
