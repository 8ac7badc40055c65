// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.nativead.NativeAdView): a frame that binds a native ad, reporting impression, paid value and clicks.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View iconView;
    private View headlineView;
    private View callToActionView;
    private View bodyView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
        bindClick();
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
        if (view != null && nativeAd != null) {
            view.setMediaContent(nativeAd.getMediaContent());
        }
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    /**
     * Binds the ad. The impression (and with it the paid value) is reported once per ad, posted to
     * the main looper so that it follows the view being placed.
     */
    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        if (ad == null) {
            return;
        }
        if (mediaView != null) {
            mediaView.setMediaContent(ad.getMediaContent());
        }
        bindClick();
        new Handler(Looper.getMainLooper()).post(ad::recordImpression);
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    private void bindClick() {
        if (callToActionView == null || nativeAd == null) {
            return;
        }
        final NativeAd ad = nativeAd;
        callToActionView.setOnClickListener(v -> ad.performClick());
    }
}
