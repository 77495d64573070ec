/*
 * Binds the dialog_common_rule layout to an object exposing an XMAutoHeightImageView, two
 * ImageFilterViews and three TextViews as final fields. inflate creates the tree, and bind
 * resolves the six ids one after another. bind builds the instance only if none is missing and
 * throws with the missing id's name otherwise.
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

public final class DialogCommonRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMAutoHeightImageView ivClose;

  @NonNull
  public final ImageFilterView ivDialogBg;

  @NonNull
  public final ImageFilterView ivOperation;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMAutoHeightImageView ivClose, @NonNull ImageFilterView ivDialogBg,
      @NonNull ImageFilterView ivOperation, @NonNull TextView tvContent,
      @NonNull TextView tvOperation, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDialogBg = ivDialogBg;
    this.ivOperation = ivOperation;
    this.tvContent = tvContent;
    this.tvOperation = tvOperation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root that bind needs; when a parent is
    // given, it still supplies the layout params the root is inflated with.
    View root = inflater.inflate(R.layout.dialog_common_rule, parent, false);
    // This path calls addView on parent, so parent must not be null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonRuleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ivClose;
      // Each step overwrites id before its lookup, so after a break id is exactly the first absent
      // view; for example, a layout lacking only tvTitle passes five checks and then fails with
      // R.id.tvTitle.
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

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvOperation;
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout, so bind also requires the layout root to be of that
      // type.
      return new DialogCommonRuleBinding((ConstraintLayout) rootView, ivClose, ivDialogBg,
          ivOperation, tvContent, tvOperation, tvTitle);
    }
    // Resource name of the failed id, used in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
