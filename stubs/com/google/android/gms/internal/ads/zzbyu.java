// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzbyu): the native ad that AdLoader hands out.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Serves a native ad built from local pictures, with fixed text (headline, a body naming the ad
 * unit, and a call to action) rather than the served ad's assets as in the SDK. Only the first
 * recordImpression reports the impression and the paid value.
 */
public final class zzbyu extends NativeAd {
    // Holds the paid-event listener attached through zzI.
    public final Core zza = new Core();
    private final String adUnitId;
    private final AdListener adListener;
    private final Image icon;
    private final MediaContent mediaContent;
    private final ResponseInfo responseInfo = LocalAdSource.responseInfo();
    private boolean impressionRecorded;

    public zzbyu(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
        final Drawable iconDrawable = LocalAdSource.picture(adUnitId, 1);
        final Drawable mainImage = LocalAdSource.picture(adUnitId, 2);
        icon = new Image() {
            @Override
            public Drawable getDrawable() {
                return iconDrawable;
            }
        };
        mediaContent = () -> mainImage;
    }

    @Override
    public Image getIcon() {
        return icon;
    }

    @Override
    public String getHeadline() {
        return "Test Ad";
    }

    @Override
    public String getBody() {
        return "Native ad for " + adUnitId;
    }

    @Override
    public String getCallToAction() {
        return "Install";
    }

    @Override
    public MediaContent getMediaContent() {
        return mediaContent;
    }

    @Override
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /** The first call reports the impression to the AdListener and the paid value to the paid listener. */
    @Override
    public void recordImpression() {
        if (impressionRecorded) {
            return;
        }
        impressionRecorded = true;
        adListener.onAdImpression();
        if (zza.paidListener != null) {
            zza.paidListener.zze(LocalAdSource.paidValue(adUnitId));
        }
    }

    @Override
    public void performClick() {
        adListener.onAdClicked();
    }

    public static final class Core {
        private zzbil paidListener;

        public void zzI(zzbil listener) throws RemoteException {
            paidListener = listener;
        }
    }
}
