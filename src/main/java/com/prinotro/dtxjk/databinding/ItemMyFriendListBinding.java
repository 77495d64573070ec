/*
 * Binds the item_my_friend_list layout. bind resolves an avatar ImageFilterView and two text views
 * by ID, and inflate creates the tree and delegates to bind. A missing child makes bind throw, so
 * an instance always holds three non-null views plus the root.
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

public final class ItemMyFriendListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivHeadAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOperation;

  /**
   * Private so that only bind, after its checks, can construct an instance.
   */
  private ItemMyFriendListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivHeadAvatar, @NonNull TextView tvNickname,
      @NonNull TextView tvOperation) {
    this.rootView = rootView;
    this.ivHeadAvatar = ivHeadAvatar;
    this.tvNickname = tvNickname;
    this.tvOperation = tvOperation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater gets false so that it returns this row's root, not parent. parent still
    // supplies LayoutParams, and it must be non-null if attachToParent is true because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_my_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyFriendListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // Three lookups in order. id is updated before each one so the failing ID is known after the
    // break.
    missingId: {
      id = R.id.iv_head_avatar;
      ImageFilterView ivHeadAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      // All three lookups succeeded. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemMyFriendListBinding((ConstraintLayout) rootView, ivHeadAvatar, tvNickname,
          tvOperation);
    }
    // For example, if tv_nickname is absent, iv_head_avatar has already passed, tv_operation is
    // never tried, and the message names tv_nickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
