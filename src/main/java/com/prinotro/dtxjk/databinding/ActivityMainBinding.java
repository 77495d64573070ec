/*
 * Binds the activity_main layout's ConstraintLayout root and three of its required children to
 * final fields. The inflate methods inflate the layout and hand its root to bind, which can also
 * be called on a root that is already inflated. bind looks the children up one by one, reuses the
 * root itself for main, and throws with the resource name of the first view it cannot find.
 */
package com.prinotro.dtxjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinotro.dtxjk.R;
import com.yb.common.view.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageFilterView ivBottomNavigation;

  /**
   * The same object as rootView; bind takes it from the root itself rather than looking it up
   * among the children.
   */
  @NonNull
  public final ConstraintLayout main;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout flContainer,
      @NonNull ImageFilterView ivBottomNavigation, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.flContainer = flContainer;
    this.ivBottomNavigation = ivBottomNavigation;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout params and is never attached
    // by this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order and the first absent view ends the block. If fl_container were
      // missing, iv_bottom_navigation would not be searched, and the error would name
      // fl_container.
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_bottom_navigation;
      ImageFilterView ivBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomNavigation == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigation, flContainer,
          ivBottomNavigation, main);
    }
    // getResourceName turns the stored integer ID into its full resource name for the message. An
    // ID that the resources cannot resolve makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
