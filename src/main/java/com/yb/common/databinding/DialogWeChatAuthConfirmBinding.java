/*
 * Binds the dialog_we_chat_auth_confirm layout: a ConstraintLayout root and nine children, four of
 * them XMAutoHeightImageView, two ImageFilterView and three TextView, held as typed final fields.
 * Either inflate overload inflates the layout and hands the root to bind. bind resolves the
 * children one by one in a fixed order and stops at the first one that is not found. It then
 * throws a NullPointerException naming that id, so callers get either a fully populated binding or
 * no binding at all.
 */
package com.yb.common.databinding;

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

import com.yb.common.R;
import com.misano.library.view.XMAutoHeightImageView;

public final class DialogWeChatAuthConfirmBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; the same object is handed back on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMAutoHeightImageView ivAlipayIcon;

  @NonNull
  public final ImageFilterView ivAuthOperation;

  @NonNull
  public final ImageFilterView ivAuthSelector;

  @NonNull
  public final XMAutoHeightImageView ivClose;

  @NonNull
  public final XMAutoHeightImageView ivDialogBg;

  @NonNull
  public final XMAutoHeightImageView ivTipBoard;

  @NonNull
  public final TextView tvAuthDescPrefix;

  @NonNull
  public final TextView tvAuthDescSuffix;

  @NonNull
  public final TextView tvAuthProtocol;

  private DialogWeChatAuthConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMAutoHeightImageView ivAlipayIcon, @NonNull ImageFilterView ivAuthOperation,
      @NonNull ImageFilterView ivAuthSelector, @NonNull XMAutoHeightImageView ivClose,
      @NonNull XMAutoHeightImageView ivDialogBg, @NonNull XMAutoHeightImageView ivTipBoard,
      @NonNull TextView tvAuthDescPrefix, @NonNull TextView tvAuthDescSuffix,
      @NonNull TextView tvAuthProtocol) {
    this.rootView = rootView;
    this.ivAlipayIcon = ivAlipayIcon;
    this.ivAuthOperation = ivAuthOperation;
    this.ivAuthSelector = ivAuthSelector;
    this.ivClose = ivClose;
    this.ivDialogBg = ivDialogBg;
    this.ivTipBoard = ivTipBoard;
    this.tvAuthDescPrefix = tvAuthDescPrefix;
    this.tvAuthDescSuffix = tvAuthDescSuffix;
    this.tvAuthProtocol = tvAuthProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeChatAuthConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root's layout_ attributes are not turned into
    // LayoutParams until someone adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeChatAuthConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the new root rather than the
    // parent. The parent still supplies the LayoutParams type. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_we_chat_auth_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeChatAuthConfirmBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each step overwrites id before its lookup, so on a break id holds exactly the view that was
    // not found. With nine lookups, a layout missing both ivClose and tvAuthProtocol reports only
    // ivClose, because ivClose is checked fourth and tvAuthProtocol last.
    missingId: {
      id = R.id.ivAlipayIcon;
      XMAutoHeightImageView ivAlipayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipayIcon == null) {
        break missingId;
      }

      id = R.id.ivAuthOperation;
      ImageFilterView ivAuthOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthOperation == null) {
        break missingId;
      }

      id = R.id.ivAuthSelector;
      ImageFilterView ivAuthSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthSelector == null) {
        break missingId;
      }

      id = R.id.ivClose;
      XMAutoHeightImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDialogBg;
      XMAutoHeightImageView ivDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogBg == null) {
        break missingId;
      }

      id = R.id.ivTipBoard;
      XMAutoHeightImageView ivTipBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivTipBoard == null) {
        break missingId;
      }

      id = R.id.tvAuthDescPrefix;
      TextView tvAuthDescPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthDescPrefix == null) {
        break missingId;
      }

      id = R.id.tvAuthDescSuffix;
      TextView tvAuthDescSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthDescSuffix == null) {
        break missingId;
      }

      // This is the last required child; passing this check is the only path that reaches the
      // constructor.
      id = R.id.tvAuthProtocol;
      TextView tvAuthProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthProtocol == null) {
        break missingId;
      }

      // The root is cast only here, after all children resolve. A non-ConstraintLayout root
      // therefore raises ClassCastException instead of the missing-view message.
      return new DialogWeChatAuthConfirmBinding((ConstraintLayout) rootView, ivAlipayIcon,
          ivAuthOperation, ivAuthSelector, ivClose, ivDialogBg, ivTipBoard, tvAuthDescPrefix,
          tvAuthDescSuffix, tvAuthProtocol);
    }
    // Reached only through a break, so id is always one of the nine ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
