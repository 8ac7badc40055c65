// Stand-in for the Google Mobile Ads SDK (com.google.ads.mediation.MediationBannerListener): a banner adapter's listener.
package com.google.ads.mediation;

public interface MediationBannerListener {
}
