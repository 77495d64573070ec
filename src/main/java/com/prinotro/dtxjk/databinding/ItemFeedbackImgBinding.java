/*
 * Binds the item_feedback_img layout to four typed fields: two ImageFilterViews, an
 * XMAutoHeightImageView and a Space. inflate builds the tree and bind resolves each child in
 * order, throwing on the first ID it cannot find. An instance holds only the root and these four
 * references. getRoot returns the root that bind was given.
 */
package com.prinotro.dtxjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinotro.dtxjk.R;
import com.misano.library.view.XMAutoHeightImageView;

public final class ItemFeedbackImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivPicture;

  @NonNull
  public final ImageFilterView ivPictureAdd;

  @NonNull
  public final XMAutoHeightImageView ivPictureDelete;

  /**
   * A Space draws nothing. It is exposed as a field only because its ID is looked up like the
   * others.
   */
  @NonNull
  public final Space spaceTarget;

  /**
   * Callable only from bind, so all four views are guaranteed present when an instance exists.
   */
  private ItemFeedbackImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivPicture, @NonNull ImageFilterView ivPictureAdd,
      @NonNull XMAutoHeightImageView ivPictureDelete, @NonNull Space spaceTarget) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.ivPictureAdd = ivPictureAdd;
    this.ivPictureDelete = ivPictureDelete;
    this.spaceTarget = spaceTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root's layout_ attributes then have nothing to produce
    // LayoutParams from and are discarded.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false so that the returned view is the item's root and not parent. Attaching is done
    // below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_feedback_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // Checks iv_picture, iv_picture_add, iv_picture_delete and then space_target. That order
    // decides which ID is reported when several are absent.
    missingId: {
      id = R.id.iv_picture;
      ImageFilterView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_picture_add;
      ImageFilterView ivPictureAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivPictureAdd == null) {
        break missingId;
      }

      id = R.id.iv_picture_delete;
      XMAutoHeightImageView ivPictureDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivPictureDelete == null) {
        break missingId;
      }

      id = R.id.space_target;
      Space spaceTarget = ViewBindings.findChildViewById(rootView, id);
      if (spaceTarget == null) {
        break missingId;
      }

      // All four views were found. The root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ItemFeedbackImgBinding((ConstraintLayout) rootView, ivPicture, ivPictureAdd,
          ivPictureDelete, spaceTarget);
    }
    // For example, if iv_picture_add and space_target are both absent, the lookup breaks at
    // iv_picture_add first, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
