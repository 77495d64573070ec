/*
 * Gives typed access to the eight child views of the withdraw notification popup layout, so
 * callers do not look views up by ID. Both inflate overloads inflate the layout and then hand its
 * root to bind, and bind can also be called on a view that is already inflated. bind looks up each
 * required child in a fixed order and stops at the first one that is absent, so an instance only
 * exists once every child has been found.
 */
package com.prinotro.dtxjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinotro.dtxjk.R;
import com.misano.library.view.XMAutoHeightImageView;

public final class PopupWithdrawNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMAutoHeightImageView ivBoard;

  @NonNull
  public final ImageFilterView ivHeadAvatar;

  @NonNull
  public final ImageFilterView ivHeadAvatarBorder;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewShadow;

  private PopupWithdrawNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMAutoHeightImageView ivBoard, @NonNull ImageFilterView ivHeadAvatar,
      @NonNull ImageFilterView ivHeadAvatarBorder, @NonNull AppCompatTextView tvAmount,
      @NonNull TextView tvDesc, @NonNull TextView tvNickname, @NonNull TextView tvTime,
      @NonNull View viewShadow) {
    this.rootView = rootView;
    this.ivBoard = ivBoard;
    this.ivHeadAvatar = ivHeadAvatar;
    this.ivHeadAvatarBorder = ivHeadAvatarBorder;
    this.tvAmount = tvAmount;
    this.tvDesc = tvDesc;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWithdrawNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes are not resolved against any
    // container, and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWithdrawNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand. That way bind always
    // receives the layout root, not the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.popup_withdraw_notification, parent, false);
    // When attachToParent is true, parent must be non-null; the single-argument overload passes
    // false and never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWithdrawNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break therefore leaves id holding the ID
    // that is missing. For example, if tvAmount is absent, the lookups after it are skipped and
    // the error names tvAmount.
    missingId: {
      id = R.id.ivBoard;
      XMAutoHeightImageView ivBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivBoard == null) {
        break missingId;
      }

      id = R.id.ivHeadAvatar;
      ImageFilterView ivHeadAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadAvatar == null) {
        break missingId;
      }

      id = R.id.ivHeadAvatarBorder;
      ImageFilterView ivHeadAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadAvatarBorder == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewShadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // bind only works when the layout root is a ConstraintLayout; any other root view fails this
      // cast.
      return new PopupWithdrawNotificationBinding((ConstraintLayout) rootView, ivBoard,
          ivHeadAvatar, ivHeadAvatarBorder, tvAmount, tvDesc, tvNickname, tvTime,
          viewShadow);
    }
    // Reached only through a break. The resource name tells you which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
