/*
 * Binds the withdraw success dialog layout, a ConstraintLayout holding two constraint Group
 * widgets, groupPaying and groupSuccess, plus text and XMAutoHeightImageView views named for a
 * paying state and a success state. Both inflate overloads load R.layout.dialog_withdraw_success
 * and defer to bind. bind resolves all seven children in order and builds the binding only when
 * every lookup succeeds. Otherwise it throws with the first missing ID.
 */
package com.yb.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yb.withdraw.R;
import com.misano.library.view.XMAutoHeightImageView;

public final class DialogWithdrawSuccessBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its own visibility to the views it references, so toggling
   * groupPaying and groupSuccess switches whole sets at once. Which views each Group references
   * comes from the layout resource.
   */
  @NonNull
  public final Group groupPaying;

  @NonNull
  public final Group groupSuccess;

  @NonNull
  public final XMAutoHeightImageView ivPayingBg;

  @NonNull
  public final XMAutoHeightImageView ivSuccessBody;

  @NonNull
  public final TextView tvPayingContent;

  @NonNull
  public final AppCompatTextView tvPayingTitle;

  @NonNull
  public final TextView tvSuccessContent;

  private DialogWithdrawSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupPaying, @NonNull Group groupSuccess,
      @NonNull XMAutoHeightImageView ivPayingBg, @NonNull XMAutoHeightImageView ivSuccessBody,
      @NonNull TextView tvPayingContent, @NonNull AppCompatTextView tvPayingTitle,
      @NonNull TextView tvSuccessContent) {
    this.rootView = rootView;
    this.groupPaying = groupPaying;
    this.groupSuccess = groupSuccess;
    this.ivPayingBg = ivPayingBg;
    this.ivSuccessBody = ivSuccessBody;
    this.tvPayingContent = tvPayingContent;
    this.tvPayingTitle = tvPayingTitle;
    this.tvSuccessContent = tvSuccessContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that bind receives the layout root and not the parent. Attaching
    // then happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_withdraw_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search. For example, if both groups are found but ivPayingBg is
    // not, the break leaves id at R.id.ivPayingBg and the exception names it.
    missingId: {
      id = R.id.groupPaying;
      Group groupPaying = ViewBindings.findChildViewById(rootView, id);
      if (groupPaying == null) {
        break missingId;
      }

      id = R.id.groupSuccess;
      Group groupSuccess = ViewBindings.findChildViewById(rootView, id);
      if (groupSuccess == null) {
        break missingId;
      }

      id = R.id.ivPayingBg;
      XMAutoHeightImageView ivPayingBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPayingBg == null) {
        break missingId;
      }

      id = R.id.ivSuccessBody;
      XMAutoHeightImageView ivSuccessBody = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessBody == null) {
        break missingId;
      }

      id = R.id.tvPayingContent;
      TextView tvPayingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPayingContent == null) {
        break missingId;
      }

      id = R.id.tvPayingTitle;
      // This field is declared as AppCompatTextView, so a plain TextView under this ID fails the
      // cast at this assignment. The other text fields accept any TextView.
      AppCompatTextView tvPayingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayingTitle == null) {
        break missingId;
      }

      id = R.id.tvSuccessContent;
      TextView tvSuccessContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessContent == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new DialogWithdrawSuccessBinding((ConstraintLayout) rootView, groupPaying, groupSuccess,
          ivPayingBg, ivSuccessBody, tvPayingContent, tvPayingTitle, tvSuccessContent);
    }
    // Reached only through a break. getResourceName turns id into its readable package:type/entry
    // name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
