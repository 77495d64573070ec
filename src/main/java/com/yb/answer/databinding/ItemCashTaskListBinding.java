/*
 * Holds typed references to the nine child views of the item_cash_task_list layout, whose root is
 * a ConstraintLayout. A caller gets an instance from inflate, which inflates the layout and then
 * calls bind, or from bind on a view that is already inflated. bind checks every expected child by
 * id and throws unless all are found, so a returned binding never holds a null view. The fields
 * are final and set only by the private constructor, so a binding keeps the same views for its
 * whole life.
 */
package com.yb.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yb.answer.R;
import com.misano.library.view.XMAutoHeightImageView;

public final class ItemCashTaskListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivIconBoard;

  @NonNull
  public final XMAutoHeightImageView ivItemBoard;

  @NonNull
  public final XMAutoHeightImageView ivOperation;

  @NonNull
  public final XMAutoHeightImageView ivTaskIcon;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRewardNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Several parameters share a type, so the argument order in bind must match this parameter
   * order. A swap would still compile but would wire the wrong view to a field.
   */
  private ItemCashTaskListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivIconBoard, @NonNull XMAutoHeightImageView ivItemBoard,
      @NonNull XMAutoHeightImageView ivOperation, @NonNull XMAutoHeightImageView ivTaskIcon,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvOperation, @NonNull TextView tvProgress,
      @NonNull TextView tvRewardNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIconBoard = ivIconBoard;
    this.ivItemBoard = ivItemBoard;
    this.ivOperation = ivOperation;
    this.ivTaskIcon = ivTaskIcon;
    this.pbProgress = pbProgress;
    this.tvOperation = tvOperation;
    this.tvProgress = tvProgress;
    this.tvRewardNum = tvRewardNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when no parent is at hand. With a null parent the inflater turns none of the root's
    // layout attributes into LayoutParams, and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes produce LayoutParams that fit it.
    // Attaching is never left to the inflater and happens by hand below.
    View root = inflater.inflate(R.layout.item_cash_task_list, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout that lacks any expected id fails here with the
    // same exception as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ItemCashTaskListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the shared error path after it. Only a
    // pass that finds every view reaches the return inside.
    missingId: {
      id = R.id.ivIconBoard;
      ImageFilterView ivIconBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivIconBoard == null) {
        break missingId;
      }

      id = R.id.ivItemBoard;
      XMAutoHeightImageView ivItemBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBoard == null) {
        break missingId;
      }

      id = R.id.ivOperation;
      XMAutoHeightImageView ivOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivOperation == null) {
        break missingId;
      }

      id = R.id.ivTaskIcon;
      XMAutoHeightImageView ivTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskIcon == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tvOperation;
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvRewardNum;
      TextView tvRewardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardNum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, even though all the lookups succeeded.
      return new ItemCashTaskListBinding((ConstraintLayout) rootView, ivIconBoard, ivItemBoard,
          ivOperation, ivTaskIcon, pbProgress, tvOperation, tvProgress, tvRewardNum, tvTitle);
    }
    // id still holds the first id that was not found, and later ids are never checked. For
    // example, if ivOperation is missing, the message ends with its full resource name in the form
    // com.yb.answer:id/ivOperation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
