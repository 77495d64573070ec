/*
 * Wraps the empty-state view of the withdraw record list, whose root is a single TextView; inflate
 * builds it from the layout and returns the binding, and getRoot hands that view to the caller.
 */
package com.yb.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yb.withdraw.R;

/**
 * Binds layout_withdraw_record_empty: the text shown while there is no withdraw record.
 */
public final class LayoutWithdrawRecordEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutWithdrawRecordEmptyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWithdrawRecordEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and added afterwards, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_withdraw_record_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new LayoutWithdrawRecordEmptyBinding((TextView) root);
  }
}
