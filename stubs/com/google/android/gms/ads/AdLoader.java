// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdLoader): loads one native ad for an ad unit id, answering on the main looper.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.LocalAdSource;
import com.google.android.gms.internal.ads.zzbyu;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeAdListener = builder.nativeAdListener;
        adListener = builder.adListener != null ? builder.adListener : new AdListener() {
        };
    }

    /**
     * An empty ad unit id reports onAdFailedToLoad; any other gives a zzbyu to the native-ad
     * listener, then onAdLoaded.
     */
    public void loadAd(AdRequest request) {
        LocalAdSource.post(() -> {
            LoadAdError error = LocalAdSource.check(adUnitId);
            if (error != null) {
                adListener.onAdFailedToLoad(error);
                return;
            }
            zzbyu ad = new zzbyu(adUnitId, adListener);
            if (nativeAdListener != null) {
                nativeAdListener.onNativeAdLoaded(ad);
            }
            adListener.onAdLoaded();
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
