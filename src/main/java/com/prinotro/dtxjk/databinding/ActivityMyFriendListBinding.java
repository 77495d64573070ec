/*
 * Gives typed access to the activity_my_friend_list layout: an XMAutoHeightImageView, a
 * RecyclerView, a SmartRefreshLayout, a TitleBarView and four XMStrokeTextView fields under a
 * ConstraintLayout root. Both inflate methods inflate the layout and pass the root to bind. bind
 * looks up all eight children and either builds the binding or throws, naming the first one that
 * is missing. Every public field is final and set once in the private constructor, so a binding
 * always refers to the same view tree it was built from.
 */
package com.prinotro.dtxjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinotro.dtxjk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yb.common.view.TitleBarView;
import com.misano.library.view.XMAutoHeightImageView;
import com.misano.library.view.XMStrokeTextView;

public final class ActivityMyFriendListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMAutoHeightImageView ivBubble;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * bind requires all four tvFriendAvailable views; if any one of them is absent, the whole
   * binding fails rather than leaving a field null.
   */
  @NonNull
  public final XMStrokeTextView tvFriendAvailableDescMiddle;

  @NonNull
  public final XMStrokeTextView tvFriendAvailableDescPrefix;

  @NonNull
  public final XMStrokeTextView tvFriendAvailableDescSuffix;

  @NonNull
  public final XMStrokeTextView tvFriendAvailableRequireVideoCount;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityMyFriendListBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMAutoHeightImageView ivBubble, @NonNull RecyclerView rvContent,
      @NonNull SmartRefreshLayout srlRefresh, @NonNull TitleBarView titleBar,
      @NonNull XMStrokeTextView tvFriendAvailableDescMiddle,
      @NonNull XMStrokeTextView tvFriendAvailableDescPrefix,
      @NonNull XMStrokeTextView tvFriendAvailableDescSuffix,
      @NonNull XMStrokeTextView tvFriendAvailableRequireVideoCount) {
    this.rootView = rootView;
    this.ivBubble = ivBubble;
    this.rvContent = rvContent;
    this.srlRefresh = srlRefresh;
    this.titleBar = titleBar;
    this.tvFriendAvailableDescMiddle = tvFriendAvailableDescMiddle;
    this.tvFriendAvailableDescPrefix = tvFriendAvailableDescPrefix;
    this.tvFriendAvailableDescSuffix = tvFriendAvailableDescSuffix;
    this.tvFriendAvailableRequireVideoCount = tvFriendAvailableRequireVideoCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params for the root; attaching is left
    // to the check below.
    View root = inflater.inflate(R.layout.activity_my_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFriendListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With eight lookups, a layout that lacks only tv_friend_available_desc_suffix gets through
    // the first six. It breaks at the seventh with id set to that view and never searches for
    // tv_friend_available_require_video_count.
    missingId: {
      id = R.id.iv_bubble;
      XMAutoHeightImageView ivBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivBubble == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_friend_available_desc_middle;
      XMStrokeTextView tvFriendAvailableDescMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendAvailableDescMiddle == null) {
        break missingId;
      }

      id = R.id.tv_friend_available_desc_prefix;
      XMStrokeTextView tvFriendAvailableDescPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendAvailableDescPrefix == null) {
        break missingId;
      }

      id = R.id.tv_friend_available_desc_suffix;
      XMStrokeTextView tvFriendAvailableDescSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendAvailableDescSuffix == null) {
        break missingId;
      }

      id = R.id.tv_friend_available_require_video_count;
      XMStrokeTextView tvFriendAvailableRequireVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendAvailableRequireVideoCount == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Four arguments share the
      // XMStrokeTextView type, so swapping two would still compile but would bind the wrong views.
      return new ActivityMyFriendListBinding((ConstraintLayout) rootView, ivBubble, rvContent,
          srlRefresh, titleBar, tvFriendAvailableDescMiddle, tvFriendAvailableDescPrefix,
          tvFriendAvailableDescSuffix, tvFriendAvailableRequireVideoCount);
    }
    // Reached only through a break, so id is the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
