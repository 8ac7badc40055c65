// Stand-in for the Bigo Ads SDK (sg.bigo.ads.api): the common type of a loaded ad, handed to AdLoadListener.
package sg.bigo.ads.api;

public interface Ad {
    void setAdInteractionListener(AdInteractionListener listener);

    void destroy();
}
