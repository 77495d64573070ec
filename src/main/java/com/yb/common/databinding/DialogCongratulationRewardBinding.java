/*
 * Binds the congratulation reward dialog. Its ConstraintLayout root holds two
 * CongratulationRewardView instances, a Lottie animation, several images, a withdraw progress bar
 * with its label and bubble views, two Space views, and the title, tip and receive texts, each
 * exposed as a final public field. Both inflate overloads funnel into bind, which resolves all
 * seventeen children by id in a fixed order and throws on the first one that is absent, so a
 * returned binding never holds a null view. Views are reached only through these fields and
 * getRoot, and the binding keeps no other state.
 */
package com.yb.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.yb.common.R;
import com.yb.common.view.CongratulationRewardView;
import com.misano.library.view.XMAutoHeightImageView;
import com.misano.library.view.XMGradientTextView;

public final class DialogCongratulationRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * crvCoin and crvMoney share one view type and differ only by the layout id each was found
   * under.
   */
  @NonNull
  public final CongratulationRewardView crvCoin;

  @NonNull
  public final CongratulationRewardView crvMoney;

  @NonNull
  public final LottieAnimationView ivAnswerTipAnim;

  @NonNull
  public final XMAutoHeightImageView ivClose;

  @NonNull
  public final XMAutoHeightImageView ivDialogBg;

  @NonNull
  public final ImageFilterView ivParting;

  @NonNull
  public final XMAutoHeightImageView ivProgressIcon;

  @NonNull
  public final ImageFilterView ivVideoAdOperation;

  @NonNull
  public final XMAutoHeightImageView ivWithdrawProgressBubble;

  @NonNull
  public final ProgressBar pbWithdrawProgress;

  /**
   * Space draws nothing, so this field and spaceTipAnim expose views whose only effect is on
   * layout.
   */
  @NonNull
  public final Space spaceProgressIcon;

  @NonNull
  public final Space spaceTipAnim;

  @NonNull
  public final XMGradientTextView tvCongratulationTitle;

  @NonNull
  public final TextView tvDirectReceive;

  @NonNull
  public final TextView tvWithdrawLabelBubble;

  @NonNull
  public final AppCompatTextView tvWithdrawProgress;

  @NonNull
  public final TextView tvWithdrawTip;

  /**
   * Takes all seventeen views already resolved by bind; because it is private, it is never handed
   * an unchecked view.
   */
  private DialogCongratulationRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CongratulationRewardView crvCoin, @NonNull CongratulationRewardView crvMoney,
      @NonNull LottieAnimationView ivAnswerTipAnim, @NonNull XMAutoHeightImageView ivClose,
      @NonNull XMAutoHeightImageView ivDialogBg, @NonNull ImageFilterView ivParting,
      @NonNull XMAutoHeightImageView ivProgressIcon, @NonNull ImageFilterView ivVideoAdOperation,
      @NonNull XMAutoHeightImageView ivWithdrawProgressBubble,
      @NonNull ProgressBar pbWithdrawProgress, @NonNull Space spaceProgressIcon,
      @NonNull Space spaceTipAnim, @NonNull XMGradientTextView tvCongratulationTitle,
      @NonNull TextView tvDirectReceive, @NonNull TextView tvWithdrawLabelBubble,
      @NonNull AppCompatTextView tvWithdrawProgress, @NonNull TextView tvWithdrawTip) {
    this.rootView = rootView;
    this.crvCoin = crvCoin;
    this.crvMoney = crvMoney;
    this.ivAnswerTipAnim = ivAnswerTipAnim;
    this.ivClose = ivClose;
    this.ivDialogBg = ivDialogBg;
    this.ivParting = ivParting;
    this.ivProgressIcon = ivProgressIcon;
    this.ivVideoAdOperation = ivVideoAdOperation;
    this.ivWithdrawProgressBubble = ivWithdrawProgressBubble;
    this.pbWithdrawProgress = pbWithdrawProgress;
    this.spaceProgressIcon = spaceProgressIcon;
    this.spaceTipAnim = spaceTipAnim;
    this.tvCongratulationTitle = tvCongratulationTitle;
    this.tvDirectReceive = tvDirectReceive;
    this.tvWithdrawLabelBubble = tvWithdrawLabelBubble;
    this.tvWithdrawProgress = tvWithdrawProgress;
    this.tvWithdrawTip = tvWithdrawTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind was given, so adding it to a dialog shows every
    // view held in the fields.
    return rootView;
  }

  @NonNull
  public static DialogCongratulationRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCongratulationRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and parent, if given, is used only to build the root's layout
    // params. Attaching separately means bind receives the layout root itself, not the parent that
    // the inflater returns when it attaches. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_congratulation_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCongratulationRewardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and each one sets id first, so a break carries the first missing
    // id out of the block. For example, if only tvWithdrawTip is absent, all sixteen earlier
    // lookups pass and the message names tvWithdrawTip.
    missingId: {
      id = R.id.crvCoin;
      // A null result leaves the block. A view found under this id but of another type instead
      // fails the implicit generic cast with ClassCastException.
      CongratulationRewardView crvCoin = ViewBindings.findChildViewById(rootView, id);
      if (crvCoin == null) {
        break missingId;
      }

      id = R.id.crvMoney;
      CongratulationRewardView crvMoney = ViewBindings.findChildViewById(rootView, id);
      if (crvMoney == null) {
        break missingId;
      }

      id = R.id.ivAnswerTipAnim;
      LottieAnimationView ivAnswerTipAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerTipAnim == null) {
        break missingId;
      }

      id = R.id.ivClose;
      XMAutoHeightImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDialogBg;
      XMAutoHeightImageView ivDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogBg == null) {
        break missingId;
      }

      id = R.id.ivParting;
      ImageFilterView ivParting = ViewBindings.findChildViewById(rootView, id);
      if (ivParting == null) {
        break missingId;
      }

      id = R.id.ivProgressIcon;
      XMAutoHeightImageView ivProgressIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressIcon == null) {
        break missingId;
      }

      id = R.id.ivVideoAdOperation;
      ImageFilterView ivVideoAdOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoAdOperation == null) {
        break missingId;
      }

      id = R.id.ivWithdrawProgressBubble;
      XMAutoHeightImageView ivWithdrawProgressBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdrawProgressBubble == null) {
        break missingId;
      }

      id = R.id.pbWithdrawProgress;
      ProgressBar pbWithdrawProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbWithdrawProgress == null) {
        break missingId;
      }

      id = R.id.spaceProgressIcon;
      Space spaceProgressIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaceProgressIcon == null) {
        break missingId;
      }

      id = R.id.spaceTipAnim;
      Space spaceTipAnim = ViewBindings.findChildViewById(rootView, id);
      if (spaceTipAnim == null) {
        break missingId;
      }

      id = R.id.tvCongratulationTitle;
      XMGradientTextView tvCongratulationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulationTitle == null) {
        break missingId;
      }

      id = R.id.tvDirectReceive;
      TextView tvDirectReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectReceive == null) {
        break missingId;
      }

      id = R.id.tvWithdrawLabelBubble;
      TextView tvWithdrawLabelBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawLabelBubble == null) {
        break missingId;
      }

      id = R.id.tvWithdrawProgress;
      AppCompatTextView tvWithdrawProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawProgress == null) {
        break missingId;
      }

      id = R.id.tvWithdrawTip;
      TextView tvWithdrawTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawTip == null) {
        break missingId;
      }

      // All seventeen lookups succeeded at this point; the cast needs the root to be a
      // ConstraintLayout.
      return new DialogCongratulationRewardBinding((ConstraintLayout) rootView, crvCoin, crvMoney,
          ivAnswerTipAnim, ivClose, ivDialogBg, ivParting, ivProgressIcon, ivVideoAdOperation,
          ivWithdrawProgressBubble, pbWithdrawProgress, spaceProgressIcon, spaceTipAnim,
          tvCongratulationTitle, tvDirectReceive, tvWithdrawLabelBubble, tvWithdrawProgress,
          tvWithdrawTip);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
