/*
 * Binds the withdraw record list layout, whose LinearLayout root holds a RecyclerView, a
 * SmartRefreshLayout and a TitleBarView. Both inflate overloads load
 * R.layout.activity_withdraw_record_list and pass the root to bind. bind looks up each child by ID
 * and only then calls the private constructor, so a returned binding has all three public fields
 * filled.
 */
package com.yb.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yb.common.view.TitleBarView;
import com.yb.withdraw.R;

public final class ActivityWithdrawRecordListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as LinearLayout because bind casts the root it is
   * given to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TitleBarView titleBar;

  private ActivityWithdrawRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvContent, @NonNull SmartRefreshLayout srlRefresh,
      @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.srlRefresh = srlRefresh;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout parameters. Passing false makes the inflater
    // return the layout's own root, which bind needs, instead of the parent. When attachToParent
    // is true, the parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_withdraw_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawRecordListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break out of this labeled block therefore
    // leaves id naming the first view not found, checked in the order rvContent, srlRefresh,
    // titleBar.
    missingId: {
      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.srlRefresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view given to bind is not a LinearLayout, even
      // if all three children were found.
      return new ActivityWithdrawRecordListBinding((LinearLayout) rootView, rvContent, srlRefresh,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
