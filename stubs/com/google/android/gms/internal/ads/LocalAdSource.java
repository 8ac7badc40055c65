// Stand-in for the Google Mobile Ads SDK's ad server: answers ad loads locally, on the main looper, with ads made from the ad unit id.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

public final class LocalAdSource {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";
    public static final String ADAPTER = "com.google.ads.mediation.admob.AdMobAdapter";

    private LocalAdSource() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Null when the ad unit id can be served, else the error the load reports (code 1: invalid request). */
    public static LoadAdError check(String adUnitId) {
        if (adUnitId == null || adUnitId.trim().isEmpty()) {
            return new LoadAdError(1, "Invalid ad unit id.", ERROR_DOMAIN);
        }
        return null;
    }

    public static ResponseInfo responseInfo() {
        return new ResponseInfo(ADAPTER);
    }

    /** The estimated value (precision 1) of one impression of this ad unit, in micros of USD: 1000..9999. */
    public static AdValue paidValue(String adUnitId) {
        return new AdValue(1, "USD", 1000L + Math.floorMod(adUnitId.hashCode(), 9000));
    }

    /** A solid picture whose colour comes from the ad unit id. */
    public static Drawable picture(String adUnitId, int salt) {
        return new ColorDrawable(0xFF000000 | (adUnitId.hashCode() * 31 + salt));
    }
}
