// Stand-in for the Bigo Ads SDK (sg.bigo.ads.api): fixed texts; registering views reports an impression (posted) and their clicks.
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.List;

public class NativeAd implements Ad {
    private final String slotId;
    private AdInteractionListener listener;
    private final List<View> clickableViews = new ArrayList<>();
    private boolean impressed;
    private boolean destroyed;

    NativeAd(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }

    /**
     * Title, description and call to action are fixed texts in this stub, unlike the Bigo Ads SDK,
     * which returns those of the ad it served.
     */
    public String getTitle() {
        return "Sample ad";
    }

    public String getDescription() {
        return "A sample native ad for slot " + slotId;
    }

    public String getCallToAction() {
        return "Learn more";
    }

    @Override
    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The first registration reports onAdImpression on the main looper; a click on any of
     * clickableViews reports onAdClicked. mediaView, adIconView and adOptionsView may be null.
     */
    public void registerViewForInteraction(ViewGroup nativeAdView, MediaView mediaView, ImageView adIconView,
                                           AdOptionsView adOptionsView, List<View> clickableViews) {
        if (destroyed) {
            return;
        }
        unregisterClicks();
        if (clickableViews != null) {
            for (View view : clickableViews) {
                if (view == null) {
                    continue;
                }
                view.setOnClickListener(v -> {
                    AdInteractionListener current = listener;
                    if (!destroyed && current != null) {
                        current.onAdClicked();
                    }
                });
                this.clickableViews.add(view);
            }
        }
        if (!impressed) {
            impressed = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                AdInteractionListener current = listener;
                if (!destroyed && current != null) {
                    current.onAdImpression();
                }
            });
        }
    }

    private void unregisterClicks() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
        clickableViews.clear();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        unregisterClicks();
    }
}
