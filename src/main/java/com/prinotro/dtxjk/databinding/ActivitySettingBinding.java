/*
 * Exposes the activity_setting layout as a ConstraintLayout root with eleven required children:
 * two ImageFilterView fields, a TitleBarView and eight TextView fields. Both inflate methods
 * inflate the layout and pass its root to bind, which looks the children up in field order. bind
 * either returns a binding holding them in final fields or throws a NullPointerException that
 * names the first missing ID. Callers reach views only through these fields, since the constructor
 * is private.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinotro.dtxjk.R;
import com.yb.common.view.TitleBarView;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivBgmSwitch;

  @NonNull
  public final ImageFilterView ivVoiceSwitch;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvAccountLogout;

  @NonNull
  public final TextView tvBgmSwitch;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvIcpRecord;

  /**
   * Distinct from tvAccountLogout: bind looks the two up under different IDs, tv_log_out and
   * tv_account_logout, and both must exist.
   */
  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvVoiceSwitch;

  /**
   * Eight of the parameters are TextView, so argument order in bind is the only thing tying each
   * one to its field. Swapping two compiles but binds the wrong views.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivBgmSwitch, @NonNull ImageFilterView ivVoiceSwitch,
      @NonNull TitleBarView titleBar, @NonNull TextView tvAccountLogout,
      @NonNull TextView tvBgmSwitch, @NonNull TextView tvFeedback, @NonNull TextView tvIcpRecord,
      @NonNull TextView tvLogOut, @NonNull TextView tvPrivacyAgreement,
      @NonNull TextView tvUserAgreement, @NonNull TextView tvVoiceSwitch) {
    this.rootView = rootView;
    this.ivBgmSwitch = ivBgmSwitch;
    this.ivVoiceSwitch = ivVoiceSwitch;
    this.titleBar = titleBar;
    this.tvAccountLogout = tvAccountLogout;
    this.tvBgmSwitch = tvBgmSwitch;
    this.tvFeedback = tvFeedback;
    this.tvIcpRecord = tvIcpRecord;
    this.tvLogOut = tvLogOut;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvUserAgreement = tvUserAgreement;
    this.tvVoiceSwitch = tvVoiceSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, because with true the inflater would
    // return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eleven lookups run in field order. For a layout lacking both tv_feedback and
    // tv_privacy_agreement, bind stops at tv_feedback, the sixth lookup, and reports only that
    // one.
    missingId: {
      id = R.id.iv_bgm_switch;
      ImageFilterView ivBgmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivBgmSwitch == null) {
        break missingId;
      }

      id = R.id.iv_voice_switch;
      ImageFilterView ivVoiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceSwitch == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_account_logout;
      TextView tvAccountLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLogout == null) {
        break missingId;
      }

      id = R.id.tv_bgm_switch;
      TextView tvBgmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvBgmSwitch == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_icp_record;
      TextView tvIcpRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvIcpRecord == null) {
        break missingId;
      }

      id = R.id.tv_log_out;
      TextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement;
      TextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_voice_switch;
      TextView tvVoiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceSwitch == null) {
        break missingId;
      }

      // Every local used here has passed its null check, which is what lets the constructor
      // parameters and fields carry @NonNull.
      return new ActivitySettingBinding((ConstraintLayout) rootView, ivBgmSwitch, ivVoiceSwitch,
          titleBar, tvAccountLogout, tvBgmSwitch, tvFeedback, tvIcpRecord, tvLogOut,
          tvPrivacyAgreement, tvUserAgreement, tvVoiceSwitch);
    }
    // Converts the int ID left from the failing step into its resource name, so the exception
    // message reads as a name rather than a number. The exception type is NullPointerException,
    // not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
