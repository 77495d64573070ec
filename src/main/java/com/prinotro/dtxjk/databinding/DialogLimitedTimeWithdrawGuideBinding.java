/*
 * Gives typed, non-null access to the views of the dialog_limited_time_withdraw_guide layout,
 * whose root must be a ConstraintLayout. inflate builds the tree and passes its root to bind. bind
 * resolves twelve IDs in order and builds the binding only if every one is found. Otherwise it
 * throws a NullPointerException that names the first missing ID.
 */
package com.prinotro.dtxjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinotro.dtxjk.R;
import com.misano.library.view.XMAutoHeightImageView;

public final class DialogLimitedTimeWithdrawGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier lays itself out at the farthest edge of the views it references, so views
   * constrained to this field or to barrierThird move when those views grow or shrink.
   */
  @NonNull
  public final Barrier barrierSecond;

  @NonNull
  public final Barrier barrierThird;

  @NonNull
  public final XMAutoHeightImageView ivClose;

  @NonNull
  public final ImageFilterView ivDialogBg;

  @NonNull
  public final XMAutoHeightImageView ivGuidePic;

  @NonNull
  public final ImageFilterView ivStepFirst;

  @NonNull
  public final ImageFilterView ivStepSecond;

  @NonNull
  public final ImageFilterView ivStepThird;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvStepFirst;

  @NonNull
  public final TextView tvStepSecond;

  @NonNull
  public final TextView tvStepThird;

  /**
   * This is private, so bind is the only caller, and it passes every view only after checking it
   * for null.
   */
  private DialogLimitedTimeWithdrawGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierSecond, @NonNull Barrier barrierThird,
      @NonNull XMAutoHeightImageView ivClose, @NonNull ImageFilterView ivDialogBg,
      @NonNull XMAutoHeightImageView ivGuidePic, @NonNull ImageFilterView ivStepFirst,
      @NonNull ImageFilterView ivStepSecond, @NonNull ImageFilterView ivStepThird,
      @NonNull TextView tvOperation, @NonNull TextView tvStepFirst, @NonNull TextView tvStepSecond,
      @NonNull TextView tvStepThird) {
    this.rootView = rootView;
    this.barrierSecond = barrierSecond;
    this.barrierThird = barrierThird;
    this.ivClose = ivClose;
    this.ivDialogBg = ivDialogBg;
    this.ivGuidePic = ivGuidePic;
    this.ivStepFirst = ivStepFirst;
    this.ivStepSecond = ivStepSecond;
    this.ivStepThird = ivStepThird;
    this.tvOperation = tvOperation;
    this.tvStepFirst = tvStepFirst;
    this.tvStepSecond = tvStepSecond;
    this.tvStepThird = tvStepThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attaching, the root's layout_ attributes go unresolved, and the
   * caller must place getRoot() itself.
   */
  @NonNull
  public static DialogLimitedTimeWithdrawGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitedTimeWithdrawGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, and attaching happens through addView below. Passing
    // attachToParent true with a null parent makes addView throw a NullPointerException, and that
    // happens before bind runs.
    View root = inflater.inflate(R.layout.dialog_limited_time_withdraw_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimitedTimeWithdrawGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still set to that view's ID. Lookups follow
    // field order from barrier_second to tv_step_third, so only the earliest missing view is
    // reported.
    missingId: {
      id = R.id.barrier_second;
      Barrier barrierSecond = ViewBindings.findChildViewById(rootView, id);
      if (barrierSecond == null) {
        break missingId;
      }

      id = R.id.barrier_third;
      Barrier barrierThird = ViewBindings.findChildViewById(rootView, id);
      if (barrierThird == null) {
        break missingId;
      }

      id = R.id.iv_close;
      XMAutoHeightImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_dialog_bg;
      ImageFilterView ivDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogBg == null) {
        break missingId;
      }

      id = R.id.iv_guide_pic;
      XMAutoHeightImageView ivGuidePic = ViewBindings.findChildViewById(rootView, id);
      if (ivGuidePic == null) {
        break missingId;
      }

      id = R.id.iv_step_first;
      ImageFilterView ivStepFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivStepFirst == null) {
        break missingId;
      }

      id = R.id.iv_step_second;
      ImageFilterView ivStepSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivStepSecond == null) {
        break missingId;
      }

      id = R.id.iv_step_third;
      ImageFilterView ivStepThird = ViewBindings.findChildViewById(rootView, id);
      if (ivStepThird == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tv_step_first;
      TextView tvStepFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvStepFirst == null) {
        break missingId;
      }

      id = R.id.tv_step_second;
      TextView tvStepSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvStepSecond == null) {
        break missingId;
      }

      id = R.id.tv_step_third;
      TextView tvStepThird = ViewBindings.findChildViewById(rootView, id);
      if (tvStepThird == null) {
        break missingId;
      }

      // All twelve views were found. The cast to ConstraintLayout throws a ClassCastException if
      // the tree's root is of another type, and argument order must match the constructor's
      // parameter order.
      return new DialogLimitedTimeWithdrawGuideBinding((ConstraintLayout) rootView, barrierSecond,
          barrierThird, ivClose, ivDialogBg, ivGuidePic, ivStepFirst, ivStepSecond, ivStepThird,
          tvOperation, tvStepFirst, tvStepSecond, tvStepThird);
    }
    // For example, if barrier_third is absent, the message reads "Missing required view with ID: "
    // followed by the package name and ":id/barrier_third".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
