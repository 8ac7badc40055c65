// View binding of res/layout/activity_result.xml, written by hand as the Android Gradle
// plugin's view binder generates it (a Gradle build would generate this file).
package com.bear.nonoe.and.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Holds typed, non-null references to the seven views of the activity_result layout. The inflate
 * overloads inflate the layout and pass the root to bind, which looks up every child by ID. bind
 * throws for the first one missing and otherwise builds the object with all fields set. The fields
 * are final, so a binding keeps the same views for its whole life.
 */
public final class ActivityResultBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout. A different root class raises ClassCastException, but
   * only after every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView floatIcon;

  @NonNull
  public final FrameLayout nativeAdContent;

  @NonNull
  public final ImageView resultImageView;

  @NonNull
  public final TextView resultTextDes;

  @NonNull
  public final TextView resultTextTitle;

  @NonNull
  public final LinearLayout toolBar;

  /**
   * Only bind calls this, after checking each argument against null.
   */
  private ActivityResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView floatIcon, @NonNull FrameLayout nativeAdContent,
      @NonNull ImageView resultImageView, @NonNull TextView resultTextDes,
      @NonNull TextView resultTextTitle, @NonNull LinearLayout toolBar) {
    this.rootView = rootView;
    this.back = back;
    this.floatIcon = floatIcon;
    this.nativeAdContent = nativeAdContent;
    this.resultImageView = resultImageView;
    this.resultTextDes = resultTextDes;
    this.resultTextTitle = resultTextTitle;
    this.toolBar = toolBar;
  }

  /**
   * Covariant return: callers get a LinearLayout from getRoot without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted. parent only supplies LayoutParams here,
    // and the returned View is the layout root that bind expects, not parent.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the lookup in progress. Breaking out of this block skips the return and leaves id
    // at the first view not found, e.g. R.id.back if even the first lookup fails.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      id = R.id.resultImageView;
      ImageView resultImageView = ViewBindings.findChildViewById(rootView, id);
      if (resultImageView == null) {
        break missingId;
      }

      id = R.id.resultTextDes;
      TextView resultTextDes = ViewBindings.findChildViewById(rootView, id);
      if (resultTextDes == null) {
        break missingId;
      }

      id = R.id.resultTextTitle;
      TextView resultTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTextTitle == null) {
        break missingId;
      }

      id = R.id.toolBar;
      LinearLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new ActivityResultBinding((LinearLayout) rootView, back, floatIcon, nativeAdContent,
          resultImageView, resultTextDes, resultTextTitle, toolBar);
    }
    // The message uses the resource name of the missing ID, so a layout edit that drops or renames
    // a view shows exactly which one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
