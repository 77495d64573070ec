/*
 * Binds the item_unfreeze_marquee layout, whose root is itself a TextView with no child views to
 * resolve. inflate creates it and bind wraps it after a null check.
 */
package com.prinotro.dtxjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinotro.dtxjk.R;

public final class ItemUnfreezeMarqueeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemUnfreezeMarqueeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnfreezeMarqueeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnfreezeMarqueeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the TextView root rather than parent. A true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_unfreeze_marquee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnfreezeMarqueeBinding bind(@NonNull View rootView) {
    // A null root throws with the message "rootView". A non-TextView root fails at the cast below
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemUnfreezeMarqueeBinding((TextView) rootView);
  }
}
