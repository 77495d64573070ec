/*
 * Wraps the view_question_option layout by exposing its nine required children, including a
 * ConstraintLayout Group, a Lottie animation view and an XMAutoSizeTextView, as final typed
 * fields. inflate produces the root view and always finishes by calling bind, which resolves each
 * child id in turn. A missing id aborts binding with a NullPointerException naming that id, so
 * code holding an instance can use every field without null checks.
 */
package com.yb.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.yb.answer.R;
import com.misano.library.view.XMAutoHeightImageView;
import com.misano.library.view.XMAutoSizeTextView;

public final class ViewQuestionOptionBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same view passed to bind, narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group draws nothing itself; it applies its visibility to the views it references, so
   * changing its visibility shows or hides all of them at once.
   */
  @NonNull
  public final Group groupForceAdReward;

  @NonNull
  public final XMAutoHeightImageView ivChosenResult;

  @NonNull
  public final LottieAnimationView ivForceAdAnim;

  @NonNull
  public final XMAutoHeightImageView ivForceAdCoinRewardIcon;

  @NonNull
  public final XMAutoHeightImageView ivForceAdCoinRewardMultiple;

  @NonNull
  public final XMAutoHeightImageView ivForceAdMoneyRewardIcon;

  @NonNull
  public final XMAutoHeightImageView ivForceAdMoneyRewardMultiple;

  @NonNull
  public final XMAutoHeightImageView ivOptionBoard;

  @NonNull
  public final XMAutoSizeTextView tvOptionContent;

  /**
   * bind passes arguments positionally and six parameters share the XMAutoHeightImageView type, so
   * reordering either list without the other silently swaps those views.
   */
  private ViewQuestionOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupForceAdReward, @NonNull XMAutoHeightImageView ivChosenResult,
      @NonNull LottieAnimationView ivForceAdAnim,
      @NonNull XMAutoHeightImageView ivForceAdCoinRewardIcon,
      @NonNull XMAutoHeightImageView ivForceAdCoinRewardMultiple,
      @NonNull XMAutoHeightImageView ivForceAdMoneyRewardIcon,
      @NonNull XMAutoHeightImageView ivForceAdMoneyRewardMultiple,
      @NonNull XMAutoHeightImageView ivOptionBoard, @NonNull XMAutoSizeTextView tvOptionContent) {
    this.rootView = rootView;
    this.groupForceAdReward = groupForceAdReward;
    this.ivChosenResult = ivChosenResult;
    this.ivForceAdAnim = ivForceAdAnim;
    this.ivForceAdCoinRewardIcon = ivForceAdCoinRewardIcon;
    this.ivForceAdCoinRewardMultiple = ivForceAdCoinRewardMultiple;
    this.ivForceAdMoneyRewardIcon = ivForceAdMoneyRewardIcon;
    this.ivForceAdMoneyRewardMultiple = ivForceAdMoneyRewardMultiple;
    this.ivOptionBoard = ivOptionBoard;
    this.tvOptionContent = tvOptionContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestionOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout attributes when building
    // LayoutParams, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestionOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root get LayoutParams of the parent's
    // type. The explicit addView below then attaches it only on request.
    View root = inflater.inflate(R.layout.view_question_option, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, so callers
    // that want attachment must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all child lookup, so every inflate path gets the same missing-id check.
    return bind(root);
  }

  @NonNull
  public static ViewQuestionOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow field order. If several ids are absent, only the first in this order is
      // named in the exception; here that would be groupForceAdReward.
      id = R.id.groupForceAdReward;
      Group groupForceAdReward = ViewBindings.findChildViewById(rootView, id);
      if (groupForceAdReward == null) {
        break missingId;
      }

      id = R.id.ivChosenResult;
      XMAutoHeightImageView ivChosenResult = ViewBindings.findChildViewById(rootView, id);
      if (ivChosenResult == null) {
        break missingId;
      }

      id = R.id.ivForceAdAnim;
      LottieAnimationView ivForceAdAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivForceAdAnim == null) {
        break missingId;
      }

      id = R.id.ivForceAdCoinRewardIcon;
      XMAutoHeightImageView ivForceAdCoinRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivForceAdCoinRewardIcon == null) {
        break missingId;
      }

      id = R.id.ivForceAdCoinRewardMultiple;
      XMAutoHeightImageView ivForceAdCoinRewardMultiple = ViewBindings.findChildViewById(rootView, id);
      if (ivForceAdCoinRewardMultiple == null) {
        break missingId;
      }

      id = R.id.ivForceAdMoneyRewardIcon;
      XMAutoHeightImageView ivForceAdMoneyRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivForceAdMoneyRewardIcon == null) {
        break missingId;
      }

      id = R.id.ivForceAdMoneyRewardMultiple;
      XMAutoHeightImageView ivForceAdMoneyRewardMultiple = ViewBindings.findChildViewById(rootView, id);
      if (ivForceAdMoneyRewardMultiple == null) {
        break missingId;
      }

      id = R.id.ivOptionBoard;
      XMAutoHeightImageView ivOptionBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionBoard == null) {
        break missingId;
      }

      id = R.id.tvOptionContent;
      XMAutoSizeTextView tvOptionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionContent == null) {
        break missingId;
      }

      // Only a full pass through all nine lookups gets here. The cast requires the inflated root
      // to be a ConstraintLayout and otherwise throws ClassCastException.
      return new ViewQuestionOptionBinding((ConstraintLayout) rootView, groupForceAdReward,
          ivChosenResult, ivForceAdAnim, ivForceAdCoinRewardIcon, ivForceAdCoinRewardMultiple,
          ivForceAdMoneyRewardIcon, ivForceAdMoneyRewardMultiple, ivOptionBoard, tvOptionContent);
    }
    // id was left at the lookup that broke out of the block. Its resource name, for example
    // com.yb.answer:id/tvOptionContent if that text view were missing, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
