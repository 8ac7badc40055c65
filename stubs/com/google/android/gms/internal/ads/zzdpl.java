// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzdpl): a delegate kept by Jobs.
package com.google.android.gms.internal.ads;

public class zzdpl {
}
