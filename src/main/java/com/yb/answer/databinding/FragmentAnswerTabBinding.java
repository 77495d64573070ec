/*
 * Holds typed references to every view of the fragment_answer_tab layout, so callers reach them
 * without their own lookups. A caller either inflates the layout through one of the two inflate
 * methods or hands an already inflated root to bind. Both paths end in bind, which looks up each
 * of the forty-two views by id and throws on the first one absent. Otherwise it passes them all,
 * with the root cast to ConstraintLayout, to the private constructor. The resulting object keeps
 * those references in final fields and exposes the root through getRoot, and no view is looked up
 * again after construction.
 */
package com.yb.answer.databinding;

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
import com.yb.answer.R;
import com.yb.answer.widget.QuestionOptionView;
import com.misano.library.view.XMAutoFitStatusHeightView;
import com.misano.library.view.XMAutoHeightImageView;
import com.misano.library.view.XMGradientTextView;

/**
 * getRoot is the one method ViewBinding requires; every public field below is final and set once
 * in the constructor, so a binding always points at the views of the single root it was built
 * from.
 */
public final class FragmentAnswerTabBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; bind casts the given root to this type, so a
   * layout whose root is another kind of view fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies that visibility
   * to every view the layout lists as its members, so each of the four Group fields lets one call
   * show or hide a whole cluster.
   */
  @NonNull
  public final Group groupBalanceCoinTip;

  @NonNull
  public final Group groupBalanceMoneyTip;

  @NonNull
  public final Group groupCashTask;

  @NonNull
  public final Group groupSuperRed;

  /**
   * LottieAnimationView plays Lottie animations, so playback, progress and the composition shown
   * are driven through this reference and the other three fields of the same type.
   */
  @NonNull
  public final LottieAnimationView ivAnswerTipAnim;

  @NonNull
  public final XMAutoHeightImageView ivBalanceCoinIcon;

  /**
   * ImageFilterView is the ConstraintLayout ImageView subclass, so the usual image calls work on
   * it along with its corner rounding and colour filter properties.
   */
  @NonNull
  public final ImageFilterView ivBalanceCoinTipArrow;

  @NonNull
  public final ImageFilterView ivBalanceCoinTipBoard;

  @NonNull
  public final XMAutoHeightImageView ivBalanceCoinWithdraw;

  @NonNull
  public final ImageFilterView ivBalanceMoneyTipArrow;

  @NonNull
  public final ImageFilterView ivBalanceMoneyTipBoard;

  @NonNull
  public final XMAutoHeightImageView ivBalanceMoneyWithdraw;

  @NonNull
  public final XMAutoHeightImageView ivCashTaskEntrance;

  @NonNull
  public final ImageFilterView ivProgressBg;

  @NonNull
  public final XMAutoHeightImageView ivQuestionBoard;

  @NonNull
  public final LottieAnimationView ivReceiveCashEntrance;

  @NonNull
  public final LottieAnimationView ivSuperRedEntrance;

  @NonNull
  public final ImageFilterView ivSuperRedLabel;

  @NonNull
  public final LottieAnimationView ivUnfreezeEntrance;

  /**
   * Both option fields have the same widget type and differ only by the id bind found them under.
   */
  @NonNull
  public final QuestionOptionView optionFirst;

  @NonNull
  public final QuestionOptionView optionSecond;

  @NonNull
  public final ProgressBar pbCashTask;

  /**
   * Space views take up room but draw nothing, so their fields matter only to code that reads or
   * changes their size or position; bind still requires each of the ten to exist.
   */
  @NonNull
  public final Space spaceBalanceCoinEnd;

  @NonNull
  public final Space spaceBalanceCoinTipArrow;

  @NonNull
  public final Space spaceBalanceCoinTipBottom;

  @NonNull
  public final Space spaceBalanceMoneyStart;

  @NonNull
  public final Space spaceBalanceMoneyTipArrow;

  @NonNull
  public final Space spaceBalanceMoneyTipBottom;

  @NonNull
  public final Space spaceHorizontal;

  @NonNull
  public final Space spaceQuestionTop;

  @NonNull
  public final Space spaceReceiveCashTop;

  @NonNull
  public final Space spaceTipAnim;

  /**
   * Plain TextViews; unlike tvUnfreezeAmount below they need no cast or special type to set text
   * on.
   */
  @NonNull
  public final TextView tvBalanceCoinNum;

  @NonNull
  public final TextView tvBalanceCoinTip;

  @NonNull
  public final TextView tvBalanceMoneyNum;

  @NonNull
  public final TextView tvBalanceMoneyTip;

  @NonNull
  public final TextView tvCashTaskEntranceTip;

  @NonNull
  public final TextView tvCashTaskProgress;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvSuperRedEntrance;

  @NonNull
  public final XMGradientTextView tvUnfreezeAmount;

  @NonNull
  public final XMAutoFitStatusHeightView viewAutoFitStatus;

  /**
   * Private, so the only way to get an instance is through bind, which has already confirmed that
   * no argument is null; the constructor itself does no checks.
   */
  private FragmentAnswerTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupBalanceCoinTip, @NonNull Group groupBalanceMoneyTip,
      @NonNull Group groupCashTask, @NonNull Group groupSuperRed,
      @NonNull LottieAnimationView ivAnswerTipAnim,
      @NonNull XMAutoHeightImageView ivBalanceCoinIcon,
      @NonNull ImageFilterView ivBalanceCoinTipArrow,
      @NonNull ImageFilterView ivBalanceCoinTipBoard,
      @NonNull XMAutoHeightImageView ivBalanceCoinWithdraw,
      @NonNull ImageFilterView ivBalanceMoneyTipArrow,
      @NonNull ImageFilterView ivBalanceMoneyTipBoard,
      @NonNull XMAutoHeightImageView ivBalanceMoneyWithdraw,
      @NonNull XMAutoHeightImageView ivCashTaskEntrance, @NonNull ImageFilterView ivProgressBg,
      @NonNull XMAutoHeightImageView ivQuestionBoard,
      @NonNull LottieAnimationView ivReceiveCashEntrance,
      @NonNull LottieAnimationView ivSuperRedEntrance, @NonNull ImageFilterView ivSuperRedLabel,
      @NonNull LottieAnimationView ivUnfreezeEntrance, @NonNull QuestionOptionView optionFirst,
      @NonNull QuestionOptionView optionSecond, @NonNull ProgressBar pbCashTask,
      @NonNull Space spaceBalanceCoinEnd, @NonNull Space spaceBalanceCoinTipArrow,
      @NonNull Space spaceBalanceCoinTipBottom, @NonNull Space spaceBalanceMoneyStart,
      @NonNull Space spaceBalanceMoneyTipArrow, @NonNull Space spaceBalanceMoneyTipBottom,
      @NonNull Space spaceHorizontal, @NonNull Space spaceQuestionTop,
      @NonNull Space spaceReceiveCashTop, @NonNull Space spaceTipAnim,
      @NonNull TextView tvBalanceCoinNum, @NonNull TextView tvBalanceCoinTip,
      @NonNull TextView tvBalanceMoneyNum, @NonNull TextView tvBalanceMoneyTip,
      @NonNull TextView tvCashTaskEntranceTip, @NonNull TextView tvCashTaskProgress,
      @NonNull TextView tvQuestion, @NonNull TextView tvSuperRedEntrance,
      @NonNull XMGradientTextView tvUnfreezeAmount,
      @NonNull XMAutoFitStatusHeightView viewAutoFitStatus) {
    // Plain reference assignments with no copying; the parameters follow the same alphabetical
    // field order that bind passes them in, so adding a view means changing the field list, this
    // parameter list, this body and bind together.
    this.rootView = rootView;
    this.groupBalanceCoinTip = groupBalanceCoinTip;
    this.groupBalanceMoneyTip = groupBalanceMoneyTip;
    this.groupCashTask = groupCashTask;
    this.groupSuperRed = groupSuperRed;
    this.ivAnswerTipAnim = ivAnswerTipAnim;
    this.ivBalanceCoinIcon = ivBalanceCoinIcon;
    this.ivBalanceCoinTipArrow = ivBalanceCoinTipArrow;
    this.ivBalanceCoinTipBoard = ivBalanceCoinTipBoard;
    this.ivBalanceCoinWithdraw = ivBalanceCoinWithdraw;
    this.ivBalanceMoneyTipArrow = ivBalanceMoneyTipArrow;
    this.ivBalanceMoneyTipBoard = ivBalanceMoneyTipBoard;
    this.ivBalanceMoneyWithdraw = ivBalanceMoneyWithdraw;
    this.ivCashTaskEntrance = ivCashTaskEntrance;
    this.ivProgressBg = ivProgressBg;
    this.ivQuestionBoard = ivQuestionBoard;
    this.ivReceiveCashEntrance = ivReceiveCashEntrance;
    this.ivSuperRedEntrance = ivSuperRedEntrance;
    this.ivSuperRedLabel = ivSuperRedLabel;
    this.ivUnfreezeEntrance = ivUnfreezeEntrance;
    this.optionFirst = optionFirst;
    this.optionSecond = optionSecond;
    this.pbCashTask = pbCashTask;
    this.spaceBalanceCoinEnd = spaceBalanceCoinEnd;
    this.spaceBalanceCoinTipArrow = spaceBalanceCoinTipArrow;
    this.spaceBalanceCoinTipBottom = spaceBalanceCoinTipBottom;
    this.spaceBalanceMoneyStart = spaceBalanceMoneyStart;
    this.spaceBalanceMoneyTipArrow = spaceBalanceMoneyTipArrow;
    this.spaceBalanceMoneyTipBottom = spaceBalanceMoneyTipBottom;
    this.spaceHorizontal = spaceHorizontal;
    this.spaceQuestionTop = spaceQuestionTop;
    this.spaceReceiveCashTop = spaceReceiveCashTop;
    this.spaceTipAnim = spaceTipAnim;
    this.tvBalanceCoinNum = tvBalanceCoinNum;
    this.tvBalanceCoinTip = tvBalanceCoinTip;
    this.tvBalanceMoneyNum = tvBalanceMoneyNum;
    this.tvBalanceMoneyTip = tvBalanceMoneyTip;
    this.tvCashTaskEntranceTip = tvCashTaskEntranceTip;
    this.tvCashTaskProgress = tvCashTaskProgress;
    this.tvQuestion = tvQuestion;
    this.tvSuperRedEntrance = tvSuperRedEntrance;
    this.tvUnfreezeAmount = tvUnfreezeAmount;
    this.viewAutoFitStatus = viewAutoFitStatus;
  }

  /**
   * Returns the same root object that was passed to bind; nothing is inflated again here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root gets no layout params from a
   * container, so the caller must attach it and supply any params it needs.
   */
  @NonNull
  public static FragmentAnswerTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the root is
   * then added with parent.addView.
   */
  @NonNull
  public static FragmentAnswerTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout
    // root itself rather than the parent; a non-null parent still supplies layout params built
    // from the root's layout attributes.
    View root = inflater.inflate(R.layout.fragment_answer_tab, parent, false);
    // Adding the view afterwards keeps the params the inflater set from parent, giving the same
    // result as inflating with attachToRoot true while still handing bind the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown while the root
    // is already a child of parent.
    return bind(root);
  }

  /**
   * Works on any root whose view tree matches this layout, whoever inflated it, as long as the
   * root is a ConstraintLayout and all forty-two ids are found below it.
   */
  @NonNull
  public static FragmentAnswerTabBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // missingId labels a plain block, not a loop: break missingId skips the return at the end and
    // falls through to the error path, so the block is left either by returning a complete binding
    // or by a break.
    missingId: {
      id = R.id.groupBalanceCoinTip;
      // findChildViewById returns null when the id is not found below rootView; a view found under
      // this id but of another class fails with a ClassCastException at this assignment instead of
      // reaching the null check.
      Group groupBalanceCoinTip = ViewBindings.findChildViewById(rootView, id);
      if (groupBalanceCoinTip == null) {
        break missingId;
      }

      id = R.id.groupBalanceMoneyTip;
      Group groupBalanceMoneyTip = ViewBindings.findChildViewById(rootView, id);
      if (groupBalanceMoneyTip == null) {
        break missingId;
      }

      id = R.id.groupCashTask;
      Group groupCashTask = ViewBindings.findChildViewById(rootView, id);
      if (groupCashTask == null) {
        break missingId;
      }

      id = R.id.groupSuperRed;
      Group groupSuperRed = ViewBindings.findChildViewById(rootView, id);
      if (groupSuperRed == null) {
        break missingId;
      }

      // Checks run in field order, so the reported id is the earliest missing one: if both
      // ivAnswerTipAnim and tvQuestion are absent, the message names ivAnswerTipAnim and
      // tvQuestion is never looked up.
      id = R.id.ivAnswerTipAnim;
      LottieAnimationView ivAnswerTipAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerTipAnim == null) {
        break missingId;
      }

      id = R.id.ivBalanceCoinIcon;
      XMAutoHeightImageView ivBalanceCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceCoinIcon == null) {
        break missingId;
      }

      id = R.id.ivBalanceCoinTipArrow;
      ImageFilterView ivBalanceCoinTipArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceCoinTipArrow == null) {
        break missingId;
      }

      id = R.id.ivBalanceCoinTipBoard;
      ImageFilterView ivBalanceCoinTipBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceCoinTipBoard == null) {
        break missingId;
      }

      id = R.id.ivBalanceCoinWithdraw;
      XMAutoHeightImageView ivBalanceCoinWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceCoinWithdraw == null) {
        break missingId;
      }

      id = R.id.ivBalanceMoneyTipArrow;
      ImageFilterView ivBalanceMoneyTipArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceMoneyTipArrow == null) {
        break missingId;
      }

      id = R.id.ivBalanceMoneyTipBoard;
      ImageFilterView ivBalanceMoneyTipBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceMoneyTipBoard == null) {
        break missingId;
      }

      id = R.id.ivBalanceMoneyWithdraw;
      XMAutoHeightImageView ivBalanceMoneyWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceMoneyWithdraw == null) {
        break missingId;
      }

      id = R.id.ivCashTaskEntrance;
      XMAutoHeightImageView ivCashTaskEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ivCashTaskEntrance == null) {
        break missingId;
      }

      id = R.id.ivProgressBg;
      ImageFilterView ivProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBg == null) {
        break missingId;
      }

      id = R.id.ivQuestionBoard;
      XMAutoHeightImageView ivQuestionBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionBoard == null) {
        break missingId;
      }

      id = R.id.ivReceiveCashEntrance;
      LottieAnimationView ivReceiveCashEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveCashEntrance == null) {
        break missingId;
      }

      id = R.id.ivSuperRedEntrance;
      LottieAnimationView ivSuperRedEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperRedEntrance == null) {
        break missingId;
      }

      id = R.id.ivSuperRedLabel;
      ImageFilterView ivSuperRedLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperRedLabel == null) {
        break missingId;
      }

      id = R.id.ivUnfreezeEntrance;
      LottieAnimationView ivUnfreezeEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ivUnfreezeEntrance == null) {
        break missingId;
      }

      // Each option is matched by id alone, so swapping the two ids in the layout would swap which
      // on-screen option each field refers to without any error.
      id = R.id.optionFirst;
      QuestionOptionView optionFirst = ViewBindings.findChildViewById(rootView, id);
      if (optionFirst == null) {
        break missingId;
      }

      id = R.id.optionSecond;
      QuestionOptionView optionSecond = ViewBindings.findChildViewById(rootView, id);
      if (optionSecond == null) {
        break missingId;
      }

      id = R.id.pbCashTask;
      ProgressBar pbCashTask = ViewBindings.findChildViewById(rootView, id);
      if (pbCashTask == null) {
        break missingId;
      }

      // Required like every other view here; removing a Space from the layout makes bind throw
      // even though it draws nothing.
      id = R.id.spaceBalanceCoinEnd;
      Space spaceBalanceCoinEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceBalanceCoinEnd == null) {
        break missingId;
      }

      id = R.id.spaceBalanceCoinTipArrow;
      Space spaceBalanceCoinTipArrow = ViewBindings.findChildViewById(rootView, id);
      if (spaceBalanceCoinTipArrow == null) {
        break missingId;
      }

      id = R.id.spaceBalanceCoinTipBottom;
      Space spaceBalanceCoinTipBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBalanceCoinTipBottom == null) {
        break missingId;
      }

      id = R.id.spaceBalanceMoneyStart;
      Space spaceBalanceMoneyStart = ViewBindings.findChildViewById(rootView, id);
      if (spaceBalanceMoneyStart == null) {
        break missingId;
      }

      id = R.id.spaceBalanceMoneyTipArrow;
      Space spaceBalanceMoneyTipArrow = ViewBindings.findChildViewById(rootView, id);
      if (spaceBalanceMoneyTipArrow == null) {
        break missingId;
      }

      id = R.id.spaceBalanceMoneyTipBottom;
      Space spaceBalanceMoneyTipBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBalanceMoneyTipBottom == null) {
        break missingId;
      }

      id = R.id.spaceHorizontal;
      Space spaceHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (spaceHorizontal == null) {
        break missingId;
      }

      id = R.id.spaceQuestionTop;
      Space spaceQuestionTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceQuestionTop == null) {
        break missingId;
      }

      id = R.id.spaceReceiveCashTop;
      Space spaceReceiveCashTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceReceiveCashTop == null) {
        break missingId;
      }

      id = R.id.spaceTipAnim;
      Space spaceTipAnim = ViewBindings.findChildViewById(rootView, id);
      if (spaceTipAnim == null) {
        break missingId;
      }

      id = R.id.tvBalanceCoinNum;
      TextView tvBalanceCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceCoinNum == null) {
        break missingId;
      }

      id = R.id.tvBalanceCoinTip;
      TextView tvBalanceCoinTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceCoinTip == null) {
        break missingId;
      }

      id = R.id.tvBalanceMoneyNum;
      TextView tvBalanceMoneyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceMoneyNum == null) {
        break missingId;
      }

      id = R.id.tvBalanceMoneyTip;
      TextView tvBalanceMoneyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceMoneyTip == null) {
        break missingId;
      }

      id = R.id.tvCashTaskEntranceTip;
      TextView tvCashTaskEntranceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCashTaskEntranceTip == null) {
        break missingId;
      }

      id = R.id.tvCashTaskProgress;
      TextView tvCashTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCashTaskProgress == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvSuperRedEntrance;
      TextView tvSuperRedEntrance = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperRedEntrance == null) {
        break missingId;
      }

      // The target type here is XMGradientTextView, so a plain TextView declared under this id
      // fails with a ClassCastException rather than being reported as missing.
      id = R.id.tvUnfreezeAmount;
      XMGradientTextView tvUnfreezeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfreezeAmount == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all forty-two checks passed.
      id = R.id.viewAutoFitStatus;
      XMAutoFitStatusHeightView viewAutoFitStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewAutoFitStatus == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a missing view is reported before a
      // wrong root type; with all ids present but a root of another type, this cast throws
      // ClassCastException.
      return new FragmentAnswerTabBinding((ConstraintLayout) rootView, groupBalanceCoinTip,
          groupBalanceMoneyTip, groupCashTask, groupSuperRed, ivAnswerTipAnim, ivBalanceCoinIcon,
          ivBalanceCoinTipArrow, ivBalanceCoinTipBoard, ivBalanceCoinWithdraw,
          ivBalanceMoneyTipArrow, ivBalanceMoneyTipBoard, ivBalanceMoneyWithdraw, ivCashTaskEntrance,
          ivProgressBg, ivQuestionBoard, ivReceiveCashEntrance, ivSuperRedEntrance, ivSuperRedLabel,
          ivUnfreezeEntrance, optionFirst, optionSecond, pbCashTask, spaceBalanceCoinEnd,
          spaceBalanceCoinTipArrow, spaceBalanceCoinTipBottom, spaceBalanceMoneyStart,
          spaceBalanceMoneyTipArrow, spaceBalanceMoneyTipBottom, spaceHorizontal, spaceQuestionTop,
          spaceReceiveCashTop, spaceTipAnim, tvBalanceCoinNum, tvBalanceCoinTip, tvBalanceMoneyNum,
          tvBalanceMoneyTip, tvCashTaskEntranceTip, tvCashTaskProgress, tvQuestion,
          tvSuperRedEntrance, tvUnfreezeAmount, viewAutoFitStatus);
    }
    // Reached only through a break, with id still set to the view that was not found;
    // getResourceName turns that int into a name of the form package:type/entry, so the message
    // names the view's id instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an exception with a message, never a null return, so a caller that wants to
    // tolerate a partial layout has to catch NullPointerException around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
