/*
 * Wraps the dialog_video_ad_loading layout so callers reach its CardView root and three child
 * views through typed final fields. Both inflate overloads end in bind, which looks up each child
 * by id and either builds the object or throws naming the first absent view. Because the
 * constructor is private, bind is the only way to get an instance.
 */
package com.yb.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yb.common.R;

public final class DialogVideoAdLoadingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns this same instance on every call.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageFilterView ivLoadingIcon;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvTipTitle;

  private DialogVideoAdLoadingBinding(@NonNull CardView rootView,
      @NonNull ImageFilterView ivLoadingIcon, @NonNull TextView tvTipContent,
      @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.ivLoadingIcon = ivLoadingIcon;
    this.tvTipContent = tvTipContent;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoAdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoAdLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams of the parent's type. Attaching is
    // done separately below because inflate with attach set to true would return the parent rather
    // than the new root, and bind needs the root. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_video_ad_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoAdLoadingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // The first null lookup breaks out of this block, so the order decides which id gets reported.
    // If both text views are absent, the message names only tvTipContent.
    missingId: {
      id = R.id.ivLoadingIcon;
      ImageFilterView ivLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingIcon == null) {
        break missingId;
      }

      id = R.id.tvTipContent;
      TextView tvTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = R.id.tvTipTitle;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // The cast runs only after all three children are found, so a root that is not a CardView
      // ends in a ClassCastException rather than the missing-view error.
      return new DialogVideoAdLoadingBinding((CardView) rootView, ivLoadingIcon, tvTipContent,
          tvTipTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
