/*
 * Binds the teenager password screen layout to typed references: an EditText, a back button, four
 * password image views, three text views and a status-height view under a root ConstraintLayout.
 * inflate creates the view tree and hands it to bind. bind finds each child in a fixed order and
 * only then calls the private constructor, so every public field is non-null once a binding
 * exists. The first child that cannot be found ends binding with a NullPointerException naming its
 * resource.
 */
package com.yb.teenager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yb.teenager.R;
import com.misano.library.view.XMAutoFitStatusHeightView;
import com.misano.library.view.XMAutoHeightImageView;

public final class ActivityTeenagerPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Takes the typed text; the four ivPassword views below are separate image views, and nothing in
   * this class links them to this input.
   */
  @NonNull
  public final EditText etPasswordInput;

  @NonNull
  public final ImageFilterView ivBack;

  /**
   * The four ivPassword fields are bound in order 1 to 4 and all share the XMAutoHeightImageView
   * type.
   */
  @NonNull
  public final XMAutoHeightImageView ivPassword1;

  @NonNull
  public final XMAutoHeightImageView ivPassword2;

  @NonNull
  public final XMAutoHeightImageView ivPassword3;

  @NonNull
  public final XMAutoHeightImageView ivPassword4;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvPasswordMode;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final XMAutoFitStatusHeightView viewAutoFitStatusTitle;

  private ActivityTeenagerPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPasswordInput, @NonNull ImageFilterView ivBack,
      @NonNull XMAutoHeightImageView ivPassword1, @NonNull XMAutoHeightImageView ivPassword2,
      @NonNull XMAutoHeightImageView ivPassword3, @NonNull XMAutoHeightImageView ivPassword4,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvPasswordMode,
      @NonNull TextView tvTitle, @NonNull XMAutoFitStatusHeightView viewAutoFitStatusTitle) {
    this.rootView = rootView;
    this.etPasswordInput = etPasswordInput;
    this.ivBack = ivBack;
    this.ivPassword1 = ivPassword1;
    this.ivPassword2 = ivPassword2;
    this.ivPassword3 = ivPassword3;
    this.ivPassword4 = ivPassword4;
    this.tvForgetPassword = tvForgetPassword;
    this.tvPasswordMode = tvPasswordMode;
    this.tvTitle = tvTitle;
    this.viewAutoFitStatusTitle = viewAutoFitStatusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenagerPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagerPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout root itself, which bind then
    // casts and searches.
    View root = inflater.inflate(R.layout.activity_teenager_password, parent, false);
    // Attaching by hand requires a non-null parent: with attachToParent true and parent null,
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagerPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit, and each null check breaks out with id still
    // set to the view just sought. For example, if tvTitle were missing, the first eight lookups
    // succeed, id is left at R.id.tvTitle, and that name is reported.
    missingId: {
      id = R.id.etPasswordInput;
      EditText etPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordInput == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageFilterView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPassword1;
      // The found view is cast to the declared type on assignment, so a view with this id but of
      // another class throws ClassCastException rather than yielding null.
      XMAutoHeightImageView ivPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPassword1 == null) {
        break missingId;
      }

      id = R.id.ivPassword2;
      XMAutoHeightImageView ivPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPassword2 == null) {
        break missingId;
      }

      id = R.id.ivPassword3;
      XMAutoHeightImageView ivPassword3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPassword3 == null) {
        break missingId;
      }

      id = R.id.ivPassword4;
      XMAutoHeightImageView ivPassword4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPassword4 == null) {
        break missingId;
      }

      id = R.id.tvForgetPassword;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tvPasswordMode;
      TextView tvPasswordMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordMode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewAutoFitStatusTitle;
      XMAutoFitStatusHeightView viewAutoFitStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewAutoFitStatusTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityTeenagerPasswordBinding((ConstraintLayout) rootView, etPasswordInput,
          ivBack, ivPassword1, ivPassword2, ivPassword3, ivPassword4, tvForgetPassword,
          tvPasswordMode, tvTitle, viewAutoFitStatusTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
