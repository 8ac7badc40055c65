// Stand-in for the Bigo Ads SDK (sg.bigo.ads.api): show() reports opened and impression, then closes by itself (posted).
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String slotId;
    private AdInteractionListener listener;
    private boolean shown;
    private boolean destroyed;

    InterstitialAd(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }

    @Override
    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** An ad shows once; showing it again, or after destroy(), reports onAdError. */
    public void show() {
        AdInteractionListener current = listener;
        if (destroyed || shown) {
            if (current != null) {
                current.onAdError(new AdError(AdError.ERROR_CODE_AD_DISABLE,
                        destroyed ? "Ad is destroyed" : "Ad was already shown"));
            }
            return;
        }
        shown = true;
        if (current == null) {
            return;
        }
        current.onAdOpened();
        current.onAdImpression();
        new Handler(Looper.getMainLooper()).post(() -> {
            AdInteractionListener now = listener;
            if (now != null) {
                now.onAdClosed();
            }
        });
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
