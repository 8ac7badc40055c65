// Stand-in for the Google Mobile Ads SDK (com.google.ads.mediation.customevent.CustomEventBannerListener): a custom banner event's listener.
package com.google.ads.mediation.customevent;

public interface CustomEventBannerListener {
}
