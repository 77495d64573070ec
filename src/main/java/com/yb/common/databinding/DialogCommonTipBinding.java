/*
 * Binds the dialog_common_tip layout to an object exposing one ImageFilterView, three TextViews
 * and an AppCompatTextView as final fields. inflate creates the tree and passes the root to bind.
 * bind resolves the five ids in order and returns a binding only when all resolve; otherwise it
 * throws with the first missing id's name.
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

public final class DialogCommonTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivDialogBg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOperationCancel;

  @NonNull
  public final TextView tvOperationConfirm;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogCommonTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivDialogBg, @NonNull TextView tvContent,
      @NonNull TextView tvOperationCancel, @NonNull TextView tvOperationConfirm,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivDialogBg = ivDialogBg;
    this.tvContent = tvContent;
    this.tvOperationCancel = tvOperationCancel;
    this.tvOperationConfirm = tvOperationConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the layout's own root view that bind
    // expects; attaching happens on the next lines only when asked.
    View root = inflater.inflate(R.layout.dialog_common_tip, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonTipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ivDialogBg;
      // If tvOperationConfirm were missing, ivDialogBg, tvContent and tvOperationCancel would be
      // found first; id would then stay R.id.tvOperationConfirm, and tvTitle would never be looked
      // up.
      ImageFilterView ivDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogBg == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvOperationCancel;
      TextView tvOperationCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationCancel == null) {
        break missingId;
      }

      id = R.id.tvOperationConfirm;
      TextView tvOperationConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast holds only if the layout root is a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new DialogCommonTipBinding((ConstraintLayout) rootView, ivDialogBg, tvContent,
          tvOperationCancel, tvOperationConfirm, tvTitle);
    }
    // Converts the saved id to its resource name so the message identifies the view rather than
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
