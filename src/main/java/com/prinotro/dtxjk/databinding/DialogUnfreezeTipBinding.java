/*
 * Binds the dialog_unfreeze_tip layout. bind checks six child views in a fixed order and stores
 * each one in a final field, and inflate only creates the tree and delegates to bind. Nothing else
 * is kept beyond the root and these references. Any absent view makes bind throw before an
 * instance exists, so holders never see a partially bound object.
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

public final class DialogUnfreezeTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMAutoHeightImageView ivClose;

  @NonNull
  public final XMAutoHeightImageView ivDialogBg;

  @NonNull
  public final ImageFilterView ivTipIcon;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, once every view has been resolved, so no field is assigned null.
   */
  private DialogUnfreezeTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMAutoHeightImageView ivClose, @NonNull XMAutoHeightImageView ivDialogBg,
      @NonNull ImageFilterView ivTipIcon, @NonNull TextView tvOperation,
      @NonNull TextView tvTipContent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDialogBg = ivDialogBg;
    this.ivTipIcon = ivTipIcon;
    this.tvOperation = tvOperation;
    this.tvTipContent = tvTipContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnfreezeTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: parent is null and attachToParent is false, so the root's
    // layout_ attributes have no parent to turn into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnfreezeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose so that inflate returns the root view itself. With true,
    // LayoutInflater would return parent instead. Attaching happens on the next lines, and it
    // throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_unfreeze_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnfreezeTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_close;
      XMAutoHeightImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_dialog_bg;
      XMAutoHeightImageView ivDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogBg == null) {
        break missingId;
      }

      id = R.id.iv_tip_icon;
      ImageFilterView ivTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTipIcon == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tvTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tvTitle is looked up as AppCompatTextView, while tvOperation and tvTipContent are looked
      // up as plain TextView. A view of another type under tv_title fails with ClassCastException
      // when it is assigned.
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six views exist at this point. The root must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new DialogUnfreezeTipBinding((ConstraintLayout) rootView, ivClose, ivDialogBg,
          ivTipIcon, tvOperation, tvTipContent, tvTitle);
    }
    // Turns the failing ID into its resource name. For example, if only tv_tip_content is absent,
    // the checks before it pass and the exception names tv_tip_content, not a later ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
