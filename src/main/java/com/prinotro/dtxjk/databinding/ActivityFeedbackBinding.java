/*
 * Holds typed references to the eleven required children of the activity_feedback layout: two text
 * fields, a constraint Group, an image, a RecyclerView, a title bar and five text views. inflate
 * inflates the layout, optionally adds it to a parent and hands the root to bind. bind resolves
 * every child by id in a fixed order and either returns the binding or throws, naming the first
 * missing id.
 */
package com.prinotro.dtxjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinotro.dtxjk.R;
import com.yb.common.view.TitleBarView;

public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etContact;

    @NonNull
    public final EditText etContent;

    /**
     * A ConstraintLayout Group draws nothing itself; setting its visibility changes the visibility
     * of the views it references, so this one field can show or hide several views at once.
     */
    @NonNull
    public final Group groupPicture;

    @NonNull
    public final ImageFilterView ivSubmitOperation;

    /**
     * Only the RecyclerView reference is held; no adapter or layout manager is set in this class.
     */
    @NonNull
    public final RecyclerView rvPicture;

    @NonNull
    public final TitleBarView titleBar;

    @NonNull
    public final TextView tvContactMethod;

    @NonNull
    public final TextView tvCustomServiceQQ;

    @NonNull
    public final TextView tvInputLabel;

    @NonNull
    public final TextView tvInputMustSymbol;

    @NonNull
    public final TextView tvPictureLabel;

    /**
     * Private; instances come only from bind once all eleven children were found.
     */
    private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etContact, @NonNull EditText etContent, @NonNull Group groupPicture,
            @NonNull ImageFilterView ivSubmitOperation, @NonNull RecyclerView rvPicture,
            @NonNull TitleBarView titleBar, @NonNull TextView tvContactMethod,
            @NonNull TextView tvCustomServiceQQ, @NonNull TextView tvInputLabel,
            @NonNull TextView tvInputMustSymbol, @NonNull TextView tvPictureLabel) {
        this.rootView = rootView;
        this.etContact = etContact;
        this.etContent = etContent;
        this.groupPicture = groupPicture;
        this.ivSubmitOperation = ivSubmitOperation;
        this.rvPicture = rvPicture;
        this.titleBar = titleBar;
        this.tvContactMethod = tvContactMethod;
        this.tvCustomServiceQQ = tvCustomServiceQQ;
        this.tvInputLabel = tvInputLabel;
        this.tvInputMustSymbol = tvInputMustSymbol;
        this.tvPictureLabel = tvPictureLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the inflated root, which bind needs; the parent,
        // when present, still supplies layout params.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its id before the lookup, so breaking out of this labelled block leaves
        // id naming the child that was not found.
        missingId: {
            id = R.id.et_contact;
            // findChildViewById searches rootView's descendants, not rootView itself, and returns
            // null on no match.
            EditText etContact = ViewBindings.findChildViewById(rootView, id);
            if (etContact == null) {
                break missingId;
            }

            id = R.id.et_content;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.group_picture;
            Group groupPicture = ViewBindings.findChildViewById(rootView, id);
            if (groupPicture == null) {
                break missingId;
            }

            id = R.id.iv_submitOperation;
            ImageFilterView ivSubmitOperation = ViewBindings.findChildViewById(rootView, id);
            if (ivSubmitOperation == null) {
                break missingId;
            }

            id = R.id.rv_picture;
            RecyclerView rvPicture = ViewBindings.findChildViewById(rootView, id);
            if (rvPicture == null) {
                break missingId;
            }

            // Uses the same id name, title_bar, as the title bar in the app test layout, so each
            // layout must declare its own view with that id for this lookup to succeed.
            id = R.id.title_bar;
            TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_contact_method;
            TextView tvContactMethod = ViewBindings.findChildViewById(rootView, id);
            if (tvContactMethod == null) {
                break missingId;
            }

            // A miss here reports tv_customServiceQQ even when later views such as tv_pictureLabel
            // are also missing, since lookups stop at the first null.
            id = R.id.tv_customServiceQQ;
            TextView tvCustomServiceQQ = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomServiceQQ == null) {
                break missingId;
            }

            id = R.id.tv_inputLabel;
            TextView tvInputLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvInputLabel == null) {
                break missingId;
            }

            id = R.id.tv_input_must_symbol;
            TextView tvInputMustSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvInputMustSymbol == null) {
                break missingId;
            }

            id = R.id.tv_pictureLabel;
            TextView tvPictureLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPictureLabel == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root element is not a
            // ConstraintLayout.
            return new ActivityFeedbackBinding((ConstraintLayout) rootView, etContact, etContent,
                    groupPicture, ivSubmitOperation, rvPicture, titleBar, tvContactMethod,
                    tvCustomServiceQQ, tvInputLabel, tvInputMustSymbol, tvPictureLabel);
        }
        // getResourceName maps the failing id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
