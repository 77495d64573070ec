/*
 * Holds typed references to the views of the activity_launcher layout, so callers need no lookups
 * of their own. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or pass an already inflated root to bind. bind checks the four required child
 * views in turn. It either returns a binding that keeps them in final fields or throws, naming the
 * first ID it could not find.
 */
package com.prinotro.dtxjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinotro.dtxjk.R;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group rather than a plain view, so changing its visibility reaches every view it references
   * in the layout.
   */
  @NonNull
  public final Group groupAuthLogin;

  @NonNull
  public final ImageFilterView ivAuthIcon;

  @NonNull
  public final ImageFilterView ivAuthOperation;

  @NonNull
  public final TextView tvAuthDesc;

  private ActivityLauncherBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupAuthLogin, @NonNull ImageFilterView ivAuthIcon,
      @NonNull ImageFilterView ivAuthOperation, @NonNull TextView tvAuthDesc) {
    this.rootView = rootView;
    this.groupAuthLogin = groupAuthLogin;
    this.ivAuthIcon = ivAuthIcon;
    this.ivAuthOperation = ivAuthOperation;
    this.tvAuthDesc = tvAuthDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent so the root gets that parent's layout params, but never lets the
   * inflater attach it. Attaching happens by hand below, so bind always receives the layout root
   * itself.
   */
  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before looking it up, so when a lookup fails and breaks out of this
    // block, id still holds that view's ID. For example, a missing iv_auth_icon leaves its ID in
    // id, and the two later lookups are skipped.
    missingId: {
      id = R.id.group_auth_login;
      Group groupAuthLogin = ViewBindings.findChildViewById(rootView, id);
      if (groupAuthLogin == null) {
        break missingId;
      }

      id = R.id.iv_auth_icon;
      ImageFilterView ivAuthIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthIcon == null) {
        break missingId;
      }

      id = R.id.iv_auth_operation;
      ImageFilterView ivAuthOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthOperation == null) {
        break missingId;
      }

      id = R.id.tv_auth_desc;
      TextView tvAuthDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthDesc == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type fails here with a
      // ClassCastException instead of the message below.
      return new ActivityLauncherBinding((ConstraintLayout) rootView, groupAuthLogin, ivAuthIcon,
          ivAuthOperation, tvAuthDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
