/*
 * Binds the view_title_bar layout, exposing its ConstraintLayout root and four children as typed
 * final fields. The children are an XMAutoHeightImageView, a TextView, an XMStrokeTextView and an
 * XMAutoFitStatusHeightView. Either inflate overload inflates the layout and passes the root to
 * bind. bind looks up each child by id in order and throws, naming the first one not found, so a
 * returned binding never has an unset field.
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
import com.misano.library.view.XMAutoFitStatusHeightView;
import com.misano.library.view.XMAutoHeightImageView;
import com.misano.library.view.XMStrokeTextView;

public final class ViewTitleBarBinding implements ViewBinding {
  /**
   * getRoot hands back this exact object every time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMAutoHeightImageView ivBack;

  @NonNull
  public final TextView tvExtraFunc;

  @NonNull
  public final XMStrokeTextView tvTitleName;

  @NonNull
  public final XMAutoFitStatusHeightView viewAutoFitStatus;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ViewTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMAutoHeightImageView ivBack, @NonNull TextView tvExtraFunc,
      @NonNull XMStrokeTextView tvTitleName,
      @NonNull XMAutoFitStatusHeightView viewAutoFitStatus) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvExtraFunc = tvExtraFunc;
    this.tvTitleName = tvTitleName;
    this.viewAutoFitStatus = viewAutoFitStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout_ attributes on the root tag are not applied as LayoutParams at
    // inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so bind receives the root instead of the parent; attaching
    // follows via addView. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.view_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleBarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Lookups run ivBack, tvExtraFunc, tvTitleName, viewAutoFitStatus, and the first null ends the
    // block. For example, a layout lacking both tvExtraFunc and viewAutoFitStatus reports
    // tvExtraFunc.
    missingId: {
      id = R.id.ivBack;
      XMAutoHeightImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvExtraFunc;
      TextView tvExtraFunc = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraFunc == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      XMStrokeTextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.viewAutoFitStatus;
      // The last required child; only when it is found does control reach the constructor.
      XMAutoFitStatusHeightView viewAutoFitStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewAutoFitStatus == null) {
        break missingId;
      }

      // The cast runs after all four children resolve, so a non-ConstraintLayout root gives
      // ClassCastException.
      return new ViewTitleBarBinding((ConstraintLayout) rootView, ivBack, tvExtraFunc, tvTitleName,
          viewAutoFitStatus);
    }
    // Turns the int id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
