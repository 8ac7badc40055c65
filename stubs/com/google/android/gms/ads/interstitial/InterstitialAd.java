// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.interstitial.InterstitialAd): loads on the main looper; show reports its callbacks and closes by itself.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.internal.ads.LocalAdSource;

public class InterstitialAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo = LocalAdSource.responseInfo();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** An empty ad unit id reports onAdFailedToLoad; any other gives an ad to onAdLoaded. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // A null ad unit id reports onAdFailedToLoad here, and the context and request are never
        // looked at. The Mobile Ads SDK throws on null arguments and on a call made off the main
        // thread.
        LocalAdSource.post(() -> {
            LoadAdError error = LocalAdSource.check(adUnitId);
            if (error != null) {
                callback.onAdFailedToLoad(error);
            } else {
                callback.onAdLoaded(new InterstitialAd(adUnitId));
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /**
     * Posts onAdShowedFullScreenContent, onAdImpression and the paid value, then posts
     * onAdDismissedFullScreenContent: the ad closes by itself. An ad shows once; a second show
     * reports onAdFailedToShowFullScreenContent.
     */
    public void show(Activity activity) {
        if (shown) {
            LocalAdSource.post(() -> {
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdFailedToShowFullScreenContent(
                            new AdError(1, "The ad has already been shown.", LocalAdSource.ERROR_DOMAIN));
                }
            });
            return;
        }
        shown = true;
        LocalAdSource.post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
                fullScreenContentCallback.onAdImpression();
            }
            if (onPaidEventListener != null) {
                // The value depends only on the ad unit id, so every show of one unit reports the
                // same amount. The SDK reports what the ad actually earned.
                onPaidEventListener.onPaidEvent(LocalAdSource.paidValue(adUnitId));
            }
            LocalAdSource.post(() -> {
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdDismissedFullScreenContent();
                }
            });
        });
    }
}
