/*
 * Binds the auto reward ad dialog, whose ConstraintLayout root holds a circle image, a progress
 * background image, a title image and a ProgressBar, each exposed as a final public field. The
 * inflate overloads inflate dialog_trigger_auto_reward_ad and pass its root to bind. bind resolves
 * the four children by id and throws, naming the first one that is absent.
 */
package com.yb.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yb.common.R;
import com.misano.library.view.XMAutoHeightImageView;

public final class DialogTriggerAutoRewardAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMAutoHeightImageView ivCircle;

  @NonNull
  public final XMAutoHeightImageView ivProgressBg;

  @NonNull
  public final XMAutoHeightImageView ivTitle;

  /**
   * pbProgress is a plain ProgressBar; its range and current value come from the layout or from
   * callers, because the binding sets neither.
   */
  @NonNull
  public final ProgressBar pbProgress;

  private DialogTriggerAutoRewardAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMAutoHeightImageView ivCircle, @NonNull XMAutoHeightImageView ivProgressBg,
      @NonNull XMAutoHeightImageView ivTitle, @NonNull ProgressBar pbProgress) {
    this.rootView = rootView;
    this.ivCircle = ivCircle;
    this.ivProgressBg = ivProgressBg;
    this.ivTitle = ivTitle;
    this.pbProgress = pbProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTriggerAutoRewardAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTriggerAutoRewardAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own root view. Attaching, when
    // requested, happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_trigger_auto_reward_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTriggerAutoRewardAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run ivCircle, ivProgressBg, ivTitle, pbProgress, and a break leaves id at the
    // failing one. For example, a missing ivTitle is reported even if pbProgress is also missing.
    missingId: {
      id = R.id.ivCircle;
      XMAutoHeightImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.ivProgressBg;
      XMAutoHeightImageView ivProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBg == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      XMAutoHeightImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      return new DialogTriggerAutoRewardAdBinding((ConstraintLayout) rootView, ivCircle,
          ivProgressBg, ivTitle, pbProgress);
    }
    // The failure surfaces as a NullPointerException, so code that wants to handle a missing view
    // must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
