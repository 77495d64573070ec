/*
 * Binds the withdraw result dialog layout, a ConstraintLayout root with thirteen required
 * children: four ImageFilterView views, an XMAutoHeightImageView, an XMRoundedImageView and seven
 * TextView views. bind walks those children in a fixed order. It either returns one binding
 * holding all thirteen references, or throws with the name of the first one absent. The inflate
 * overloads only load R.layout.dialog_withdraw_result and defer to bind, so a view inflated
 * elsewhere goes through the same checks.
 */
package com.yb.withdraw.databinding;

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

import com.yb.withdraw.R;
import com.misano.library.view.XMAutoHeightImageView;
import com.misano.library.view.XMRoundedImageView;

public final class DialogWithdrawResultBinding implements ViewBinding {
  /**
   * The root that bind checked and cast. getRoot returns it so the caller can use the inflated
   * tree as a whole.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMAutoHeightImageView ivClose;

  @NonNull
  public final ImageFilterView ivDialogBg;

  @NonNull
  public final ImageFilterView ivHeadAvatar;

  @NonNull
  public final ImageFilterView ivIcon;

  @NonNull
  public final ImageFilterView ivOperation;

  /**
   * Despite its prefix this field is a TextView, so it takes text calls, not image ones.
   */
  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final XMRoundedImageView ivTopBoard;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvPopupContent;

  @NonNull
  public final TextView tvUnit;

  private DialogWithdrawResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMAutoHeightImageView ivClose, @NonNull ImageFilterView ivDialogBg,
      @NonNull ImageFilterView ivHeadAvatar, @NonNull ImageFilterView ivIcon,
      @NonNull ImageFilterView ivOperation, @NonNull TextView ivTitle,
      @NonNull XMRoundedImageView ivTopBoard, @NonNull TextView tvAmount,
      @NonNull TextView tvChannel, @NonNull TextView tvNickname, @NonNull TextView tvOperation,
      @NonNull TextView tvPopupContent, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDialogBg = ivDialogBg;
    this.ivHeadAvatar = ivHeadAvatar;
    this.ivIcon = ivIcon;
    this.ivOperation = ivOperation;
    this.ivTitle = ivTitle;
    this.ivTopBoard = ivTopBoard;
    this.tvAmount = tvAmount;
    this.tvChannel = tvChannel;
    this.tvNickname = tvNickname;
    this.tvOperation = tvOperation;
    this.tvPopupContent = tvPopupContent;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the dialog's own root, which bind needs.
    // Attaching, when asked, is done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_withdraw_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawResultBinding bind(@NonNull View rootView) {
    int id;
    // Example: if ivClose, ivDialogBg and ivHeadAvatar are found but ivIcon is not, the break
    // leaves id at R.id.ivIcon. The remaining nine lookups never run, and the message ends with
    // the ivIcon entry name.
    missingId: {
      id = R.id.ivClose;
      XMAutoHeightImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDialogBg;
      ImageFilterView ivDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogBg == null) {
        break missingId;
      }

      id = R.id.ivHeadAvatar;
      ImageFilterView ivHeadAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadAvatar == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageFilterView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivOperation;
      ImageFilterView ivOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivOperation == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      // The TextView type is checked at this assignment. A view of another class under this ID
      // throws ClassCastException here rather than being reported as missing.
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ivTopBoard;
      XMRoundedImageView ivTopBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBoard == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvChannel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvOperation;
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tvPopupContent;
      TextView tvPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupContent == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order. Several are TextView or
      // ImageFilterView, so swapping two of the same type, such as tvAmount and tvChannel, would
      // still compile but attach each field to the wrong view.
      return new DialogWithdrawResultBinding((ConstraintLayout) rootView, ivClose, ivDialogBg,
          ivHeadAvatar, ivIcon, ivOperation, ivTitle, ivTopBoard, tvAmount, tvChannel, tvNickname,
          tvOperation, tvPopupContent, tvUnit);
    }
    // Runs only after a break, when id holds the first unresolved ID. The NullPointerException
    // carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
