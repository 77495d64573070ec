/*
 * Binds the condition tip dialog layout, a ConstraintLayout holding three XMAutoHeightImageView
 * views, two ImageFilterView views and four TextView views. Callers either inflate with one of the
 * overloads or wrap an already inflated view with bind, and both paths end in bind. bind resolves
 * all nine children by ID before the private constructor runs. A layout that lacks any of them, or
 * holds one of another class under that ID, stops with an exception, so a returned binding always
 * has every field filled.
 */
package com.yb.withdraw.databinding;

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

import com.yb.withdraw.R;
import com.misano.library.view.XMAutoHeightImageView;

public final class DialogWithdrawConditionTipBinding implements ViewBinding {
  /**
   * The view that bind received, returned by getRoot, so callers can hand it to whatever hosts the
   * dialog content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMAutoHeightImageView ivClose;

  @NonNull
  public final ImageFilterView ivDialogBg;

  @NonNull
  public final XMAutoHeightImageView ivDialogTitle;

  @NonNull
  public final ImageFilterView ivOperation;

  @NonNull
  public final XMAutoHeightImageView ivVideoAd;

  @NonNull
  public final TextView tvConditionContent;

  @NonNull
  public final TextView tvConditionProgress;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvOperation;

  private DialogWithdrawConditionTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMAutoHeightImageView ivClose, @NonNull ImageFilterView ivDialogBg,
      @NonNull XMAutoHeightImageView ivDialogTitle, @NonNull ImageFilterView ivOperation,
      @NonNull XMAutoHeightImageView ivVideoAd, @NonNull TextView tvConditionContent,
      @NonNull TextView tvConditionProgress, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvOperation) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDialogBg = ivDialogBg;
    this.ivDialogTitle = ivDialogTitle;
    this.ivOperation = ivOperation;
    this.ivVideoAd = ivVideoAd;
    this.tvConditionContent = tvConditionContent;
    this.tvConditionProgress = tvConditionProgress;
    this.tvDialogTitle = tvDialogTitle;
    this.tvOperation = tvOperation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawConditionTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, this path never reaches addView, so it cannot fail there.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawConditionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false and addView is called afterwards. This makes the inflater return the
    // layout root rather than the parent, so bind always receives the root it expects.
    View root = inflater.inflate(R.layout.dialog_withdraw_condition_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawConditionTipBinding bind(@NonNull View rootView) {
    int id;
    // A missing ID leaves this block early. For example, if ivClose and ivDialogBg are found but
    // ivDialogTitle is not, id still holds R.id.ivDialogTitle, the constructor is skipped and the
    // exception names that ID.
    missingId: {
      id = R.id.ivClose;
      XMAutoHeightImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDialogBg;
      ImageFilterView ivDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogBg == null) {
        break missingId;
      }

      id = R.id.ivDialogTitle;
      XMAutoHeightImageView ivDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogTitle == null) {
        break missingId;
      }

      id = R.id.ivOperation;
      ImageFilterView ivOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivOperation == null) {
        break missingId;
      }

      id = R.id.ivVideoAd;
      XMAutoHeightImageView ivVideoAd = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoAd == null) {
        break missingId;
      }

      id = R.id.tvConditionContent;
      // findChildViewById is generic, so the cast to TextView happens at this assignment. A view
      // of an unrelated class under this ID raises ClassCastException instead of reaching the null
      // check.
      TextView tvConditionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionContent == null) {
        break missingId;
      }

      id = R.id.tvConditionProgress;
      TextView tvConditionProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionProgress == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvOperation;
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is a ConstraintLayout; any other root throws
      // ClassCastException.
      return new DialogWithdrawConditionTipBinding((ConstraintLayout) rootView, ivClose, ivDialogBg,
          ivDialogTitle, ivOperation, ivVideoAd, tvConditionContent, tvConditionProgress,
          tvDialogTitle, tvOperation);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message shows
    // a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
