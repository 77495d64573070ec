/*
 * Holds typed references to the views of the activity_unfreeze_red_packet layout, so callers reach
 * each view through a final field instead of looking it up by ID. Either inflate overload inflates
 * the layout and hands its root to bind. bind resolves every required child by ID and passes them
 * all to the private constructor in one call; it can also be called directly on a root that is
 * already inflated. Lookups stop at the first ID that is not found, and bind then throws instead
 * of returning a partly filled object, so every field of an existing instance is non-null. The
 * root must be a ConstraintLayout, because bind casts it.
 */
package com.prinotro.dtxjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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
import com.misano.library.view.XMAutoFitStatusHeightView;
import com.misano.library.view.XMAutoHeightImageView;
import com.misano.library.view.XMSlideMarqueeView;

public final class ActivityUnfreezeRedPacketBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is what the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group sets the visibility of all its referenced views together, so changing
   * this field's visibility shows or hides that set as one unit.
   */
  @NonNull
  public final Group groupPopupContent;

  @NonNull
  public final Group groupSuperRed;

  @NonNull
  public final LottieAnimationView ivAnswerTipAnim;

  @NonNull
  public final ImageFilterView ivBack;

  @NonNull
  public final ImageFilterView ivOperation;

  @NonNull
  public final ImageFilterView ivPopupBottom;

  @NonNull
  public final LottieAnimationView ivProgressAnim;

  @NonNull
  public final XMAutoHeightImageView ivRedPacket;

  @NonNull
  public final LottieAnimationView ivSuperRedEntrance;

  @NonNull
  public final ImageFilterView ivSuperRedLabel;

  @NonNull
  public final XMAutoHeightImageView ivTitle;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final XMSlideMarqueeView rvMarquee;

  @NonNull
  public final Space spaceTipAnim;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvIncreaseProgress;

  @NonNull
  public final TextView tvLeftDays;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvPopupContent;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvSuperRedEntrance;

  @NonNull
  public final TextView tvUnfreezeProgress;

  @NonNull
  public final XMAutoFitStatusHeightView viewAutoFitStatus;

  /**
   * Private, so instances come only from bind, which has already found each argument in the same
   * view tree; the constructor itself performs no checks.
   */
  private ActivityUnfreezeRedPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupPopupContent, @NonNull Group groupSuperRed,
      @NonNull LottieAnimationView ivAnswerTipAnim, @NonNull ImageFilterView ivBack,
      @NonNull ImageFilterView ivOperation, @NonNull ImageFilterView ivPopupBottom,
      @NonNull LottieAnimationView ivProgressAnim, @NonNull XMAutoHeightImageView ivRedPacket,
      @NonNull LottieAnimationView ivSuperRedEntrance, @NonNull ImageFilterView ivSuperRedLabel,
      @NonNull XMAutoHeightImageView ivTitle, @NonNull ProgressBar pbProgress,
      @NonNull XMSlideMarqueeView rvMarquee, @NonNull Space spaceTipAnim, @NonNull TextView tvAmount,
      @NonNull TextView tvIncreaseProgress, @NonNull TextView tvLeftDays,
      @NonNull TextView tvOperation, @NonNull TextView tvPopupContent, @NonNull TextView tvProgress,
      @NonNull TextView tvRule, @NonNull TextView tvSuperRedEntrance,
      @NonNull TextView tvUnfreezeProgress, @NonNull XMAutoFitStatusHeightView viewAutoFitStatus) {
    this.rootView = rootView;
    this.groupPopupContent = groupPopupContent;
    this.groupSuperRed = groupSuperRed;
    this.ivAnswerTipAnim = ivAnswerTipAnim;
    this.ivBack = ivBack;
    this.ivOperation = ivOperation;
    this.ivPopupBottom = ivPopupBottom;
    this.ivProgressAnim = ivProgressAnim;
    this.ivRedPacket = ivRedPacket;
    this.ivSuperRedEntrance = ivSuperRedEntrance;
    this.ivSuperRedLabel = ivSuperRedLabel;
    this.ivTitle = ivTitle;
    this.pbProgress = pbProgress;
    this.rvMarquee = rvMarquee;
    this.spaceTipAnim = spaceTipAnim;
    this.tvAmount = tvAmount;
    this.tvIncreaseProgress = tvIncreaseProgress;
    this.tvLeftDays = tvLeftDays;
    this.tvOperation = tvOperation;
    this.tvPopupContent = tvPopupContent;
    this.tvProgress = tvProgress;
    this.tvRule = tvRule;
    this.tvSuperRedEntrance = tvSuperRedEntrance;
    this.tvUnfreezeProgress = tvUnfreezeProgress;
    this.viewAutoFitStatus = viewAutoFitStatus;
  }

  /**
   * Returns the same view bind received, typed as ConstraintLayout because bind cast it to that
   * type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout parameters from, so the
   * root's own layout attributes are not applied until it is added to a parent.
   */
  @NonNull
  public static ActivityUnfreezeRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnfreezeRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout parameters that suit the parent's
    // type, while attachToRoot stays false so attaching is decided by the check below.
    View root = inflater.inflate(R.layout.activity_unfreeze_red_packet, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Searches only below rootView with findChildViewById and returns a binding only when all 24
   * lookups succeed.
   */
  @NonNull
  public static ActivityUnfreezeRedPacketBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, once a lookup returns null and the block is left, it still
    // holds the ID that failed.
    int id;
    // The labeled block is a single failure exit: any break skips the constructor call and falls
    // through to the error code after the block, so the throw is written once instead of once per
    // view.
    missingId: {
      id = R.id.group_popup_content;
      // findChildViewById is generic, so its result goes straight into the declared type; a view
      // with this ID but a different class fails with ClassCastException here instead of taking
      // the null path.
      Group groupPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupPopupContent == null) {
        break missingId;
      }

      id = R.id.group_super_red;
      Group groupSuperRed = ViewBindings.findChildViewById(rootView, id);
      if (groupSuperRed == null) {
        break missingId;
      }

      id = R.id.iv_answer_tip_anim;
      LottieAnimationView ivAnswerTipAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerTipAnim == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageFilterView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_operation;
      ImageFilterView ivOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivOperation == null) {
        break missingId;
      }

      id = R.id.iv_popup_bottom;
      ImageFilterView ivPopupBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupBottom == null) {
        break missingId;
      }

      id = R.id.iv_progress_anim;
      LottieAnimationView ivProgressAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressAnim == null) {
        break missingId;
      }

      id = R.id.iv_red_packet;
      XMAutoHeightImageView ivRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPacket == null) {
        break missingId;
      }

      id = R.id.iv_super_red_entrance;
      LottieAnimationView ivSuperRedEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperRedEntrance == null) {
        break missingId;
      }

      id = R.id.iv_super_red_label;
      ImageFilterView ivSuperRedLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperRedLabel == null) {
        break missingId;
      }

      id = R.id.iv_title;
      XMAutoHeightImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported: if pb_progress and tv_rule were both absent,
      // the message names pb_progress, because the first null breaks out.
      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rv_marquee;
      XMSlideMarqueeView rvMarquee = ViewBindings.findChildViewById(rootView, id);
      if (rvMarquee == null) {
        break missingId;
      }

      id = R.id.space_tip_anim;
      Space spaceTipAnim = ViewBindings.findChildViewById(rootView, id);
      if (spaceTipAnim == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_increase_progress;
      TextView tvIncreaseProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreaseProgress == null) {
        break missingId;
      }

      id = R.id.tv_left_days;
      TextView tvLeftDays = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftDays == null) {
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

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_super_red_entrance;
      TextView tvSuperRedEntrance = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperRedEntrance == null) {
        break missingId;
      }

      id = R.id.tv_unfreeze_progress;
      TextView tvUnfreezeProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfreezeProgress == null) {
        break missingId;
      }

      id = R.id.view_auto_fit_status;
      XMAutoFitStatusHeightView viewAutoFitStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewAutoFitStatus == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException even when every child was found.
      return new ActivityUnfreezeRedPacketBinding((ConstraintLayout) rootView, groupPopupContent,
          groupSuperRed, ivAnswerTipAnim, ivBack, ivOperation, ivPopupBottom, ivProgressAnim,
          ivRedPacket, ivSuperRedEntrance, ivSuperRedLabel, ivTitle, pbProgress, rvMarquee,
          spaceTipAnim, tvAmount, tvIncreaseProgress, tvLeftDays, tvOperation, tvPopupContent,
          tvProgress, tvRule, tvSuperRedEntrance, tvUnfreezeProgress, viewAutoFitStatus);
    }
    // Reached only through a break; getResourceName turns the int ID into its full name in
    // package:id/name form, for example ending in id/iv_back, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so callers never receive an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
