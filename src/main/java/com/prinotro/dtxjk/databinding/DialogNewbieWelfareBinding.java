/*
 * Binds the seven required views of the dialog_newbie_welfare layout to final fields. inflate
 * builds the tree from the layout and passes its root to bind. bind looks up each view by ID in
 * field order and either returns a fully populated binding or throws, naming the first missing ID.
 */
package com.prinotro.dtxjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinotro.dtxjk.R;
import com.misano.library.view.XMAutoHeightImageView;
import com.misano.library.view.XMGradientTextView;

/**
 * No field can be null on a constructed instance, since the private constructor is reached only
 * from bind after every lookup succeeds.
 */
public final class DialogNewbieWelfareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final XMAutoHeightImageView ivClose;

    @NonNull
    public final XMAutoHeightImageView ivDialogBg;

    @NonNull
    public final XMAutoHeightImageView ivOperation;

    @NonNull
    public final XMAutoHeightImageView ivTitle;

    /**
     * Declared as XMGradientTextView, so the layout element with ID tv_amount must be that class
     * or a subclass; a plain TextView there causes a ClassCastException in bind.
     */
    @NonNull
    public final XMGradientTextView tvAmount;

    @NonNull
    public final TextView tvReceiveMultiple;

    @NonNull
    public final TextView tvTimer;

    private DialogNewbieWelfareBinding(@NonNull ConstraintLayout rootView, @NonNull XMAutoHeightImageView ivClose,
            @NonNull XMAutoHeightImageView ivDialogBg, @NonNull XMAutoHeightImageView ivOperation,
            @NonNull XMAutoHeightImageView ivTitle, @NonNull XMGradientTextView tvAmount,
            @NonNull TextView tvReceiveMultiple, @NonNull TextView tvTimer) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivDialogBg = ivDialogBg;
        this.ivOperation = ivOperation;
        this.ivTitle = ivTitle;
        this.tvAmount = tvAmount;
        this.tvReceiveMultiple = tvReceiveMultiple;
        this.tvTimer = tvTimer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewbieWelfareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewbieWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False makes the inflater return the layout root itself while still taking layout params
        // from parent when one is given; attaching, if requested, happens next and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_newbie_welfare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewbieWelfareBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A null lookup jumps past the return to the throw below, with id left at the ID that
        // failed; a missing iv_title reports iv_title even if tv_amount and later views are also
        // absent.
        missingId: {
            id = R.id.iv_close;
            XMAutoHeightImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_dialog_bg;
            XMAutoHeightImageView ivDialogBg = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogBg == null) {
                break missingId;
            }

            id = R.id.iv_operation;
            XMAutoHeightImageView ivOperation = ViewBindings.findChildViewById(rootView, id);
            if (ivOperation == null) {
                break missingId;
            }

            id = R.id.iv_title;
            XMAutoHeightImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            XMGradientTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_receive_multiple;
            TextView tvReceiveMultiple = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiveMultiple == null) {
                break missingId;
            }

            id = R.id.tv_timer;
            TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; otherwise a ClassCastException
            // is thrown after all lookups have succeeded.
            return new DialogNewbieWelfareBinding((ConstraintLayout) rootView, ivClose, ivDialogBg, ivOperation,
                    ivTitle, tvAmount, tvReceiveMultiple, tvTimer);
        }
        // Converts the numeric ID into its resource name for the message; the NullPointerException
        // that follows means no partial binding is ever returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
