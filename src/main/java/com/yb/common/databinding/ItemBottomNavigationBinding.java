/*
 * Binds the item_bottom_navigation layout, exposing a ConstraintLayout root with one
 * ImageFilterView icon and one TextView title as final fields. The inflate overloads build the
 * view tree and delegate to bind. bind checks both children in order and throws, naming the first
 * missing id, rather than returning a partly filled object.
 */
package com.yb.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yb.common.R;

public final class ItemBottomNavigationBinding implements ViewBinding {
  /**
   * Held privately; getRoot returns this exact instance each time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivTabIcon;

  @NonNull
  public final TextView tvTabTitle;

  /**
   * Only reachable from bind, after both lookups succeed.
   */
  private ItemBottomNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivTabIcon, @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.ivTabIcon = ivTabIcon;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied as LayoutParams at inflate
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the view is added to parent after inflating. Passing false to
    // the inflater keeps the returned view as the item's root for bind. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomNavigationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // ivTabIcon is looked up first, so if both children are missing the error names ivTabIcon.
    missingId: {
      id = R.id.ivTabIcon;
      ImageFilterView ivTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTabIcon == null) {
        break missingId;
      }

      id = R.id.tvTabTitle;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // The cast happens after both lookups, so a wrong root type surfaces as ClassCastException.
      return new ItemBottomNavigationBinding((ConstraintLayout) rootView, ivTabIcon, tvTabTitle);
    }
    // The int id is converted to its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
