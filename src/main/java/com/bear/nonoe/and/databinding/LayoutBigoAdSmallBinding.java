// View binding of res/layout/layout_bigo_ad_small.xml, written by hand as the Android Gradle
// plugin's view binder generates it (a Gradle build would generate this file).
package com.bear.nonoe.and.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bear.nonoe.and.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import sg.bigo.ads.api.NativeAdView;

/**
 * Binds the layout_bigo_ad_small layout: a FrameLayout root that contains an sg.bigo.ads.api
 * NativeAdView and four asset views, all reached by ID. inflate passes the inflated root to bind,
 * which searches the five IDs in order and throws for the first missing one. Otherwise bind calls
 * the private constructor, so every field of an instance is set.
 */
public final class LayoutBigoAdSmallBinding implements ViewBinding {
  /**
   * bind casts its argument to FrameLayout; the ad view is a descendant of this root, not the root
   * itself.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final Button callToActionView;

  @NonNull
  public final TextView headerLineView;

  @NonNull
  public final ImageView iconView;

  /**
   * Looked up as a child by R.id.nativeAdView, so getRoot and this field return different views.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  private LayoutBigoAdSmallBinding(@NonNull FrameLayout rootView, @NonNull TextView bodyView,
      @NonNull Button callToActionView, @NonNull TextView headerLineView,
      @NonNull ImageView iconView, @NonNull NativeAdView nativeAdView) {
    this.rootView = rootView;
    this.bodyView = bodyView;
    this.callToActionView = callToActionView;
    this.headerLineView = headerLineView;
    this.iconView = iconView;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBigoAdSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBigoAdSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned View is the layout root that bind needs. parent only
    // influences its LayoutParams.
    View root = inflater.inflate(R.layout.layout_bigo_ad_small, parent, false);
    // A true flag requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBigoAdSmallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this block with id still set to the ID just searched, so the
    // throw below names the first missing view. Example: if bodyView is absent, id ==
    // R.id.bodyView and no other ID is searched.
    missingId: {
      id = R.id.bodyView;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.callToActionView;
      Button callToActionView = ViewBindings.findChildViewById(rootView, id);
      if (callToActionView == null) {
        break missingId;
      }

      id = R.id.headerLineView;
      TextView headerLineView = ViewBindings.findChildViewById(rootView, id);
      if (headerLineView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      return new LayoutBigoAdSmallBinding((FrameLayout) rootView, bodyView, callToActionView,
          headerLineView, iconView, nativeAdView);
    }
    // getResourceName renders the ID as a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
