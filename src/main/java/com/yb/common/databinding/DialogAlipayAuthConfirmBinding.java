/*
 * Binds the dialog layout named in inflate to one object holding its eight child views as final
 * fields: three XMAutoHeightImageViews, two ImageFilterViews, two TextViews and an
 * XMAutoFitStatusHeightView. inflate builds the view tree and passes its root to bind, which must
 * find every one of the eight ids before the private constructor runs. A single absent id aborts
 * the whole bind with an exception naming it. Each binding refers only to the tree it was bound
 * from, and instances share no state.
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
import com.misano.library.view.XMAutoFitStatusHeightView;
import com.misano.library.view.XMAutoHeightImageView;

public final class DialogAlipayAuthConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMAutoHeightImageView ivAlipayIcon;

  @NonNull
  public final XMAutoHeightImageView ivAuthSelector;

  @NonNull
  public final XMAutoHeightImageView ivClose;

  @NonNull
  public final ImageFilterView ivDialogBg;

  @NonNull
  public final ImageFilterView ivOperation;

  @NonNull
  public final TextView tvAlipayDesc;

  @NonNull
  public final TextView tvAuthProtocol;

  @NonNull
  public final XMAutoFitStatusHeightView viewAutoFitStatus;

  private DialogAlipayAuthConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMAutoHeightImageView ivAlipayIcon, @NonNull XMAutoHeightImageView ivAuthSelector,
      @NonNull XMAutoHeightImageView ivClose, @NonNull ImageFilterView ivDialogBg,
      @NonNull ImageFilterView ivOperation, @NonNull TextView tvAlipayDesc,
      @NonNull TextView tvAuthProtocol, @NonNull XMAutoFitStatusHeightView viewAutoFitStatus) {
    this.rootView = rootView;
    this.ivAlipayIcon = ivAlipayIcon;
    this.ivAuthSelector = ivAuthSelector;
    this.ivClose = ivClose;
    this.ivDialogBg = ivDialogBg;
    this.ivOperation = ivOperation;
    this.tvAlipayDesc = tvAlipayDesc;
    this.tvAuthProtocol = tvAuthProtocol;
    this.viewAutoFitStatus = viewAutoFitStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlipayAuthConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is a detached tree whose root has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlipayAuthConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; with true it would
    // return parent, and bind would look inside the wrong view.
    View root = inflater.inflate(R.layout.dialog_alipay_auth_confirm, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlipayAuthConfirmBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Order matters only for the error: if ivAlipayIcon and ivClose are both absent, id still
      // holds R.id.ivAlipayIcon when the break fires, so the message names that one.
      id = R.id.ivAlipayIcon;
      XMAutoHeightImageView ivAlipayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipayIcon == null) {
        break missingId;
      }

      id = R.id.ivAuthSelector;
      XMAutoHeightImageView ivAuthSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthSelector == null) {
        break missingId;
      }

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

      id = R.id.ivOperation;
      ImageFilterView ivOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivOperation == null) {
        break missingId;
      }

      id = R.id.tvAlipayDesc;
      TextView tvAlipayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipayDesc == null) {
        break missingId;
      }

      id = R.id.tvAuthProtocol;
      TextView tvAuthProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthProtocol == null) {
        break missingId;
      }

      id = R.id.viewAutoFitStatus;
      XMAutoFitStatusHeightView viewAutoFitStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewAutoFitStatus == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, which is what lets every field be
      // marked @NonNull.
      return new DialogAlipayAuthConfirmBinding((ConstraintLayout) rootView, ivAlipayIcon,
          ivAuthSelector, ivClose, ivDialogBg, ivOperation, tvAlipayDesc, tvAuthProtocol,
          viewAutoFitStatus);
    }
    // getResourceName turns the id into a package:type/entry string, for example
    // package:id/viewAutoFitStatus when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
