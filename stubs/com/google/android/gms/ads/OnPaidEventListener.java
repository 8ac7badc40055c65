// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.OnPaidEventListener): receives the paid value of an ad.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
