/*
 * Binds the dialog_common_share layout, giving callers one ImageFilterView, two TextViews and
 * three AppCompatTextViews as final fields. The inflate overloads create the tree and delegate to
 * bind. bind checks the six ids in field order and either builds the binding with all of them or
 * throws, naming the first one it could not find.
 */
package com.yb.common.databinding;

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

import com.yb.common.R;

public final class DialogCommonShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivMethodBoard;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final AppCompatTextView tvMethodQQ;

  @NonNull
  public final AppCompatTextView tvMethodSavePicture;

  @NonNull
  public final AppCompatTextView tvMethodWeChat;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivMethodBoard, @NonNull TextView tvCancel,
      @NonNull AppCompatTextView tvMethodQQ, @NonNull AppCompatTextView tvMethodSavePicture,
      @NonNull AppCompatTextView tvMethodWeChat, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMethodBoard = ivMethodBoard;
    this.tvCancel = tvCancel;
    this.tvMethodQQ = tvMethodQQ;
    this.tvMethodSavePicture = tvMethodSavePicture;
    this.tvMethodWeChat = tvMethodWeChat;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent, nothing is attached, and the root's layout params
    // from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root; attachToRoot true would return
    // parent, and bind would then search parent's children instead.
    View root = inflater.inflate(R.layout.dialog_common_share, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonShareBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ivMethodBoard;
      ImageFilterView ivMethodBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivMethodBoard == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvMethodQQ;
      // Each result is checked before the next lookup, so if tvMethodQQ is absent the three later
      // ids are never searched for.
      AppCompatTextView tvMethodQQ = ViewBindings.findChildViewById(rootView, id);
      if (tvMethodQQ == null) {
        break missingId;
      }

      id = R.id.tvMethodSavePicture;
      AppCompatTextView tvMethodSavePicture = ViewBindings.findChildViewById(rootView, id);
      if (tvMethodSavePicture == null) {
        break missingId;
      }

      id = R.id.tvMethodWeChat;
      AppCompatTextView tvMethodWeChat = ViewBindings.findChildViewById(rootView, id);
      if (tvMethodWeChat == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only built after six successful lookups, with rootView cast to ConstraintLayout.
      return new DialogCommonShareBinding((ConstraintLayout) rootView, ivMethodBoard, tvCancel,
          tvMethodQQ, tvMethodSavePicture, tvMethodWeChat, tvTitle);
    }
    // The id from the step that broke out, converted to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
