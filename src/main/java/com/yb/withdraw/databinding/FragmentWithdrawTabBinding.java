/*
 * Binds the views of the fragment_withdraw_tab layout, whose root is a SmartRefreshLayout, to
 * typed final fields so callers reach them without repeated lookups. inflate builds the view tree
 * from the layout and passes its root to bind. bind looks up each required child by id and stops
 * at the first one missing, reporting its resource name; otherwise it hands every view to the
 * private constructor. The resulting object holds only references and changes nothing on the views
 * after creation, so all setup of the views belongs to the caller.
 */
package com.yb.withdraw.databinding;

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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yb.withdraw.R;
import com.misano.library.view.XMAutoFitStatusHeightView;
import com.misano.library.view.XMAutoHeightImageView;
import com.misano.library.view.XMGradientTextView;

/**
 * Implements ViewBinding so generic code can call getRoot. Every view field is public and final
 * and is assigned once, in the private constructor, which only bind calls.
 */
public final class FragmentWithdrawTabBinding implements ViewBinding {
  /**
   * The inflated layout root. bind casts this same view to SmartRefreshLayout for srlRefresh, so
   * the two fields refer to one object.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing this
   * one shows or hides that set together. Which views it lists is set in the layout, not here.
   */
  @NonNull
  public final Group groupCondition;

  @NonNull
  public final Group groupSuperRed;

  @NonNull
  public final ImageFilterView ivAttrubiteBoard;

  @NonNull
  public final ImageFilterView ivBalanceHeaderBoard;

  @NonNull
  public final XMAutoHeightImageView ivConfigListBoard;

  @NonNull
  public final XMAutoHeightImageView ivFeedback;

  @NonNull
  public final ImageFilterView ivHeadAvatar;

  @NonNull
  public final ImageFilterView ivHeadAvatarBorder;

  @NonNull
  public final ImageFilterView ivPartition;

  @NonNull
  public final LottieAnimationView ivReceiveCashEntrance;

  @NonNull
  public final XMAutoHeightImageView ivSetting;

  @NonNull
  public final LottieAnimationView ivSuperRedEntrance;

  @NonNull
  public final ImageFilterView ivSuperRedLabel;

  @NonNull
  public final XMAutoHeightImageView ivTypeCoin;

  @NonNull
  public final XMAutoHeightImageView ivTypeMoney;

  @NonNull
  public final LottieAnimationView ivUnfreezeEntrance;

  @NonNull
  public final ImageFilterView ivWithdrawBody;

  @NonNull
  public final XMAutoHeightImageView ivWithdrawOperation;

  @NonNull
  public final XMAutoHeightImageView ivWithdrawRecord;

  @NonNull
  public final ProgressBar pbConditionProgress;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final Space spaceConfigBoardTop;

  /**
   * Typed as androidx.legacy.widget.Space, unlike spaceConfigBoardTop and spaceHeadAvatar, which
   * are android.widget.Space. The field type must match the class named in the layout, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final androidx.legacy.widget.Space spaceConfigTop;

  @NonNull
  public final Space spaceHeadAvatar;

  @NonNull
  public final androidx.legacy.widget.Space spaceUnfreezeTop;

  /**
   * Not looked up by id: bind assigns it the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvAccountCode;

  @NonNull
  public final TextView tvBalanceConversionAmount;

  @NonNull
  public final TextView tvBalanceLabel;

  @NonNull
  public final TextView tvBalanceNum;

  @NonNull
  public final TextView tvClockCondition;

  @NonNull
  public final TextView tvConditionProgress;

  @NonNull
  public final TextView tvSuperRedEntrance;

  @NonNull
  public final AppCompatTextView tvTypeCoin;

  @NonNull
  public final AppCompatTextView tvTypeMoney;

  @NonNull
  public final XMGradientTextView tvUnfreezeAmount;

  @NonNull
  public final AppCompatTextView tvUserLevel;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWithdrawCondition;

  @NonNull
  public final AppCompatTextView tvWithdrawRule;

  @NonNull
  public final XMAutoFitStatusHeightView viewAutoFitStatus;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null. The constructor only stores references and does no view work.
   */
  private FragmentWithdrawTabBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull Group groupCondition, @NonNull Group groupSuperRed,
      @NonNull ImageFilterView ivAttrubiteBoard, @NonNull ImageFilterView ivBalanceHeaderBoard,
      @NonNull XMAutoHeightImageView ivConfigListBoard, @NonNull XMAutoHeightImageView ivFeedback,
      @NonNull ImageFilterView ivHeadAvatar, @NonNull ImageFilterView ivHeadAvatarBorder,
      @NonNull ImageFilterView ivPartition, @NonNull LottieAnimationView ivReceiveCashEntrance,
      @NonNull XMAutoHeightImageView ivSetting, @NonNull LottieAnimationView ivSuperRedEntrance,
      @NonNull ImageFilterView ivSuperRedLabel, @NonNull XMAutoHeightImageView ivTypeCoin,
      @NonNull XMAutoHeightImageView ivTypeMoney, @NonNull LottieAnimationView ivUnfreezeEntrance,
      @NonNull ImageFilterView ivWithdrawBody,
      @NonNull XMAutoHeightImageView ivWithdrawOperation,
      @NonNull XMAutoHeightImageView ivWithdrawRecord, @NonNull ProgressBar pbConditionProgress,
      @NonNull RecyclerView rvContent, @NonNull Space spaceConfigBoardTop,
      @NonNull androidx.legacy.widget.Space spaceConfigTop, @NonNull Space spaceHeadAvatar,
      @NonNull androidx.legacy.widget.Space spaceUnfreezeTop,
      @NonNull SmartRefreshLayout srlRefresh, @NonNull TextView tvAccountCode,
      @NonNull TextView tvBalanceConversionAmount, @NonNull TextView tvBalanceLabel,
      @NonNull TextView tvBalanceNum, @NonNull TextView tvClockCondition,
      @NonNull TextView tvConditionProgress, @NonNull TextView tvSuperRedEntrance,
      @NonNull AppCompatTextView tvTypeCoin, @NonNull AppCompatTextView tvTypeMoney,
      @NonNull XMGradientTextView tvUnfreezeAmount, @NonNull AppCompatTextView tvUserLevel,
      @NonNull TextView tvUserName, @NonNull TextView tvWithdrawCondition,
      @NonNull AppCompatTextView tvWithdrawRule,
      @NonNull XMAutoFitStatusHeightView viewAutoFitStatus) {
    this.rootView = rootView;
    this.groupCondition = groupCondition;
    this.groupSuperRed = groupSuperRed;
    this.ivAttrubiteBoard = ivAttrubiteBoard;
    this.ivBalanceHeaderBoard = ivBalanceHeaderBoard;
    this.ivConfigListBoard = ivConfigListBoard;
    this.ivFeedback = ivFeedback;
    this.ivHeadAvatar = ivHeadAvatar;
    this.ivHeadAvatarBorder = ivHeadAvatarBorder;
    this.ivPartition = ivPartition;
    this.ivReceiveCashEntrance = ivReceiveCashEntrance;
    this.ivSetting = ivSetting;
    this.ivSuperRedEntrance = ivSuperRedEntrance;
    this.ivSuperRedLabel = ivSuperRedLabel;
    this.ivTypeCoin = ivTypeCoin;
    this.ivTypeMoney = ivTypeMoney;
    this.ivUnfreezeEntrance = ivUnfreezeEntrance;
    this.ivWithdrawBody = ivWithdrawBody;
    this.ivWithdrawOperation = ivWithdrawOperation;
    this.ivWithdrawRecord = ivWithdrawRecord;
    this.pbConditionProgress = pbConditionProgress;
    this.rvContent = rvContent;
    this.spaceConfigBoardTop = spaceConfigBoardTop;
    this.spaceConfigTop = spaceConfigTop;
    this.spaceHeadAvatar = spaceHeadAvatar;
    this.spaceUnfreezeTop = spaceUnfreezeTop;
    this.srlRefresh = srlRefresh;
    this.tvAccountCode = tvAccountCode;
    this.tvBalanceConversionAmount = tvBalanceConversionAmount;
    this.tvBalanceLabel = tvBalanceLabel;
    this.tvBalanceNum = tvBalanceNum;
    this.tvClockCondition = tvClockCondition;
    this.tvConditionProgress = tvConditionProgress;
    this.tvSuperRedEntrance = tvSuperRedEntrance;
    this.tvTypeCoin = tvTypeCoin;
    this.tvTypeMoney = tvTypeMoney;
    this.tvUnfreezeAmount = tvUnfreezeAmount;
    this.tvUserLevel = tvUserLevel;
    this.tvUserName = tvUserName;
    this.tvWithdrawCondition = tvWithdrawCondition;
    this.tvWithdrawRule = tvWithdrawRule;
    this.viewAutoFitStatus = viewAutoFitStatus;
  }

  /**
   * Returns the SmartRefreshLayout at the top of the tree. It is the view to attach or show as
   * content, since every field except srlRefresh is found beneath it.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup from which to build LayoutParams for the root,
   * so layout_ attributes on the root tag are dropped. The view is also left unattached.
   */
  @NonNull
  public static FragmentWithdrawTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching: with true, LayoutInflater returns the parent
    // rather than the inflated root, and bind needs the root. A non-null parent still supplies
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_withdraw_tab, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it. The view
    // is added before bind runs, so a missing-view failure still leaves it attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required ids, whether it came from inflate or from
   * elsewhere. The root must be a SmartRefreshLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentWithdrawTabBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // id is reassigned before every lookup, so when a break leaves the block it still holds the id
    // that failed. Each found view is cast to its variable's declared type on assignment, so a
    // view of another class under that id throws ClassCastException instead of being reported as
    // missing.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if groupCondition
      // is present but groupSuperRed is absent, id holds R.id.groupSuperRed at the break, and the
      // later views are never searched.
      id = R.id.groupCondition;
      Group groupCondition = ViewBindings.findChildViewById(rootView, id);
      if (groupCondition == null) {
        break missingId;
      }

      id = R.id.groupSuperRed;
      Group groupSuperRed = ViewBindings.findChildViewById(rootView, id);
      if (groupSuperRed == null) {
        break missingId;
      }

      id = R.id.ivAttrubiteBoard;
      ImageFilterView ivAttrubiteBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivAttrubiteBoard == null) {
        break missingId;
      }

      id = R.id.ivBalanceHeaderBoard;
      ImageFilterView ivBalanceHeaderBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceHeaderBoard == null) {
        break missingId;
      }

      id = R.id.ivConfigListBoard;
      XMAutoHeightImageView ivConfigListBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivConfigListBoard == null) {
        break missingId;
      }

      id = R.id.ivFeedback;
      XMAutoHeightImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.ivHeadAvatar;
      ImageFilterView ivHeadAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadAvatar == null) {
        break missingId;
      }

      id = R.id.ivHeadAvatarBorder;
      ImageFilterView ivHeadAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadAvatarBorder == null) {
        break missingId;
      }

      id = R.id.ivPartition;
      ImageFilterView ivPartition = ViewBindings.findChildViewById(rootView, id);
      if (ivPartition == null) {
        break missingId;
      }

      id = R.id.ivReceiveCashEntrance;
      LottieAnimationView ivReceiveCashEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveCashEntrance == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      XMAutoHeightImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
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

      id = R.id.ivTypeCoin;
      XMAutoHeightImageView ivTypeCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeCoin == null) {
        break missingId;
      }

      id = R.id.ivTypeMoney;
      XMAutoHeightImageView ivTypeMoney = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeMoney == null) {
        break missingId;
      }

      id = R.id.ivUnfreezeEntrance;
      LottieAnimationView ivUnfreezeEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ivUnfreezeEntrance == null) {
        break missingId;
      }

      id = R.id.ivWithdrawBody;
      ImageFilterView ivWithdrawBody = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdrawBody == null) {
        break missingId;
      }

      id = R.id.ivWithdrawOperation;
      XMAutoHeightImageView ivWithdrawOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdrawOperation == null) {
        break missingId;
      }

      id = R.id.ivWithdrawRecord;
      XMAutoHeightImageView ivWithdrawRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdrawRecord == null) {
        break missingId;
      }

      id = R.id.pbConditionProgress;
      ProgressBar pbConditionProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbConditionProgress == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.spaceConfigBoardTop;
      Space spaceConfigBoardTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceConfigBoardTop == null) {
        break missingId;
      }

      id = R.id.spaceConfigTop;
      androidx.legacy.widget.Space spaceConfigTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceConfigTop == null) {
        break missingId;
      }

      id = R.id.spaceHeadAvatar;
      Space spaceHeadAvatar = ViewBindings.findChildViewById(rootView, id);
      if (spaceHeadAvatar == null) {
        break missingId;
      }

      id = R.id.spaceUnfreezeTop;
      androidx.legacy.widget.Space spaceUnfreezeTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceUnfreezeTop == null) {
        break missingId;
      }

      // The root is used directly and id is not updated for it, so it can never cause the
      // missing-view error. A wrong root type shows up only as a ClassCastException here.
      SmartRefreshLayout srlRefresh = (SmartRefreshLayout) rootView;

      id = R.id.tvAccountCode;
      TextView tvAccountCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountCode == null) {
        break missingId;
      }

      id = R.id.tvBalanceConversionAmount;
      TextView tvBalanceConversionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceConversionAmount == null) {
        break missingId;
      }

      id = R.id.tvBalanceLabel;
      TextView tvBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceLabel == null) {
        break missingId;
      }

      id = R.id.tvBalanceNum;
      TextView tvBalanceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceNum == null) {
        break missingId;
      }

      id = R.id.tvClockCondition;
      TextView tvClockCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvClockCondition == null) {
        break missingId;
      }

      id = R.id.tvConditionProgress;
      TextView tvConditionProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionProgress == null) {
        break missingId;
      }

      id = R.id.tvSuperRedEntrance;
      TextView tvSuperRedEntrance = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperRedEntrance == null) {
        break missingId;
      }

      id = R.id.tvTypeCoin;
      AppCompatTextView tvTypeCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeCoin == null) {
        break missingId;
      }

      id = R.id.tvTypeMoney;
      AppCompatTextView tvTypeMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeMoney == null) {
        break missingId;
      }

      id = R.id.tvUnfreezeAmount;
      XMGradientTextView tvUnfreezeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfreezeAmount == null) {
        break missingId;
      }

      id = R.id.tvUserLevel;
      AppCompatTextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvWithdrawCondition;
      TextView tvWithdrawCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawCondition == null) {
        break missingId;
      }

      id = R.id.tvWithdrawRule;
      AppCompatTextView tvWithdrawRule = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawRule == null) {
        break missingId;
      }

      // The last required lookup. Only after it succeeds does control fall through to building the
      // binding.
      id = R.id.viewAutoFitStatus;
      XMAutoFitStatusHeightView viewAutoFitStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewAutoFitStatus == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so all constructor arguments are
      // non-null, as the constructor's annotations require.
      return new FragmentWithdrawTabBinding((SmartRefreshLayout) rootView, groupCondition,
          groupSuperRed, ivAttrubiteBoard, ivBalanceHeaderBoard, ivConfigListBoard, ivFeedback,
          ivHeadAvatar, ivHeadAvatarBorder, ivPartition, ivReceiveCashEntrance, ivSetting,
          ivSuperRedEntrance, ivSuperRedLabel, ivTypeCoin, ivTypeMoney, ivUnfreezeEntrance,
          ivWithdrawBody, ivWithdrawOperation, ivWithdrawRecord, pbConditionProgress, rvContent,
          spaceConfigBoardTop, spaceConfigTop, spaceHeadAvatar, spaceUnfreezeTop, srlRefresh,
          tvAccountCode, tvBalanceConversionAmount, tvBalanceLabel, tvBalanceNum, tvClockCondition,
          tvConditionProgress, tvSuperRedEntrance, tvTypeCoin, tvTypeMoney, tvUnfreezeAmount,
          tvUserLevel, tvUserName, tvWithdrawCondition, tvWithdrawRule, viewAutoFitStatus);
    }
    // Reached only through a break. getResourceName turns the failed id into its full
    // package:type/entry name, so the message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout without a required view fails at bind time
    // rather than leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
