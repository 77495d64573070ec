/*
 * Holds typed references to the six required children of the activity_invite_friend layout.
 * inflate inflates the layout, optionally adds it to a parent and passes the root to bind. bind
 * finds each child by id in a fixed order and either builds the binding or throws, naming the
 * first id it could not find.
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
import com.misano.library.view.XMAutoFitStatusHeightView;
import com.misano.library.view.XMAutoHeightImageView;

public final class ActivityInviteFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivBack;

  /**
   * ivInviteOperation and ivInviteProcess use the library's XMAutoHeightImageView, while the back
   * and reward images are ImageFilterView; the layout must use the same classes, or the
   * assignments in bind throw ClassCastException.
   */
  @NonNull
  public final XMAutoHeightImageView ivInviteOperation;

  @NonNull
  public final XMAutoHeightImageView ivInviteProcess;

  @NonNull
  public final ImageFilterView ivInviteRewardAvailable;

  @NonNull
  public final TextView tvMyFriend;

  @NonNull
  public final XMAutoFitStatusHeightView viewAutoFitStatus;

  /**
   * Private, so an instance exists only after bind has found all six children.
   */
  private ActivityInviteFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivBack, @NonNull XMAutoHeightImageView ivInviteOperation,
      @NonNull XMAutoHeightImageView ivInviteProcess,
      @NonNull ImageFilterView ivInviteRewardAvailable, @NonNull TextView tvMyFriend,
      @NonNull XMAutoFitStatusHeightView viewAutoFitStatus) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivInviteOperation = ivInviteOperation;
    this.ivInviteProcess = ivInviteProcess;
    this.ivInviteRewardAvailable = ivInviteRewardAvailable;
    this.tvMyFriend = tvMyFriend;
    this.viewAutoFitStatus = viewAutoFitStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root for bind, while a given parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_invite_friend, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labelled block skips the return and leaves id holding the id of the
    // first child not found.
    missingId: {
      id = R.id.iv_back;
      // Only rootView's descendants are searched; rootView's own id is not matched.
      ImageFilterView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_inviteOperation;
      XMAutoHeightImageView ivInviteOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteOperation == null) {
        break missingId;
      }

      id = R.id.iv_inviteProcess;
      XMAutoHeightImageView ivInviteProcess = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteProcess == null) {
        break missingId;
      }

      id = R.id.iv_inviteRewardAvailable;
      ImageFilterView ivInviteRewardAvailable = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteRewardAvailable == null) {
        break missingId;
      }

      id = R.id.tv_myFriend;
      TextView tvMyFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFriend == null) {
        break missingId;
      }

      id = R.id.view_autoFitStatus;
      XMAutoFitStatusHeightView viewAutoFitStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewAutoFitStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ActivityInviteFriendBinding((ConstraintLayout) rootView, ivBack,
          ivInviteOperation, ivInviteProcess, ivInviteRewardAvailable, tvMyFriend,
          viewAutoFitStatus);
    }
    // A layout lacking the tv_myFriend view, for example, is reported by that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
