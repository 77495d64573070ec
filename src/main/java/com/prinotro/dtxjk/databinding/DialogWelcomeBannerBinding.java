/*
 * Binds the dialog_welcome_banner layout, which holds a ConstraintLayout Group, a
 * LottieAnimationView and seven text views. inflate creates the tree and passes the root to bind.
 * bind resolves the nine children in order and either builds an instance holding all of them or
 * throws naming the first one it could not find. getRoot hands back the root that bind received.
 */
package com.prinotro.dtxjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.prinotro.dtxjk.R;

public final class DialogWelcomeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group has no drawing of its own. Setting its visibility applies to every
   * view it references in the layout.
   */
  @NonNull
  public final Group groupTv;

  @NonNull
  public final LottieAnimationView ivAnim;

  @NonNull
  public final TextView tvAccumulatedWithdraw;

  @NonNull
  public final TextView tvDescProbability;

  @NonNull
  public final TextView tvDescUpdate;

  @NonNull
  public final TextView tvJoinCount;

  @NonNull
  public final TextView tvJoinPrefix;

  @NonNull
  public final TextView tvJoinSuffix;

  @NonNull
  public final TextView tvWithdrawAmount;

  /**
   * Private, nine-view constructor. Its argument order matches the lookups in bind, so a view
   * added to the layout needs a matching field, parameter and lookup.
   */
  private DialogWelcomeBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupTv,
      @NonNull LottieAnimationView ivAnim, @NonNull TextView tvAccumulatedWithdraw,
      @NonNull TextView tvDescProbability, @NonNull TextView tvDescUpdate,
      @NonNull TextView tvJoinCount, @NonNull TextView tvJoinPrefix,
      @NonNull TextView tvJoinSuffix, @NonNull TextView tvWithdrawAmount) {
    this.rootView = rootView;
    this.groupTv = groupTv;
    this.ivAnim = ivAnim;
    this.tvAccumulatedWithdraw = tvAccumulatedWithdraw;
    this.tvDescProbability = tvDescProbability;
    this.tvDescUpdate = tvDescUpdate;
    this.tvJoinCount = tvJoinCount;
    this.tvJoinPrefix = tvJoinPrefix;
    this.tvJoinSuffix = tvJoinSuffix;
    this.tvWithdrawAmount = tvWithdrawAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelcomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's own layout_ width and height attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelcomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded, so LayoutInflater returns the inflated root
    // instead of parent. parent only provides LayoutParams. The manual addView that follows
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_welcome_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelcomeBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // The nine lookups run in a fixed order: group, animation, then the text views. The first null
    // stops the rest, so only one missing view is ever reported per call.
    missingId: {
      id = R.id.group_tv;
      Group groupTv = ViewBindings.findChildViewById(rootView, id);
      if (groupTv == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      // Retrieved through the generic lookup as a LottieAnimationView. A view of a different class
      // under iv_anim throws ClassCastException on assignment instead of returning null.
      LottieAnimationView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.tv_accumulated_withdraw;
      TextView tvAccumulatedWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulatedWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_desc_probability;
      TextView tvDescProbability = ViewBindings.findChildViewById(rootView, id);
      if (tvDescProbability == null) {
        break missingId;
      }

      id = R.id.tv_desc_update;
      TextView tvDescUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvDescUpdate == null) {
        break missingId;
      }

      id = R.id.tv_join_count;
      TextView tvJoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinCount == null) {
        break missingId;
      }

      id = R.id.tv_join_prefix;
      TextView tvJoinPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinPrefix == null) {
        break missingId;
      }

      id = R.id.tv_join_suffix;
      TextView tvJoinSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinSuffix == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_amount;
      TextView tvWithdrawAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawAmount == null) {
        break missingId;
      }

      // Reached only if all nine lookups were non-null. rootView is cast to ConstraintLayout,
      // which throws ClassCastException for any other root type.
      return new DialogWelcomeBannerBinding((ConstraintLayout) rootView, groupTv, ivAnim,
          tvAccumulatedWithdraw, tvDescProbability, tvDescUpdate, tvJoinCount, tvJoinPrefix,
          tvJoinSuffix, tvWithdrawAmount);
    }
    // id is the last ID tried, which is the missing one. For example, if tv_join_count is absent,
    // the seven views before it are found and the message names tv_join_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
