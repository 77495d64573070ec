/*
 * Binds the teenager tip dialog layout to typed references for its root ConstraintLayout, four
 * image views and a text view. inflate builds the tree and passes it to bind. bind looks up the
 * five children in field order and builds the binding only when all were found. The first missing
 * one ends the call with a NullPointerException that names its resource.
 */
package com.yb.teenager.databinding;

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

import com.yb.teenager.R;
import com.misano.library.view.XMAutoHeightImageView;

public final class DialogTeenagerTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMAutoHeightImageView ivClose;

  @NonNull
  public final XMAutoHeightImageView ivDialogBg;

  @NonNull
  public final ImageFilterView ivOperation;

  @NonNull
  public final XMAutoHeightImageView ivUnbrella;

  @NonNull
  public final TextView tvContent;

  private DialogTeenagerTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMAutoHeightImageView ivClose, @NonNull XMAutoHeightImageView ivDialogBg,
      @NonNull ImageFilterView ivOperation, @NonNull XMAutoHeightImageView ivUnbrella,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDialogBg = ivDialogBg;
    this.ivOperation = ivOperation;
    this.ivUnbrella = ivUnbrella;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeenagerTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeenagerTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view, so bind receives it and not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_teenager_tip, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeenagerTipBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view. For
    // example, a missing ivUnbrella is reported even if tvContent is also missing, since tvContent
    // is never searched.
    missingId: {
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

      id = R.id.ivOperation;
      // ivOperation is an ImageFilterView while the other images are XMAutoHeightImageView; a view
      // of a different class under one of these ids fails the assignment with ClassCastException.
      ImageFilterView ivOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivOperation == null) {
        break missingId;
      }

      id = R.id.ivUnbrella;
      XMAutoHeightImageView ivUnbrella = ViewBindings.findChildViewById(rootView, id);
      if (ivUnbrella == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogTeenagerTipBinding((ConstraintLayout) rootView, ivClose, ivDialogBg,
          ivOperation, ivUnbrella, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
