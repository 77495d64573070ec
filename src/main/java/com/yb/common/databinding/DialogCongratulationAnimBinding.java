/*
 * Binds a congratulation dialog whose ConstraintLayout root contains two Lottie animation views, a
 * background image and two reward-number text views, and exposes each as a final public field.
 * Callers either inflate the layout through one of the inflate overloads or pass an
 * already-inflated root to bind. Both inflate paths end in bind, which looks up every child by id
 * and throws before any instance exists if one is absent.
 */
package com.yb.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.yb.common.R;
import com.misano.library.view.XMAutoHeightImageView;

public final class DialogCongratulationAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ivAnimCoin;

  @NonNull
  public final LottieAnimationView ivAnimMoney;

  @NonNull
  public final XMAutoHeightImageView ivDialogBg;

  @NonNull
  public final AppCompatTextView tvRewardNumCoin;

  @NonNull
  public final AppCompatTextView tvRewardNumMoney;

  /**
   * Private, so every instance comes from bind after each view has been checked for null.
   */
  private DialogCongratulationAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivAnimCoin, @NonNull LottieAnimationView ivAnimMoney,
      @NonNull XMAutoHeightImageView ivDialogBg, @NonNull AppCompatTextView tvRewardNumCoin,
      @NonNull AppCompatTextView tvRewardNumMoney) {
    this.rootView = rootView;
    this.ivAnimCoin = ivAnimCoin;
    this.ivAnimMoney = ivAnimMoney;
    this.ivDialogBg = ivDialogBg;
    this.tvRewardNumCoin = tvRewardNumCoin;
    this.tvRewardNumMoney = tvRewardNumMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCongratulationAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCongratulationAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here. A non-null parent only supplies layout params
    // for the root, and attaching happens separately below. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_congratulation_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCongratulationAnimBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching, so a break leaves id naming the first missing view
    // in this order. For example, if ivAnimCoin is found but ivAnimMoney is not, the message names
    // ivAnimMoney.
    missingId: {
      id = R.id.ivAnimCoin;
      LottieAnimationView ivAnimCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimCoin == null) {
        break missingId;
      }

      id = R.id.ivAnimMoney;
      LottieAnimationView ivAnimMoney = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimMoney == null) {
        break missingId;
      }

      id = R.id.ivDialogBg;
      XMAutoHeightImageView ivDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogBg == null) {
        break missingId;
      }

      id = R.id.tvRewardNumCoin;
      AppCompatTextView tvRewardNumCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardNumCoin == null) {
        break missingId;
      }

      id = R.id.tvRewardNumMoney;
      AppCompatTextView tvRewardNumMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardNumMoney == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogCongratulationAnimBinding((ConstraintLayout) rootView, ivAnimCoin,
          ivAnimMoney, ivDialogBg, tvRewardNumCoin, tvRewardNumMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
