/*
 * Binds the dialog_compliance_confirm layout, which holds an image body, a spacer, content, cancel
 * and confirm text views, and two divider views under a ConstraintLayout root. inflate builds the
 * tree and passes its root to bind, which looks up the seven children in a fixed order and builds
 * the binding only when all are found. The first missing child ends the lookup with a
 * NullPointerException naming its id, so the children after it are not searched.
 */
package com.yb.adx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yb.adx.R;

public final class DialogComplianceConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivBody;

  @NonNull
  public final Space spaceBodyBottom;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  /**
   * The two divider fields are typed as plain View, so only base View methods such as visibility
   * changes are available without a cast.
   */
  @NonNull
  public final View viewHorizontalLine;

  @NonNull
  public final View viewVerticalLine;

  private DialogComplianceConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivBody, @NonNull Space spaceBodyBottom, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull View viewHorizontalLine, @NonNull View viewVerticalLine) {
    this.rootView = rootView;
    this.ivBody = ivBody;
    this.spaceBodyBottom = spaceBodyBottom;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.viewHorizontalLine = viewHorizontalLine;
    this.viewVerticalLine = viewVerticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComplianceConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComplianceConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView comes after, so the returned binding always wraps the
    // dialog root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_compliance_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComplianceConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and id is overwritten before each one so the throw below reports
    // exactly the child that broke the chain.
    missingId: {
      id = R.id.ivBody;
      ImageFilterView ivBody = ViewBindings.findChildViewById(rootView, id);
      if (ivBody == null) {
        break missingId;
      }

      id = R.id.spaceBodyBottom;
      Space spaceBodyBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBodyBottom == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.viewHorizontalLine;
      View viewHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontalLine == null) {
        break missingId;
      }

      id = R.id.viewVerticalLine;
      View viewVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalLine == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogComplianceConfirmBinding((ConstraintLayout) rootView, ivBody,
          spaceBodyBottom, tvCancel, tvConfirm, tvContent, viewHorizontalLine, viewVerticalLine);
    }
    // The id is turned into its resource name, for example one ending in id/tvConfirm, so the
    // exception points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
