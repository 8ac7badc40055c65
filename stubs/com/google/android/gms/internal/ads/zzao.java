// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzao): the base source factory; makes plain zzaj sources.
package com.google.android.gms.internal.ads;

public class zzao implements zzai {
    @Override
    public zzaj zza_3() {
        return new zzaj() {
        };
    }
}
