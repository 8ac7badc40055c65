// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzt): a value handed on by Jobs.
package com.google.android.gms.internal.ads;

public class zzt {
}
