/*
 * Binds the activity_change_product_environment layout to one object whose final fields point at
 * its two ImageFilterViews, its TitleBarView and its two AppCompatTextViews. Both inflate
 * overloads create the layout and pass its root to bind. bind finds each child by id and builds
 * the instance only when all five exist; otherwise it throws with the missing view's name.
 */
package com.yb.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yb.common.R;
import com.yb.common.view.TitleBarView;

public final class ActivityChangeProductEnvironmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivOperationConfirm;

  @NonNull
  public final ImageFilterView ivOperationReset;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final AppCompatTextView tvHttpDebug;

  @NonNull
  public final AppCompatTextView tvHttpRelease;

  private ActivityChangeProductEnvironmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivOperationConfirm, @NonNull ImageFilterView ivOperationReset,
      @NonNull TitleBarView titleBar, @NonNull AppCompatTextView tvHttpDebug,
      @NonNull AppCompatTextView tvHttpRelease) {
    this.rootView = rootView;
    this.ivOperationConfirm = ivOperationConfirm;
    this.ivOperationReset = ivOperationReset;
    this.titleBar = titleBar;
    this.tvHttpDebug = tvHttpDebug;
    this.tvHttpRelease = tvHttpRelease;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeProductEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeProductEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose, because with true the inflater would return the parent rather
    // than the layout root, and bind would then search the wrong view; passing parent still lets
    // the root's layout params be built against it.
    View root = inflater.inflate(R.layout.activity_change_product_environment, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeProductEnvironmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss: if ivOperationConfirm is found but
      // ivOperationReset is not, id stays R.id.ivOperationReset and the break skips every later
      // lookup and the constructor.
      id = R.id.ivOperationConfirm;
      ImageFilterView ivOperationConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivOperationConfirm == null) {
        break missingId;
      }

      id = R.id.ivOperationReset;
      ImageFilterView ivOperationReset = ViewBindings.findChildViewById(rootView, id);
      if (ivOperationReset == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvHttpDebug;
      AppCompatTextView tvHttpDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvHttpDebug == null) {
        break missingId;
      }

      id = R.id.tvHttpRelease;
      AppCompatTextView tvHttpRelease = ViewBindings.findChildViewById(rootView, id);
      if (tvHttpRelease == null) {
        break missingId;
      }

      return new ActivityChangeProductEnvironmentBinding((ConstraintLayout) rootView,
          ivOperationConfirm, ivOperationReset, titleBar, tvHttpDebug, tvHttpRelease);
    }
    // Only reached after a break; getResourceName turns the saved id into a name such as
    // package:id/ivOperationReset for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
