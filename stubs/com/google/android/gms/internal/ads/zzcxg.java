// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzcxg): a result forwarded by Jobs.
package com.google.android.gms.internal.ads;

public class zzcxg {
}
