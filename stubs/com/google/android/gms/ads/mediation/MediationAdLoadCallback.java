// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.mediation.MediationAdLoadCallback): told when a mediated load fails.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback {
    void onFailure(AdError adError);
}
