/*
 * Holds typed references to the views of the fragment_task_tab layout so that screen code can
 * reach its balance, tip, entrance, progress and task-list views without repeated id lookups. Both
 * inflate overloads build the view tree from R.layout.fragment_task_tab and hand it to bind, and
 * bind can also be called directly on an existing tree. bind looks up each required id under the
 * root and, only when every one is found, passes the views to the private constructor, which
 * stores them in public final fields beside the root. If any lookup returns null, no binding is
 * created and a NullPointerException naming the first missing id is thrown instead. An instance
 * keeps no other state, and getRoot returns the ConstraintLayout root that is placed in the view
 * hierarchy.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.yb.answer.R;
import com.misano.library.view.XMAutoFitStatusHeightView;
import com.misano.library.view.XMAutoHeightImageView;
import com.misano.library.view.XMGradientTextView;

/**
 * Implements ViewBinding, whose one required method is getRoot; the public fields are the rest of
 * the API, and each is non-null by construction because bind refuses to build an instance when any
 * view is absent.
 */
public final class FragmentTaskTabBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout; bind casts the supplied root to this type, so a layout whose root is another
   * ViewGroup fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; visibility set on it is applied to every view
   * it references in the layout, so toggling this one field shows or hides that whole set
   * together.
   */
  @NonNull
  public final Group groupBalanceCoinTip;

  @NonNull
  public final Group groupBalanceMoneyTip;

  @NonNull
  public final Group groupSuperRed;

  @NonNull
  public final XMAutoHeightImageView ivBalanceCoinIcon;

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

  /**
   * Binding only finds this view and never starts, stops or loads an animation on it; all playback
   * is left to the code that holds the binding.
   */
  @NonNull
  public final LottieAnimationView ivReceiveCashEntrance;

  @NonNull
  public final XMAutoHeightImageView ivReceiveCoinBoard;

  @NonNull
  public final XMAutoHeightImageView ivReceiveCoinOperation;

  @NonNull
  public final LottieAnimationView ivSuperRedEntrance;

  @NonNull
  public final ImageFilterView ivSuperRedLabel;

  @NonNull
  public final XMAutoHeightImageView ivTaskListBoard;

  @NonNull
  public final LottieAnimationView ivUnfreezeEntrance;

  @NonNull
  public final ProgressBar pbReceiveCoinProgress;

  /**
   * Only the RecyclerView itself is found here; it shows no items until it has a LayoutManager,
   * set by a caller or by the layout, and an adapter.
   */
  @NonNull
  public final RecyclerView rvTaskList;

  /**
   * Space views take up room but draw nothing, so their only effect is on the size and position of
   * any views laid out against them; changing their visibility or size moves those views.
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
  public final Space spaceReceiveCashTop;

  /**
   * Declared as androidx.legacy.widget.Space, not android.widget.Space like the other spacers; the
   * typed lookup in bind must match the class the layout really creates for this id, or the
   * assignment there fails with ClassCastException.
   */
  @NonNull
  public final androidx.legacy.widget.Space spaceUnfreezeTop;

  @NonNull
  public final TextView tvBalanceCoinNum;

  @NonNull
  public final TextView tvBalanceCoinTip;

  @NonNull
  public final TextView tvBalanceMoneyNum;

  @NonNull
  public final TextView tvBalanceMoneyTip;

  @NonNull
  public final TextView tvReceiveCoinWithdrawProgress;

  @NonNull
  public final AppCompatTextView tvReceiveCoinWithdrawTip;

  @NonNull
  public final TextView tvSuperRedEntrance;

  @NonNull
  public final XMGradientTextView tvUnfreezeAmount;

  @NonNull
  public final XMAutoFitStatusHeightView viewAutoFitStatus;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the parameter
   * order must match the call in bind one for one, and because many parameters share a type, a
   * reordering here would still compile yet wire views to the wrong fields.
   */
  private FragmentTaskTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupBalanceCoinTip, @NonNull Group groupBalanceMoneyTip,
      @NonNull Group groupSuperRed, @NonNull XMAutoHeightImageView ivBalanceCoinIcon,
      @NonNull ImageFilterView ivBalanceCoinTipArrow,
      @NonNull ImageFilterView ivBalanceCoinTipBoard,
      @NonNull XMAutoHeightImageView ivBalanceCoinWithdraw,
      @NonNull ImageFilterView ivBalanceMoneyTipArrow,
      @NonNull ImageFilterView ivBalanceMoneyTipBoard,
      @NonNull XMAutoHeightImageView ivBalanceMoneyWithdraw,
      @NonNull LottieAnimationView ivReceiveCashEntrance,
      @NonNull XMAutoHeightImageView ivReceiveCoinBoard,
      @NonNull XMAutoHeightImageView ivReceiveCoinOperation,
      @NonNull LottieAnimationView ivSuperRedEntrance, @NonNull ImageFilterView ivSuperRedLabel,
      @NonNull XMAutoHeightImageView ivTaskListBoard,
      @NonNull LottieAnimationView ivUnfreezeEntrance, @NonNull ProgressBar pbReceiveCoinProgress,
      @NonNull RecyclerView rvTaskList, @NonNull Space spaceBalanceCoinEnd,
      @NonNull Space spaceBalanceCoinTipArrow, @NonNull Space spaceBalanceCoinTipBottom,
      @NonNull Space spaceBalanceMoneyStart, @NonNull Space spaceBalanceMoneyTipArrow,
      @NonNull Space spaceBalanceMoneyTipBottom, @NonNull Space spaceHorizontal,
      @NonNull Space spaceReceiveCashTop, @NonNull androidx.legacy.widget.Space spaceUnfreezeTop,
      @NonNull TextView tvBalanceCoinNum, @NonNull TextView tvBalanceCoinTip,
      @NonNull TextView tvBalanceMoneyNum, @NonNull TextView tvBalanceMoneyTip,
      @NonNull TextView tvReceiveCoinWithdrawProgress,
      @NonNull AppCompatTextView tvReceiveCoinWithdrawTip, @NonNull TextView tvSuperRedEntrance,
      @NonNull XMGradientTextView tvUnfreezeAmount,
      @NonNull XMAutoFitStatusHeightView viewAutoFitStatus) {
    this.rootView = rootView;
    this.groupBalanceCoinTip = groupBalanceCoinTip;
    this.groupBalanceMoneyTip = groupBalanceMoneyTip;
    this.groupSuperRed = groupSuperRed;
    this.ivBalanceCoinIcon = ivBalanceCoinIcon;
    this.ivBalanceCoinTipArrow = ivBalanceCoinTipArrow;
    this.ivBalanceCoinTipBoard = ivBalanceCoinTipBoard;
    this.ivBalanceCoinWithdraw = ivBalanceCoinWithdraw;
    this.ivBalanceMoneyTipArrow = ivBalanceMoneyTipArrow;
    this.ivBalanceMoneyTipBoard = ivBalanceMoneyTipBoard;
    this.ivBalanceMoneyWithdraw = ivBalanceMoneyWithdraw;
    this.ivReceiveCashEntrance = ivReceiveCashEntrance;
    this.ivReceiveCoinBoard = ivReceiveCoinBoard;
    this.ivReceiveCoinOperation = ivReceiveCoinOperation;
    this.ivSuperRedEntrance = ivSuperRedEntrance;
    this.ivSuperRedLabel = ivSuperRedLabel;
    this.ivTaskListBoard = ivTaskListBoard;
    this.ivUnfreezeEntrance = ivUnfreezeEntrance;
    this.pbReceiveCoinProgress = pbReceiveCoinProgress;
    this.rvTaskList = rvTaskList;
    this.spaceBalanceCoinEnd = spaceBalanceCoinEnd;
    this.spaceBalanceCoinTipArrow = spaceBalanceCoinTipArrow;
    this.spaceBalanceCoinTipBottom = spaceBalanceCoinTipBottom;
    this.spaceBalanceMoneyStart = spaceBalanceMoneyStart;
    this.spaceBalanceMoneyTipArrow = spaceBalanceMoneyTipArrow;
    this.spaceBalanceMoneyTipBottom = spaceBalanceMoneyTipBottom;
    this.spaceHorizontal = spaceHorizontal;
    this.spaceReceiveCashTop = spaceReceiveCashTop;
    this.spaceUnfreezeTop = spaceUnfreezeTop;
    this.tvBalanceCoinNum = tvBalanceCoinNum;
    this.tvBalanceCoinTip = tvBalanceCoinTip;
    this.tvBalanceMoneyNum = tvBalanceMoneyNum;
    this.tvBalanceMoneyTip = tvBalanceMoneyTip;
    this.tvReceiveCoinWithdrawProgress = tvReceiveCoinWithdrawProgress;
    this.tvReceiveCoinWithdrawTip = tvReceiveCoinWithdrawTip;
    this.tvSuperRedEntrance = tvSuperRedEntrance;
    this.tvUnfreezeAmount = tvUnfreezeAmount;
    this.viewAutoFitStatus = viewAutoFitStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, after its cast to ConstraintLayout.
    return rootView;
  }

  /**
   * Shortcut for the three-argument overload with no parent and no attachment, so the caller must
   * add the returned root to a hierarchy itself; with a null parent, the inflater has no parent
   * from which to build LayoutParams for the root.
   */
  @NonNull
  public static FragmentTaskTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view; when false, parent may be null and serves only the inflater.
   */
  @NonNull
  public static FragmentTaskTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, so the inflater returns the inflated
    // layout root rather than the parent; that root is what bind needs, while a non-null parent
    // still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_task_tab, parent, false);
    // Attaching by hand after inflation puts the view in the same place as inflating with
    // attachToRoot true, but keeps root pointing at the layout itself rather than at the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so freshly inflated layouts get the same missing-view check
    // as trees passed to bind directly.
    return bind(root);
  }

  /**
   * rootView must be the root of a fragment_task_tab layout, or any ConstraintLayout with the same
   * ids and view classes beneath it; the result is never null, because failure throws instead.
   */
  @NonNull
  public static FragmentTaskTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    // Labeled block: each failed lookup breaks out of it to the throw below and skips
    // construction, so the return at its end is the only way out that yields a binding, and id
    // still holds the id that failed.
    missingId: {
      id = R.id.groupBalanceCoinTip;
      // findChildViewById returns the match cast to the declared type; null means no view under
      // rootView has this id, while a view of the wrong class fails at this assignment with
      // ClassCastException instead of reaching the break.
      Group groupBalanceCoinTip = ViewBindings.findChildViewById(rootView, id);
      if (groupBalanceCoinTip == null) {
        break missingId;
      }

      id = R.id.groupBalanceMoneyTip;
      Group groupBalanceMoneyTip = ViewBindings.findChildViewById(rootView, id);
      if (groupBalanceMoneyTip == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several ids are absent the message names
      // whichever comes first; with both groupSuperRed and rvTaskList missing, the break here
      // fires and groupSuperRed is reported.
      id = R.id.groupSuperRed;
      Group groupSuperRed = ViewBindings.findChildViewById(rootView, id);
      if (groupSuperRed == null) {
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

      id = R.id.ivReceiveCashEntrance;
      LottieAnimationView ivReceiveCashEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveCashEntrance == null) {
        break missingId;
      }

      id = R.id.ivReceiveCoinBoard;
      XMAutoHeightImageView ivReceiveCoinBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveCoinBoard == null) {
        break missingId;
      }

      id = R.id.ivReceiveCoinOperation;
      XMAutoHeightImageView ivReceiveCoinOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveCoinOperation == null) {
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

      id = R.id.ivTaskListBoard;
      XMAutoHeightImageView ivTaskListBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskListBoard == null) {
        break missingId;
      }

      id = R.id.ivUnfreezeEntrance;
      LottieAnimationView ivUnfreezeEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ivUnfreezeEntrance == null) {
        break missingId;
      }

      id = R.id.pbReceiveCoinProgress;
      ProgressBar pbReceiveCoinProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbReceiveCoinProgress == null) {
        break missingId;
      }

      id = R.id.rvTaskList;
      RecyclerView rvTaskList = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskList == null) {
        break missingId;
      }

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

      id = R.id.spaceReceiveCashTop;
      Space spaceReceiveCashTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceReceiveCashTop == null) {
        break missingId;
      }

      id = R.id.spaceUnfreezeTop;
      // Typed as the legacy Space to match its field; changing the class in the layout means
      // changing both this line and the field, or the lookup or the build fails.
      androidx.legacy.widget.Space spaceUnfreezeTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceUnfreezeTop == null) {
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

      id = R.id.tvReceiveCoinWithdrawProgress;
      TextView tvReceiveCoinWithdrawProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveCoinWithdrawProgress == null) {
        break missingId;
      }

      id = R.id.tvReceiveCoinWithdrawTip;
      AppCompatTextView tvReceiveCoinWithdrawTip = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveCoinWithdrawTip == null) {
        break missingId;
      }

      id = R.id.tvSuperRedEntrance;
      TextView tvSuperRedEntrance = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperRedEntrance == null) {
        break missingId;
      }

      id = R.id.tvUnfreezeAmount;
      XMGradientTextView tvUnfreezeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfreezeAmount == null) {
        break missingId;
      }

      id = R.id.viewAutoFitStatus;
      // Last lookup; reaching the next statement means every required view was found.
      XMAutoFitStatusHeightView viewAutoFitStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewAutoFitStatus == null) {
        break missingId;
      }

      // The cast on rootView is not checked until here, so a root that is not a ConstraintLayout
      // passes all lookups and then throws ClassCastException rather than the missing-view error.
      return new FragmentTaskTabBinding((ConstraintLayout) rootView, groupBalanceCoinTip,
          groupBalanceMoneyTip, groupSuperRed, ivBalanceCoinIcon, ivBalanceCoinTipArrow,
          ivBalanceCoinTipBoard, ivBalanceCoinWithdraw, ivBalanceMoneyTipArrow,
          ivBalanceMoneyTipBoard, ivBalanceMoneyWithdraw, ivReceiveCashEntrance, ivReceiveCoinBoard,
          ivReceiveCoinOperation, ivSuperRedEntrance, ivSuperRedLabel, ivTaskListBoard,
          ivUnfreezeEntrance, pbReceiveCoinProgress, rvTaskList, spaceBalanceCoinEnd,
          spaceBalanceCoinTipArrow, spaceBalanceCoinTipBottom, spaceBalanceMoneyStart,
          spaceBalanceMoneyTipArrow, spaceBalanceMoneyTipBottom, spaceHorizontal, spaceReceiveCashTop,
          spaceUnfreezeTop, tvBalanceCoinNum, tvBalanceCoinTip, tvBalanceMoneyNum, tvBalanceMoneyTip,
          tvReceiveCoinWithdrawProgress, tvReceiveCoinWithdrawTip, tvSuperRedEntrance,
          tvUnfreezeAmount, viewAutoFitStatus);
    }
    // Reached only through a break, with id holding the first failed lookup; getResourceName turns
    // it into a package:type/entry name, so a missing rvTaskList is reported with a name ending in
    // id/rvTaskList.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the non-null contract on bind and on both inflate
    // methods, so callers never need to null-check the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
