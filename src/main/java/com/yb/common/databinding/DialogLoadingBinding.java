/*
 * Binds the loading dialog, whose ConstraintLayout root holds a loading icon and a content text
 * view, both exposed as final public fields. Either inflate overload inflates dialog_loading and
 * passes the root to bind, which finds the two children by id and throws if either is missing.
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

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivLoadingIcon;

  @NonNull
  public final TextView tvLoadingContent;

  private DialogLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivLoadingIcon, @NonNull TextView tvLoadingContent) {
    this.rootView = rootView;
    this.ivLoadingIcon = ivLoadingIcon;
    this.tvLoadingContent = tvLoadingContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only feeds layout params here. With attachToParent true it must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The layout ids here are snake_case (iv_loading_icon, tv_loading_content) while the fields
      // are camelCase. Renaming an id in the layout changes which R.id constant this lookup needs.
      id = R.id.iv_loading_icon;
      ImageFilterView ivLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingIcon == null) {
        break missingId;
      }

      id = R.id.tv_loading_content;
      TextView tvLoadingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingContent == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new DialogLoadingBinding((ConstraintLayout) rootView, ivLoadingIcon, tvLoadingContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
