/*
 * Turns the activity_advert_test layout into an object with typed fields. inflate builds the view
 * tree, and bind looks up five buttons and one FrameLayout container by id, then hands them with
 * the root to the private constructor. bind stops at the first view it cannot find and throws a
 * NullPointerException naming that id, so a binding is only created when all six views exist. The
 * root is cast to LinearLayout without a check.
 */
package com.yb.adx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yb.adx.R;

public final class ActivityAdvertTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInterstitialAd;

  @NonNull
  public final Button btnNativeAd;

  @NonNull
  public final Button btnRewardVideoAd;

  @NonNull
  public final Button btnSplashAd;

  @NonNull
  public final Button btnSuperRedAd;

  @NonNull
  public final FrameLayout flAdContainer;

  private ActivityAdvertTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnInterstitialAd, @NonNull Button btnNativeAd,
      @NonNull Button btnRewardVideoAd, @NonNull Button btnSplashAd,
      @NonNull Button btnSuperRedAd, @NonNull FrameLayout flAdContainer) {
    this.rootView = rootView;
    this.btnInterstitialAd = btnInterstitialAd;
    this.btnNativeAd = btnNativeAd;
    this.btnRewardVideoAd = btnRewardVideoAd;
    this.btnSplashAd = btnSplashAd;
    this.btnSuperRedAd = btnSuperRedAd;
    this.flAdContainer = flAdContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvertTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's own XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvertTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand, so bind always receives the layout
    // root itself; attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.activity_advert_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvertTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id of the view that
    // was missing.
    missingId: {
      id = R.id.btnInterstitialAd;
      Button btnInterstitialAd = ViewBindings.findChildViewById(rootView, id);
      if (btnInterstitialAd == null) {
        break missingId;
      }

      id = R.id.btnNativeAd;
      Button btnNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (btnNativeAd == null) {
        break missingId;
      }

      id = R.id.btnRewardVideoAd;
      Button btnRewardVideoAd = ViewBindings.findChildViewById(rootView, id);
      if (btnRewardVideoAd == null) {
        break missingId;
      }

      id = R.id.btnSplashAd;
      Button btnSplashAd = ViewBindings.findChildViewById(rootView, id);
      if (btnSplashAd == null) {
        break missingId;
      }

      id = R.id.btnSuperRedAd;
      Button btnSuperRedAd = ViewBindings.findChildViewById(rootView, id);
      if (btnSuperRedAd == null) {
        break missingId;
      }

      id = R.id.flAdContainer;
      FrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdContainer == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityAdvertTestBinding((LinearLayout) rootView, btnInterstitialAd, btnNativeAd,
          btnRewardVideoAd, btnSplashAd, btnSuperRedAd, flAdContainer);
    }
    // Converts the last tried id to its full resource name, for example one ending in
    // id/btnNativeAd, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
