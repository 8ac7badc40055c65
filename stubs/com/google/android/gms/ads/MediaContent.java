// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.MediaContent): the main image of a native ad.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    Drawable getMainImage();
}
