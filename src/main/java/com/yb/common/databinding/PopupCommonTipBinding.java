/*
 * Binds the popup_common_tip layout: a CardView root plus title and content TextViews as final
 * fields. Either inflate overload inflates the layout and passes the root to bind. bind resolves
 * both text views in order and throws, naming the first id that is not found, so a returned
 * instance always has all three views set.
 */
package com.yb.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yb.common.R;

public final class PopupCommonTipBinding implements ViewBinding {
  /**
   * getRoot returns this same CardView instance every time.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvTipTitle;

  private PopupCommonTipBinding(@NonNull CardView rootView, @NonNull TextView tvTipContent,
      @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.tvTipContent = tvTipContent;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCommonTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root tag are not converted into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCommonTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching manually after inflating keeps the returned view as the popup root, not the
    // parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_common_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCommonTipBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // tvTipContent is checked before tvTipTitle, so when both are absent only tvTipContent appears
    // in the message.
    missingId: {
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

      // A root that is not a CardView fails this cast with ClassCastException, and only after both
      // children were found.
      return new PopupCommonTipBinding((CardView) rootView, tvTipContent, tvTipTitle);
    }
    // Resolves the int id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
