/*
 * Binds the view_congratulation_reward layout, holding its ConstraintLayout root and four children
 * as typed final fields. The four children are an XMAutoHeightImageView, an ImageFilterView, a
 * TextView and an XMAutoSizeTextView. Both inflate overloads inflate the layout and hand the root
 * to bind. bind resolves the children in a fixed order and either returns a binding with every
 * field set or throws, naming the first id not found.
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
import com.misano.library.view.XMAutoSizeTextView;

public final class ViewCongratulationRewardBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns this same instance every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMAutoHeightImageView ivRewardIcon;

  @NonNull
  public final ImageFilterView ivRewardIconBoard;

  @NonNull
  public final TextView tvRewardHighest;

  @NonNull
  public final XMAutoSizeTextView tvRewardNum;

  /**
   * Private, so only bind builds instances, and only after all four lookups return non-null views.
   */
  private ViewCongratulationRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMAutoHeightImageView ivRewardIcon, @NonNull ImageFilterView ivRewardIconBoard,
      @NonNull TextView tvRewardHighest, @NonNull XMAutoSizeTextView tvRewardNum) {
    this.rootView = rootView;
    this.ivRewardIcon = ivRewardIcon;
    this.ivRewardIconBoard = ivRewardIconBoard;
    this.tvRewardHighest = tvRewardHighest;
    this.tvRewardNum = tvRewardNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCongratulationRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into LayoutParams until the
    // view is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCongratulationRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the new root for bind. Attaching, if requested, is
    // a separate addView call that needs a non-null parent.
    View root = inflater.inflate(R.layout.view_congratulation_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCongratulationRewardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Lookups go ivRewardIcon, ivRewardIconBoard, tvRewardHighest, tvRewardNum. If the last two
    // are both missing, the message names only tvRewardHighest, since the first null ends the
    // block.
    missingId: {
      id = R.id.ivRewardIcon;
      XMAutoHeightImageView ivRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardIcon == null) {
        break missingId;
      }

      id = R.id.ivRewardIconBoard;
      ImageFilterView ivRewardIconBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardIconBoard == null) {
        break missingId;
      }

      id = R.id.tvRewardHighest;
      TextView tvRewardHighest = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardHighest == null) {
        break missingId;
      }

      id = R.id.tvRewardNum;
      // The declared type must match the view in the layout; a different class there would fail on
      // assignment.
      XMAutoSizeTextView tvRewardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardNum == null) {
        break missingId;
      }

      // The root is cast after all children are found, so a root that is not a ConstraintLayout
      // gives ClassCastException rather than the missing-view error.
      return new ViewCongratulationRewardBinding((ConstraintLayout) rootView, ivRewardIcon,
          ivRewardIconBoard, tvRewardHighest, tvRewardNum);
    }
    // Reached only via break, so id is the id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
