/*
 * Gives typed, non-null access to the views of the dialog_limited_time_withdraw_download layout,
 * whose root must be a ConstraintLayout. Either inflate method builds the view tree from that
 * layout and hands its root to bind. bind looks up every required child by resource ID in a fixed
 * order and, only when all of them are found, passes them to the private constructor. The first
 * view that is missing stops the lookup with a NullPointerException that names its ID. Callers
 * then read the public final fields or call getRoot, and the binding keeps no other state.
 */
package com.prinotro.dtxjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.prinotro.dtxjk.R;
import com.prinotro.dtxjk.widget.LimitedTimeWithdrawStepView;
import com.misano.library.view.XMAutoHeightImageView;
import com.misano.library.view.XMRoundedImageView;

public final class DialogLimitedTimeWithdrawDownloadBinding implements ViewBinding {
  /**
   * This is the same object that bind received, cast to ConstraintLayout, and it is exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references together, so
   * setting visibility on this field or on the two Group fields below shows or hides a whole set
   * at once.
   */
  @NonNull
  public final Group groupBindOperation;

  @NonNull
  public final Group groupDoubt;

  @NonNull
  public final Group groupOperation;

  @NonNull
  public final ImageFilterView ivBindOperation;

  @NonNull
  public final XMRoundedImageView ivBottomBoard;

  @NonNull
  public final XMAutoHeightImageView ivClose;

  @NonNull
  public final ImageFilterView ivDoubt;

  /**
   * Unlike the other iv fields, this one is a LottieAnimationView, so it can play an animation
   * rather than only show a still image.
   */
  @NonNull
  public final LottieAnimationView ivOperation;

  @NonNull
  public final ImageFilterView ivStepProgress;

  @NonNull
  public final ImageFilterView ivTimerBoard;

  @NonNull
  public final XMRoundedImageView ivTopBoard;

  /**
   * A Space draws nothing and only takes up room in the layout.
   */
  @NonNull
  public final Space spaceBottomBoard;

  @NonNull
  public final LimitedTimeWithdrawStepView stepAccountInfo;

  @NonNull
  public final LimitedTimeWithdrawStepView stepCheckActive;

  @NonNull
  public final LimitedTimeWithdrawStepView stepExperienceApp;

  @NonNull
  public final LimitedTimeWithdrawStepView stepLaunch;

  @NonNull
  public final LimitedTimeWithdrawStepView stepPayoutAccount;

  @NonNull
  public final LimitedTimeWithdrawStepView stepReceiveMoney;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountUnit;

  @NonNull
  public final TextView tvAutoVideoSeconds;

  @NonNull
  public final TextView tvBindOperation;

  @NonNull
  public final TextView tvDownloadDesc;

  @NonNull
  public final TextView tvExperienceSeconds;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvPopupContent;

  @NonNull
  public final TextView tvTimer;

  /**
   * Because the constructor is private, instances come only from bind, which passes it a non-null
   * view for every parameter.
   */
  private DialogLimitedTimeWithdrawDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupBindOperation, @NonNull Group groupDoubt, @NonNull Group groupOperation,
      @NonNull ImageFilterView ivBindOperation, @NonNull XMRoundedImageView ivBottomBoard,
      @NonNull XMAutoHeightImageView ivClose, @NonNull ImageFilterView ivDoubt,
      @NonNull LottieAnimationView ivOperation, @NonNull ImageFilterView ivStepProgress,
      @NonNull ImageFilterView ivTimerBoard, @NonNull XMRoundedImageView ivTopBoard,
      @NonNull Space spaceBottomBoard, @NonNull LimitedTimeWithdrawStepView stepAccountInfo,
      @NonNull LimitedTimeWithdrawStepView stepCheckActive,
      @NonNull LimitedTimeWithdrawStepView stepExperienceApp,
      @NonNull LimitedTimeWithdrawStepView stepLaunch,
      @NonNull LimitedTimeWithdrawStepView stepPayoutAccount,
      @NonNull LimitedTimeWithdrawStepView stepReceiveMoney, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountUnit, @NonNull TextView tvAutoVideoSeconds,
      @NonNull TextView tvBindOperation, @NonNull TextView tvDownloadDesc,
      @NonNull TextView tvExperienceSeconds, @NonNull TextView tvOperation,
      @NonNull TextView tvPopupContent, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.groupBindOperation = groupBindOperation;
    this.groupDoubt = groupDoubt;
    this.groupOperation = groupOperation;
    this.ivBindOperation = ivBindOperation;
    this.ivBottomBoard = ivBottomBoard;
    this.ivClose = ivClose;
    this.ivDoubt = ivDoubt;
    this.ivOperation = ivOperation;
    this.ivStepProgress = ivStepProgress;
    this.ivTimerBoard = ivTimerBoard;
    this.ivTopBoard = ivTopBoard;
    this.spaceBottomBoard = spaceBottomBoard;
    this.stepAccountInfo = stepAccountInfo;
    this.stepCheckActive = stepCheckActive;
    this.stepExperienceApp = stepExperienceApp;
    this.stepLaunch = stepLaunch;
    this.stepPayoutAccount = stepPayoutAccount;
    this.stepReceiveMoney = stepReceiveMoney;
    this.tvAmount = tvAmount;
    this.tvAmountUnit = tvAmountUnit;
    this.tvAutoVideoSeconds = tvAutoVideoSeconds;
    this.tvBindOperation = tvBindOperation;
    this.tvDownloadDesc = tvDownloadDesc;
    this.tvExperienceSeconds = tvExperienceSeconds;
    this.tvOperation = tvOperation;
    this.tvPopupContent = tvPopupContent;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is null and nothing is attached, so the root's own layout_ attributes are not
   * resolved against any parent; the caller must place getRoot(), for example as dialog content.
   */
  @NonNull
  public static DialogLimitedTimeWithdrawDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitedTimeWithdrawDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attachToParent is true. It uses parent only to build the
    // root's layout params, and the addView below does the attaching, so root stays the inflated
    // view rather than the parent. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_limited_time_withdraw_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws only after root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree inflated from this layout, not only one made by inflate. rootView must be a
   * ConstraintLayout, or the cast in the return throws a ClassCastException, and that happens only
   * once every lookup has succeeded.
   */
  @NonNull
  public static DialogLimitedTimeWithdrawDownloadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. id always holds
    // the ID of the last lookup attempted, so after the block it names the view that was missing.
    // The lookups run in field order, so when several views are missing only the first is
    // reported; for example, if both group_doubt and tv_timer are absent, group_doubt is named.
    missingId: {
      id = R.id.group_bind_operation;
      // The result is assigned without a visible cast through the generic return type. A null
      // result means no view with this ID exists under rootView, and a view of another type fails
      // with a ClassCastException at this assignment.
      Group groupBindOperation = ViewBindings.findChildViewById(rootView, id);
      if (groupBindOperation == null) {
        break missingId;
      }

      id = R.id.group_doubt;
      Group groupDoubt = ViewBindings.findChildViewById(rootView, id);
      if (groupDoubt == null) {
        break missingId;
      }

      id = R.id.group_operation;
      Group groupOperation = ViewBindings.findChildViewById(rootView, id);
      if (groupOperation == null) {
        break missingId;
      }

      id = R.id.iv_bind_operation;
      ImageFilterView ivBindOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivBindOperation == null) {
        break missingId;
      }

      id = R.id.iv_bottom_board;
      XMRoundedImageView ivBottomBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBoard == null) {
        break missingId;
      }

      id = R.id.iv_close;
      XMAutoHeightImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_doubt;
      ImageFilterView ivDoubt = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubt == null) {
        break missingId;
      }

      id = R.id.iv_operation;
      LottieAnimationView ivOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivOperation == null) {
        break missingId;
      }

      id = R.id.iv_step_progress;
      ImageFilterView ivStepProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivStepProgress == null) {
        break missingId;
      }

      id = R.id.iv_timer_board;
      ImageFilterView ivTimerBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivTimerBoard == null) {
        break missingId;
      }

      id = R.id.iv_top_board;
      XMRoundedImageView ivTopBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBoard == null) {
        break missingId;
      }

      id = R.id.space_bottom_board;
      Space spaceBottomBoard = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottomBoard == null) {
        break missingId;
      }

      id = R.id.step_account_info;
      LimitedTimeWithdrawStepView stepAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (stepAccountInfo == null) {
        break missingId;
      }

      id = R.id.step_check_active;
      LimitedTimeWithdrawStepView stepCheckActive = ViewBindings.findChildViewById(rootView, id);
      if (stepCheckActive == null) {
        break missingId;
      }

      id = R.id.step_experience_app;
      LimitedTimeWithdrawStepView stepExperienceApp = ViewBindings.findChildViewById(rootView, id);
      if (stepExperienceApp == null) {
        break missingId;
      }

      id = R.id.step_launch;
      LimitedTimeWithdrawStepView stepLaunch = ViewBindings.findChildViewById(rootView, id);
      if (stepLaunch == null) {
        break missingId;
      }

      id = R.id.step_payout_account;
      LimitedTimeWithdrawStepView stepPayoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (stepPayoutAccount == null) {
        break missingId;
      }

      id = R.id.step_receive_money;
      LimitedTimeWithdrawStepView stepReceiveMoney = ViewBindings.findChildViewById(rootView, id);
      if (stepReceiveMoney == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_unit;
      TextView tvAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountUnit == null) {
        break missingId;
      }

      id = R.id.tv_auto_video_seconds;
      TextView tvAutoVideoSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoVideoSeconds == null) {
        break missingId;
      }

      id = R.id.tv_bind_operation;
      TextView tvBindOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvBindOperation == null) {
        break missingId;
      }

      id = R.id.tv_download_desc;
      TextView tvDownloadDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadDesc == null) {
        break missingId;
      }

      id = R.id.tv_experience_seconds;
      TextView tvExperienceSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvExperienceSeconds == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tv_popup_content;
      TextView tvPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupContent == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // All 27 lookups succeeded. The arguments are positional and many share a type, so their
      // order must match the constructor's parameters exactly, because a swap would still compile
      // but bind the wrong view.
      return new DialogLimitedTimeWithdrawDownloadBinding((ConstraintLayout) rootView,
          groupBindOperation, groupDoubt, groupOperation, ivBindOperation, ivBottomBoard, ivClose,
          ivDoubt, ivOperation, ivStepProgress, ivTimerBoard, ivTopBoard, spaceBottomBoard,
          stepAccountInfo, stepCheckActive, stepExperienceApp, stepLaunch, stepPayoutAccount,
          stepReceiveMoney, tvAmount, tvAmountUnit, tvAutoVideoSeconds, tvBindOperation,
          tvDownloadDesc, tvExperienceSeconds, tvOperation, tvPopupContent, tvTimer);
    }
    // This is reached only through a break. getResourceName gives the package:type/entry form, so
    // a missing tv_timer yields a message ending in ":id/tv_timer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
