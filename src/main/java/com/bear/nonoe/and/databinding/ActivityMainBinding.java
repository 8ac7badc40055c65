// View binding of res/layout/activity_main.xml, written by hand as the Android Gradle
// plugin's view binder generates it (a Gradle build would generate this file).
package com.bear.nonoe.and.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bear.nonoe.and.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Gives typed, non-null references to the views of the activity_main layout, so callers need no
 * findViewById calls or casts. Both inflate overloads inflate the layout and pass its root to
 * bind, and a caller that already holds an inflated root can call bind directly. bind looks up
 * fifteen child views by ID in a fixed order and builds the object only after all of them are
 * found, throwing on the first missing one, so an instance never holds a null field.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed only through getRoot. bind casts its argument to ScrollView,
   * so a layout with another root class fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is the view bind found under the R.id of the same name. Its declared type
   * must match the layout's view class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView cityIcon;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final TextView downSpeedTextView;

  @NonNull
  public final TextView downUnitView;

  @NonNull
  public final ImageView floatIcon;

  @NonNull
  public final FrameLayout nativeAdContent;

  @NonNull
  public final TextView openModel;

  @NonNull
  public final LinearLayout serverContainer;

  @NonNull
  public final TextView ssModel;

  @NonNull
  public final ImageView topImageBg;

  @NonNull
  public final TextView upUnitView;

  @NonNull
  public final TextView uploadSpeedTextView;

  @NonNull
  public final ImageView vpnButton;

  @NonNull
  public final ImageView vpnButtonBgImageView;

  @NonNull
  public final TextView vpnStateTextView;

  /**
   * Private so that every instance comes from bind, which calls it only after all lookups have
   * succeeded.
   */
  private ActivityMainBinding(@NonNull ScrollView rootView, @NonNull ImageView cityIcon,
      @NonNull TextView cityName, @NonNull TextView downSpeedTextView,
      @NonNull TextView downUnitView, @NonNull ImageView floatIcon,
      @NonNull FrameLayout nativeAdContent, @NonNull TextView openModel,
      @NonNull LinearLayout serverContainer, @NonNull TextView ssModel,
      @NonNull ImageView topImageBg, @NonNull TextView upUnitView,
      @NonNull TextView uploadSpeedTextView, @NonNull ImageView vpnButton,
      @NonNull ImageView vpnButtonBgImageView, @NonNull TextView vpnStateTextView) {
    this.rootView = rootView;
    this.cityIcon = cityIcon;
    this.cityName = cityName;
    this.downSpeedTextView = downSpeedTextView;
    this.downUnitView = downUnitView;
    this.floatIcon = floatIcon;
    this.nativeAdContent = nativeAdContent;
    this.openModel = openModel;
    this.serverContainer = serverContainer;
    this.ssModel = ssModel;
    this.topImageBg = topImageBg;
    this.upUnitView = upUnitView;
    this.uploadSpeedTextView = uploadSpeedTextView;
    this.vpnButton = vpnButton;
    this.vpnButtonBgImageView = vpnButtonBgImageView;
    this.vpnStateTextView = vpnStateTextView;
  }

  /**
   * Narrows ViewBinding.getRoot to ScrollView, so callers get the concrete type without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root LayoutParams suited to
    // parent but keeps attaching as a separate step. It also makes inflate return the layout root
    // rather than parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching and breaks out of this labeled block on
    // null, so afterwards id names the first missing view. Example: if cityIcon is found and
    // cityName is not, id == R.id.cityName and the thirteen lookups after it never run.
    missingId: {
      // findChildViewById looks for the ID among rootView's descendants. The order of these blocks
      // decides which ID is reported when several are missing.
      id = R.id.cityIcon;
      ImageView cityIcon = ViewBindings.findChildViewById(rootView, id);
      if (cityIcon == null) {
        break missingId;
      }

      id = R.id.cityName;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.downSpeedTextView;
      TextView downSpeedTextView = ViewBindings.findChildViewById(rootView, id);
      if (downSpeedTextView == null) {
        break missingId;
      }

      id = R.id.downUnitView;
      TextView downUnitView = ViewBindings.findChildViewById(rootView, id);
      if (downUnitView == null) {
        break missingId;
      }

      id = R.id.floatIcon;
      ImageView floatIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatIcon == null) {
        break missingId;
      }

      id = R.id.nativeAdContent;
      FrameLayout nativeAdContent = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContent == null) {
        break missingId;
      }

      id = R.id.openModel;
      TextView openModel = ViewBindings.findChildViewById(rootView, id);
      if (openModel == null) {
        break missingId;
      }

      id = R.id.serverContainer;
      LinearLayout serverContainer = ViewBindings.findChildViewById(rootView, id);
      if (serverContainer == null) {
        break missingId;
      }

      id = R.id.ssModel;
      TextView ssModel = ViewBindings.findChildViewById(rootView, id);
      if (ssModel == null) {
        break missingId;
      }

      id = R.id.topImageBg;
      ImageView topImageBg = ViewBindings.findChildViewById(rootView, id);
      if (topImageBg == null) {
        break missingId;
      }

      id = R.id.upUnitView;
      TextView upUnitView = ViewBindings.findChildViewById(rootView, id);
      if (upUnitView == null) {
        break missingId;
      }

      id = R.id.uploadSpeedTextView;
      TextView uploadSpeedTextView = ViewBindings.findChildViewById(rootView, id);
      if (uploadSpeedTextView == null) {
        break missingId;
      }

      id = R.id.vpnButton;
      ImageView vpnButton = ViewBindings.findChildViewById(rootView, id);
      if (vpnButton == null) {
        break missingId;
      }

      id = R.id.vpnButtonBgImageView;
      ImageView vpnButtonBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (vpnButtonBgImageView == null) {
        break missingId;
      }

      id = R.id.vpnStateTextView;
      TextView vpnStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (vpnStateTextView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views, which is what lets every constructor
      // parameter be @NonNull.
      return new ActivityMainBinding((ScrollView) rootView, cityIcon, cityName, downSpeedTextView,
          downUnitView, floatIcon, nativeAdContent, openModel, serverContainer, ssModel, topImageBg,
          upUnitView, uploadSpeedTextView, vpnButton, vpnButtonBgImageView, vpnStateTextView);
    }
    // getResourceName turns the int into a package:type/entry name, so the message names the view
    // instead of giving a bare number. The String missingId shares its name with the block label,
    // which Java keeps in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
