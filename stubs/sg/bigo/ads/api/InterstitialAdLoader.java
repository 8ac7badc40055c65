// Stand-in for the Bigo Ads SDK (sg.bigo.ads.api): answers on the main looper, an ad for any slot id, an error for an empty one.
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;

public class InterstitialAdLoader {
    private final AdLoadListener listener;

    private InterstitialAdLoader(AdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(InterstitialAdRequest request) {
        final String slotId = request == null ? null : request.getSlotId();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (slotId == null || slotId.isEmpty()) {
                listener.onError(new AdError(AdError.ERROR_CODE_INVALID_REQUEST, "Slot id is empty"));
            } else {
                listener.onAdLoaded(new InterstitialAd(slotId));
            }
        });
    }

    public static class Builder {
        private AdLoadListener listener;

        public Builder withAdLoadListener(AdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialAdLoader build() {
            return new InterstitialAdLoader(listener);
        }
    }
}
