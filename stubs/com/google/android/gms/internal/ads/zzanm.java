// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzanm): an event posted to a renderer listener.
package com.google.android.gms.internal.ads;

public class zzanm {
}
