// Stand-in for the Bigo Ads SDK (sg.bigo.ads.api): load result callback, called on the main looper.
package sg.bigo.ads.api;

public interface AdLoadListener {
    void onAdLoaded(Ad ad);

    void onError(AdError error);
}
