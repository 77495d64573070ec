/*
 * Binds the views of the dialog_cash_task layout to typed fields, so a caller can reach them
 * without looking each one up. Either inflate overload inflates the layout and hands the root to
 * bind. bind finds the six child views by id, and it fails with the resource name of the first one
 * it cannot find.
 */
package com.yb.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yb.answer.R;
import com.misano.library.view.XMAutoHeightImageView;

/**
 * Holds the root and its six children, all set once in the constructor and never null after a
 * successful bind.
 */
public final class DialogCashTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMAutoHeightImageView ivClose;

  @NonNull
  public final XMAutoHeightImageView ivDialogBg;

  @NonNull
  public final XMAutoHeightImageView ivTitleBoard;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final Space spaceListBottom;

  @NonNull
  public final TextView tvDesc;

  private DialogCashTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMAutoHeightImageView ivClose, @NonNull XMAutoHeightImageView ivDialogBg,
      @NonNull XMAutoHeightImageView ivTitleBoard, @NonNull RecyclerView rvContent,
      @NonNull Space spaceListBottom, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDialogBg = ivDialogBg;
    this.ivTitleBoard = ivTitleBoard;
    this.rvContent = rvContent;
    this.spaceListBottom = spaceListBottom;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCashTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its layout params from XML are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCashTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the view is attached only by the explicit addView below; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_cash_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCashTaskBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.ivClose;
      // Views are checked in declaration order, so if both ivClose and tvDesc are missing, only
      // ivClose is reported.
      XMAutoHeightImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDialogBg;
      XMAutoHeightImageView ivDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogBg == null) {
        break missingId;
      }

      id = R.id.ivTitleBoard;
      XMAutoHeightImageView ivTitleBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBoard == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.spaceListBottom;
      Space spaceListBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceListBottom == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new DialogCashTaskBinding((ConstraintLayout) rootView, ivClose, ivDialogBg,
          ivTitleBoard, rvContent, spaceListBottom, tvDesc);
    }
    // Turns the numeric id into its full resource name, such as a package-qualified "id/tvDesc",
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
