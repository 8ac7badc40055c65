// Stand-in for the Google Mobile Ads SDK (com.google.ads.mediation.customevent.CustomEventAdapter): the custom-event adapter.
package com.google.ads.mediation.customevent;

public class CustomEventAdapter {
}
