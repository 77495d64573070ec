/*
 * Binds the launcher protocol dialog, whose ConstraintLayout root holds a title image, title and
 * content text views, and cancel and confirm text views, each exposed as a final public field. The
 * inflate overloads inflate the dialog_launcher_protocol layout and hand the root to bind. bind
 * resolves the five children by id and throws if any is absent, so callers only ever receive a
 * fully populated binding.
 */
package com.yb.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yb.common.R;
import com.misano.library.view.XMAutoHeightImageView;

public final class DialogLauncherProtocolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMAutoHeightImageView ivDialogTitle;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * tvOperationCancel and tvOperationConfirm are plain TextViews; the binding attaches no
   * listeners, so any click handling is set by the caller.
   */
  @NonNull
  public final TextView tvOperationCancel;

  @NonNull
  public final TextView tvOperationConfirm;

  private DialogLauncherProtocolBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMAutoHeightImageView ivDialogTitle, @NonNull TextView tvDialogContent,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvOperationCancel,
      @NonNull TextView tvOperationConfirm) {
    this.rootView = rootView;
    this.ivDialogTitle = ivDialogTitle;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
    this.tvOperationCancel = tvOperationCancel;
    this.tvOperationConfirm = tvOperationConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLauncherProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLauncherProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the layout root, which bind expects. When
    // attachToParent is true, the root is added to parent afterwards, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_launcher_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLauncherProtocolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked in field order and written to id before each lookup. So if tvDialogContent
    // and tvOperationCancel were both missing, only tvDialogContent would be reported.
    missingId: {
      id = R.id.ivDialogTitle;
      XMAutoHeightImageView ivDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvDialogContent;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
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

      return new DialogLauncherProtocolBinding((ConstraintLayout) rootView, ivDialogTitle,
          tvDialogContent, tvDialogTitle, tvOperationCancel, tvOperationConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
