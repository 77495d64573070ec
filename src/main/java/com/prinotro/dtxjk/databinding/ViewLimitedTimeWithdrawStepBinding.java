/*
 * Gives typed access to a withdraw step row: a status image and two text views. inflate inflates
 * the layout and delegates to bind. bind looks up ivStepStatus, tvBindWx and tvStepTitle in that
 * order and throws on the first one that is absent.
 */
package com.prinotro.dtxjk.databinding;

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

import com.prinotro.dtxjk.R;

public final class ViewLimitedTimeWithdrawStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivStepStatus;

  @NonNull
  public final TextView tvBindWx;

  @NonNull
  public final TextView tvStepTitle;

  private ViewLimitedTimeWithdrawStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivStepStatus, @NonNull TextView tvBindWx,
      @NonNull TextView tvStepTitle) {
    this.rootView = rootView;
    this.ivStepStatus = ivStepStatus;
    this.tvBindWx = tvBindWx;
    this.tvStepTitle = tvStepTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLimitedTimeWithdrawStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLimitedTimeWithdrawStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added manually, so the view given to bind is always the layout
    // root itself.
    View root = inflater.inflate(R.layout.view_limited_time_withdraw_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLimitedTimeWithdrawStepBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it holding the missing child's ID for
    // the message below.
    missingId: {
      id = R.id.ivStepStatus;
      ImageFilterView ivStepStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStepStatus == null) {
        break missingId;
      }

      id = R.id.tvBindWx;
      TextView tvBindWx = ViewBindings.findChildViewById(rootView, id);
      if (tvBindWx == null) {
        break missingId;
      }

      id = R.id.tvStepTitle;
      TextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle == null) {
        break missingId;
      }

      // This cast requires the layout root to be a ConstraintLayout.
      return new ViewLimitedTimeWithdrawStepBinding((ConstraintLayout) rootView, ivStepStatus,
          tvBindWx, tvStepTitle);
    }
    // Only reached after a break; the resource name identifies the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
