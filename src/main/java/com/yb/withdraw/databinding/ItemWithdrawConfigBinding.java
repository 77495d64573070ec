/*
 * Binds the item_withdraw_config layout, a ConstraintLayout root with one ImageFilterView and
 * three TextViews found by id, to final fields. inflate builds the tree and passes its root to
 * bind. bind checks each id in turn and throws naming the first missing one; otherwise it builds
 * the binding through the private constructor.
 */
package com.yb.withdraw.databinding;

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

import com.yb.withdraw.R;

public final class ItemWithdrawConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivConfigBoard;

  @NonNull
  public final TextView tvAmountUnit;

  @NonNull
  public final TextView tvConfigAmount;

  @NonNull
  public final TextView tvConfigLabel;

  private ItemWithdrawConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivConfigBoard, @NonNull TextView tvAmountUnit,
      @NonNull TextView tvConfigAmount, @NonNull TextView tvConfigLabel) {
    this.rootView = rootView;
    this.ivConfigBoard = ivConfigBoard;
    this.tvAmountUnit = tvAmountUnit;
    this.tvConfigAmount = tvConfigAmount;
    this.tvConfigLabel = tvConfigLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand, so bind always receives the layout
    // root itself. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_withdraw_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawConfigBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // id always holds the id of the latest lookup, so a break reports exactly the missing view.
    // Lookups stop at the first miss.
    missingId: {
      id = R.id.ivConfigBoard;
      ImageFilterView ivConfigBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivConfigBoard == null) {
        break missingId;
      }

      id = R.id.tvAmountUnit;
      TextView tvAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountUnit == null) {
        break missingId;
      }

      id = R.id.tvConfigAmount;
      TextView tvConfigAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigAmount == null) {
        break missingId;
      }

      id = R.id.tvConfigLabel;
      TextView tvConfigLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigLabel == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new ItemWithdrawConfigBinding((ConstraintLayout) rootView, ivConfigBoard, tvAmountUnit,
          tvConfigAmount, tvConfigLabel);
    }
    // Converts the failed id to its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
