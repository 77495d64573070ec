/*
 * Binds the activity_splash_adx layout, whose ConstraintLayout root must contain a FrameLayout
 * with id flAdContainer; inflate builds the tree and passes it to bind, which throws a
 * NullPointerException naming that id when the container is absent.
 */
package com.yb.adx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yb.adx.R;

public final class ActivitySplashAdxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAdContainer;

  private ActivitySplashAdxBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAdContainer) {
    this.rootView = rootView;
    this.flAdContainer = flAdContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashAdxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashAdxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached manually after inflation so bind gets the layout root rather than the
    // parent; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_adx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashAdxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Only one child is required, so the labelled block has a single exit to the error path.
      id = R.id.flAdContainer;
      FrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdContainer == null) {
        break missingId;
      }

      // Casts the root unchecked; a layout whose root is not a ConstraintLayout fails here with
      // ClassCastException.
      return new ActivitySplashAdxBinding((ConstraintLayout) rootView, flAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
