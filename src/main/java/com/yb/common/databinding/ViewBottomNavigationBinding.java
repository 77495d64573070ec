/*
 * Binds the view_bottom_navigation layout, which holds a single RecyclerView under a
 * ConstraintLayout root. Both inflate overloads inflate the layout and then call bind. bind finds
 * the RecyclerView by id and builds the binding, or throws with that id's resource name if it is
 * absent.
 */
package com.yb.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yb.common.R;

public final class ViewBottomNavigationBinding implements ViewBinding {
  /**
   * getRoot returns this same instance on each call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvNavigation;

  private ViewBottomNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvNavigation) {
    this.rootView = rootView;
    this.rvNavigation = rvNavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Because no parent is given, the root's layout_ attributes get no LayoutParams at inflate
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets the LayoutParams type here. It is added to below, so bind always gets
    // the inflated root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomNavigationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // With a single lookup, any break means rvNavigation was not found.
    missingId: {
      id = R.id.rvNavigation;
      RecyclerView rvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (rvNavigation == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type gives ClassCastException, not the
      // missing-view message.
      return new ViewBottomNavigationBinding((ConstraintLayout) rootView, rvNavigation);
    }
    // Converts the id into a package:type/entry resource name so the thrown message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
