/*
 * Inflates or wraps the withdraw-record row and exposes its root ConstraintLayout and three
 * TextViews. Both inflate forms end in bind, which finds each view by id and throws as soon as one
 * is absent.
 */
package com.yb.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yb.withdraw.R;

/**
 * Binds item_withdraw_record_list: one withdraw record's title, time and amount.
 */
public final class ItemWithdrawRecordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRecordAmount;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvRecordTitle;

  private ItemWithdrawRecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRecordAmount, @NonNull TextView tvRecordTime,
      @NonNull TextView tvRecordTitle) {
    this.rootView = rootView;
    this.tvRecordAmount = tvRecordAmount;
    this.tvRecordTime = tvRecordTime;
    this.tvRecordTitle = tvRecordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are dropped at inflation, so a row added later
    // gets its container's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added by hand afterwards, so bind sees the same root
    // either way. attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_withdraw_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawRecordListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.tvRecordAmount;
      TextView tvRecordAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordAmount == null) {
        break missingId;
      }

      id = R.id.tvRecordTime;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tvRecordTitle;
      TextView tvRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTitle == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ItemWithdrawRecordListBinding((ConstraintLayout) rootView, tvRecordAmount,
          tvRecordTime, tvRecordTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. package:id/tvRecordTime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
