// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzbjl): the flags the fragments read.
package com.google.android.gms.internal.ads;

public final class zzbjl {
    // Adapter version from which an interstitial is shown with its context.
    public static final zzbjd<Integer> zzau = new zzbjd<>("gads:interstitial:show_with_context_min_version", 0);

    private zzbjl() {
    }
}
