/*
 * Gives typed access to the ten child views of the activity_user_info layout and to its
 * ConstraintLayout root. The inflate overloads inflate that layout and delegate to bind. bind
 * looks up each child by ID in a fixed order and builds the binding only if all of them are
 * present; otherwise it throws, naming the first missing ID.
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
import com.yb.common.view.TitleBarView;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivHeadAvatar;

  @NonNull
  public final ImageFilterView ivInfoBoard;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvAccountCode;

  @NonNull
  public final TextView tvAccountCodeLabel;

  @NonNull
  public final TextView tvAvatarLabel;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNicknameLabel;

  @NonNull
  public final TextView tvWechatLabel;

  @NonNull
  public final TextView tvWechatStatus;

  /**
   * Private, so every instance comes from bind with all ten views already resolved from one tree.
   */
  private ActivityUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivHeadAvatar, @NonNull ImageFilterView ivInfoBoard,
      @NonNull TitleBarView titleBar, @NonNull TextView tvAccountCode,
      @NonNull TextView tvAccountCodeLabel, @NonNull TextView tvAvatarLabel,
      @NonNull TextView tvNickname, @NonNull TextView tvNicknameLabel,
      @NonNull TextView tvWechatLabel, @NonNull TextView tvWechatStatus) {
    this.rootView = rootView;
    this.ivHeadAvatar = ivHeadAvatar;
    this.ivInfoBoard = ivInfoBoard;
    this.titleBar = titleBar;
    this.tvAccountCode = tvAccountCode;
    this.tvAccountCodeLabel = tvAccountCodeLabel;
    this.tvAvatarLabel = tvAvatarLabel;
    this.tvNickname = tvNickname;
    this.tvNicknameLabel = tvNicknameLabel;
    this.tvWechatLabel = tvWechatLabel;
    this.tvWechatStatus = tvWechatStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout parameters by a
   * container.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, while attachToRoot false leaves attaching to the
    // check below; passing attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only the subtree under rootView, so it also works on a root inflated elsewhere, as
   * long as that root is a ConstraintLayout for the cast below.
   */
  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the failure path can report exactly which lookup
    // returned null.
    int id;
    missingId: {
      id = R.id.iv_head_avatar;
      ImageFilterView ivHeadAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadAvatar == null) {
        break missingId;
      }

      id = R.id.iv_info_board;
      ImageFilterView ivInfoBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoBoard == null) {
        break missingId;
      }

      // If a view with this ID exists but is not a TitleBarView, the typed assignment throws
      // ClassCastException instead of taking the missing-view path.
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_account_code;
      TextView tvAccountCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountCode == null) {
        break missingId;
      }

      id = R.id.tv_account_code_label;
      TextView tvAccountCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountCodeLabel == null) {
        break missingId;
      }

      id = R.id.tv_avatar_label;
      TextView tvAvatarLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarLabel == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_label;
      TextView tvNicknameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameLabel == null) {
        break missingId;
      }

      id = R.id.tv_wechat_label;
      TextView tvWechatLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatLabel == null) {
        break missingId;
      }

      id = R.id.tv_wechat_status;
      TextView tvWechatStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatStatus == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, ivHeadAvatar, ivInfoBoard,
          titleBar, tvAccountCode, tvAccountCodeLabel, tvAvatarLabel, tvNickname, tvNicknameLabel,
          tvWechatLabel, tvWechatStatus);
    }
    // Reached only through a break; for example, if tv_nickname is absent, id still equals
    // R.id.tv_nickname, and getResourceName yields its package:id/tv_nickname form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
