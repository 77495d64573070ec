/*
 * Binds the item_super_red_exit_confirm_option layout, which exposes an ImageFilterView and a
 * TextView. inflate builds the tree and hands its root to bind. bind finds the two children and
 * wraps them with the ConstraintLayout root, or throws if either is absent.
 */
package com.prinotro.dtxjk.databinding;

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

import com.prinotro.dtxjk.R;

public final class ItemSuperRedExitConfirmOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivCheckIcon;

  @NonNull
  public final TextView tvOptionContent;

  /**
   * Reached only through bind, so both view fields are non-null.
   */
  private ItemSuperRedExitConfirmOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivCheckIcon, @NonNull TextView tvOptionContent) {
    this.rootView = rootView;
    this.ivCheckIcon = ivCheckIcon;
    this.tvOptionContent = tvOptionContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuperRedExitConfirmOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate with no parent, so the root's layout_ attributes do not become
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperRedExitConfirmOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes LayoutInflater return the inflated root instead of parent, which bind needs.
    // Attaching is done by hand below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_super_red_exit_confirm_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuperRedExitConfirmOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_check_icon;
      ImageFilterView ivCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckIcon == null) {
        break missingId;
      }

      id = R.id.tv_option_content;
      TextView tvOptionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionContent == null) {
        break missingId;
      }

      // Both lookups found their views. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemSuperRedExitConfirmOptionBinding((ConstraintLayout) rootView, ivCheckIcon,
          tvOptionContent);
    }
    // id names whichever of the two lookups failed. If iv_check_icon is absent, tv_option_content
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
