/*
 * Holds typed references to the four required children of the activity_account_logout layout.
 * inflate inflates that layout, optionally adds it to a parent and passes the root to bind. bind
 * finds each child by id and either builds the binding or throws, naming the first id it could not
 * find.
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
import com.misano.library.view.XMAutoFitStatusHeightView;

public final class ActivityAccountLogoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageFilterView ivBack;

    @NonNull
    public final TextView tvConfirmOperation;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final XMAutoFitStatusHeightView viewAutoFitStatus;

    /**
     * Private, so instances come only from bind, after every child reference has been checked
     * non-null.
     */
    private ActivityAccountLogoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageFilterView ivBack, @NonNull TextView tvConfirmOperation,
            @NonNull TextView tvTitle,
            @NonNull XMAutoFitStatusHeightView viewAutoFitStatus) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvConfirmOperation = tvConfirmOperation;
        this.tvTitle = tvTitle;
        this.viewAutoFitStatus = viewAutoFitStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountLogoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountLogoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that bind receives the inflated root itself; the
        // parent, when given, still supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_account_logout, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountLogoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.iv_back;
            // findChildViewById searches the descendants of rootView, not rootView itself; a null
            // result sends control to the end of the labelled block with id still naming the
            // missing view.
            ImageFilterView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_confirm_operation;
            TextView tvConfirmOperation = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmOperation == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_autoFitStatus;
            XMAutoFitStatusHeightView viewAutoFitStatus = ViewBindings.findChildViewById(rootView, id);
            if (viewAutoFitStatus == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ActivityAccountLogoutBinding((ConstraintLayout) rootView, ivBack,
                    tvConfirmOperation, tvTitle, viewAutoFitStatus);
        }
        // id holds the id whose lookup failed; getResourceName turns it into a readable name for
        // the message, so a missing back button is reported by the full resource name of iv_back.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
