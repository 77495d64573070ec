/*
 * Binds the item_task_list layout, a ConstraintLayout root with eleven required children, to typed
 * final fields that include two Lottie animation views. Instances come only from bind, either
 * directly on an existing view or through inflate, which inflates the layout first. bind looks
 * each child up by id in declaration order, stops at the first id it cannot find and throws, so
 * partial bindings never exist. getRoot then hands back the same root view that bind was given.
 */
package com.yb.answer.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.yb.answer.R;
import com.misano.library.view.XMAutoHeightImageView;

public final class ItemTaskListBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, which returns it typed as
   * ConstraintLayout rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ivFingerAnim;

  @NonNull
  public final LottieAnimationView ivLottieAnim;

  @NonNull
  public final XMAutoHeightImageView ivTaskIcon;

  @NonNull
  public final ImageFilterView ivTaskIconBoard;

  @NonNull
  public final XMAutoHeightImageView ivTaskItemBoard;

  @NonNull
  public final XMAutoHeightImageView ivTaskOperation;

  @NonNull
  public final ImageFilterView ivTaskProgress;

  @NonNull
  public final TextView tvTaskOperation;

  @NonNull
  public final TextView tvTaskProgress;

  @NonNull
  public final TextView tvTaskRewardNum;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * Argument order in bind must follow this list exactly. There are three XMAutoHeightImageView,
   * two ImageFilterView, two LottieAnimationView and four TextView parameters, and swapping two of
   * the same type compiles but binds the wrong views.
   */
  private ItemTaskListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivFingerAnim, @NonNull LottieAnimationView ivLottieAnim,
      @NonNull XMAutoHeightImageView ivTaskIcon, @NonNull ImageFilterView ivTaskIconBoard,
      @NonNull XMAutoHeightImageView ivTaskItemBoard,
      @NonNull XMAutoHeightImageView ivTaskOperation, @NonNull ImageFilterView ivTaskProgress,
      @NonNull TextView tvTaskOperation, @NonNull TextView tvTaskProgress,
      @NonNull TextView tvTaskRewardNum, @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.ivFingerAnim = ivFingerAnim;
    this.ivLottieAnim = ivLottieAnim;
    this.ivTaskIcon = ivTaskIcon;
    this.ivTaskIconBoard = ivTaskIconBoard;
    this.ivTaskItemBoard = ivTaskItemBoard;
    this.ivTaskOperation = ivTaskOperation;
    this.ivTaskProgress = ivTaskProgress;
    this.tvTaskOperation = tvTaskOperation;
    this.tvTaskProgress = tvTaskProgress;
    this.tvTaskRewardNum = tvTaskRewardNum;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout attributes yield no
    // LayoutParams until some parent adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Passing parent here only supplies
    // LayoutParams for the root, and attaching is decided by the check below.
    View root = inflater.inflate(R.layout.item_task_list, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind means a mismatch between this layout and the expected ids surfaces at
    // inflation time rather than later as a null field.
    return bind(root);
  }

  @NonNull
  public static ItemTaskListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Leaving this labeled block by break skips the constructor call and falls through to the
    // error path. Falling off its end cannot happen, because the block's last statement returns.
    missingId: {
      // The first lookup sets the order of checks: if both ivFingerAnim and ivTaskTitle are
      // missing, only ivFingerAnim is reported.
      id = R.id.ivFingerAnim;
      LottieAnimationView ivFingerAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivFingerAnim == null) {
        break missingId;
      }

      id = R.id.ivLottieAnim;
      LottieAnimationView ivLottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivLottieAnim == null) {
        break missingId;
      }

      id = R.id.ivTaskIcon;
      XMAutoHeightImageView ivTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskIcon == null) {
        break missingId;
      }

      id = R.id.ivTaskIconBoard;
      ImageFilterView ivTaskIconBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskIconBoard == null) {
        break missingId;
      }

      id = R.id.ivTaskItemBoard;
      XMAutoHeightImageView ivTaskItemBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskItemBoard == null) {
        break missingId;
      }

      id = R.id.ivTaskOperation;
      XMAutoHeightImageView ivTaskOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskOperation == null) {
        break missingId;
      }

      id = R.id.ivTaskProgress;
      ImageFilterView ivTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskProgress == null) {
        break missingId;
      }

      id = R.id.tvTaskOperation;
      TextView tvTaskOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskOperation == null) {
        break missingId;
      }

      id = R.id.tvTaskProgress;
      TextView tvTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskProgress == null) {
        break missingId;
      }

      id = R.id.tvTaskRewardNum;
      TextView tvTaskRewardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskRewardNum == null) {
        break missingId;
      }

      id = R.id.tvTaskTitle;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views. The cast to
      // ConstraintLayout throws ClassCastException if the layout root is of another type.
      return new ItemTaskListBinding((ConstraintLayout) rootView, ivFingerAnim, ivLottieAnim,
          ivTaskIcon, ivTaskIconBoard, ivTaskItemBoard, ivTaskOperation, ivTaskProgress,
          tvTaskOperation, tvTaskProgress, tvTaskRewardNum, tvTaskTitle);
    }
    // id is whatever the last assignment inside the block stored, which is the id that failed.
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
