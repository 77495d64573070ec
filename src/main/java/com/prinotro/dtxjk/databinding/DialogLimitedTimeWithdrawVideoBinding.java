/*
 * Holds typed references to the views of the dialog_limited_time_withdraw_video layout so dialog
 * code can reach each one without its own lookups. A caller gets an instance through inflate,
 * which builds the view tree from the layout and passes its root to bind, or calls bind directly
 * on a tree it already has. bind looks up each of the 25 required child views by ID in a fixed
 * order. It either returns a binding with every field set or throws, naming the first absent ID.
 * Instances hold nothing but these final references, so a binding stays tied to the one view tree
 * it was built from.
 */
package com.prinotro.dtxjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.prinotro.dtxjk.R;
import com.prinotro.dtxjk.widget.LimitedTimeWithdrawStepView;
import com.misano.library.view.XMAutoHeightImageView;
import com.misano.library.view.XMRoundedImageView;

/**
 * Every public field is non-null once an instance exists, because the constructor is private and
 * bind calls it only after all lookups succeed, so holders of a binding can use the fields without
 * null checks.
 */
public final class DialogLimitedTimeWithdrawVideoBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; bind casts the root it is given to ConstraintLayout, so the
     * layout's top-level element must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The three Group fields are ConstraintLayout helpers: setting visibility on a Group applies
     * it to every view the layout lists as a member, so toggling one of them changes several views
     * at once.
     */
    @NonNull
    public final Group groupBindOperation;

    @NonNull
    public final Group groupDoubt;

    @NonNull
    public final Group groupOperation;

    @NonNull
    public final ImageFilterView ivBindOperation;

    @NonNull
    public final XMRoundedImageView ivBottomBoard;

    @NonNull
    public final XMAutoHeightImageView ivClose;

    @NonNull
    public final ImageFilterView ivDoubt;

    /**
     * Typed as LottieAnimationView, so playback is driven through Lottie's animation calls; if the
     * layout element were changed to a plain image view, bind would fail with a ClassCastException
     * at this field's assignment.
     */
    @NonNull
    public final LottieAnimationView ivOperation;

    @NonNull
    public final ImageFilterView ivStepProgress;

    @NonNull
    public final ImageFilterView ivTimerBoard;

    @NonNull
    public final XMRoundedImageView ivTopBoard;

    /**
     * A Space draws nothing; its only effect is on layout, through its size and constraints.
     */
    @NonNull
    public final Space spaceBottomBoard;

    /**
     * The five step views share the LimitedTimeWithdrawStepView type but are separate fields, not
     * a collection, so code that walks the steps must name each one.
     */
    @NonNull
    public final LimitedTimeWithdrawStepView stepAccountInfo;

    @NonNull
    public final LimitedTimeWithdrawStepView stepLaunch;

    @NonNull
    public final LimitedTimeWithdrawStepView stepPayoutAccount;

    @NonNull
    public final LimitedTimeWithdrawStepView stepReceiveMoney;

    @NonNull
    public final LimitedTimeWithdrawStepView stepWatchAd;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvAmountUnit;

    @NonNull
    public final TextView tvAutoVideoSeconds;

    @NonNull
    public final TextView tvBindOperation;

    @NonNull
    public final TextView tvOperation;

    @NonNull
    public final TextView tvPopupContent;

    @NonNull
    public final TextView tvTimer;

    @NonNull
    public final TextView tvWatchAdProgress;

    /**
     * Parameters map one-to-one onto the fields in declaration order; adding a view means changing
     * this signature, the fields, and bind's lookups and constructor call together.
     */
    private DialogLimitedTimeWithdrawVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group groupBindOperation, @NonNull Group groupDoubt, @NonNull Group groupOperation,
            @NonNull ImageFilterView ivBindOperation, @NonNull XMRoundedImageView ivBottomBoard,
            @NonNull XMAutoHeightImageView ivClose, @NonNull ImageFilterView ivDoubt,
            @NonNull LottieAnimationView ivOperation, @NonNull ImageFilterView ivStepProgress,
            @NonNull ImageFilterView ivTimerBoard, @NonNull XMRoundedImageView ivTopBoard,
            @NonNull Space spaceBottomBoard, @NonNull LimitedTimeWithdrawStepView stepAccountInfo,
            @NonNull LimitedTimeWithdrawStepView stepLaunch, @NonNull LimitedTimeWithdrawStepView stepPayoutAccount,
            @NonNull LimitedTimeWithdrawStepView stepReceiveMoney, @NonNull LimitedTimeWithdrawStepView stepWatchAd,
            @NonNull TextView tvAmount, @NonNull TextView tvAmountUnit, @NonNull TextView tvAutoVideoSeconds,
            @NonNull TextView tvBindOperation, @NonNull TextView tvOperation, @NonNull TextView tvPopupContent,
            @NonNull TextView tvTimer, @NonNull TextView tvWatchAdProgress) {
        this.rootView = rootView;
        this.groupBindOperation = groupBindOperation;
        this.groupDoubt = groupDoubt;
        this.groupOperation = groupOperation;
        this.ivBindOperation = ivBindOperation;
        this.ivBottomBoard = ivBottomBoard;
        this.ivClose = ivClose;
        this.ivDoubt = ivDoubt;
        this.ivOperation = ivOperation;
        this.ivStepProgress = ivStepProgress;
        this.ivTimerBoard = ivTimerBoard;
        this.ivTopBoard = ivTopBoard;
        this.spaceBottomBoard = spaceBottomBoard;
        this.stepAccountInfo = stepAccountInfo;
        this.stepLaunch = stepLaunch;
        this.stepPayoutAccount = stepPayoutAccount;
        this.stepReceiveMoney = stepReceiveMoney;
        this.stepWatchAd = stepWatchAd;
        this.tvAmount = tvAmount;
        this.tvAmountUnit = tvAmountUnit;
        this.tvAutoVideoSeconds = tvAutoVideoSeconds;
        this.tvBindOperation = tvBindOperation;
        this.tvOperation = tvOperation;
        this.tvPopupContent = tvPopupContent;
        this.tvTimer = tvTimer;
        this.tvWatchAdProgress = tvWatchAdProgress;
    }

    /**
     * The other fields are all descendants of this root, which is the view to show or attach.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * unattached for the caller to place.
     */
    @NonNull
    public static DialogLimitedTimeWithdrawVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLimitedTimeWithdrawVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attachToParent is true: the parent still supplies layout
        // params for the root, and the inflater returns the layout's own root rather than the
        // parent, which is what bind needs.
        View root = inflater.inflate(R.layout.dialog_limited_time_withdraw_video, parent, false);
        // With attachToParent true, parent must be non-null because addView is called on it
        // directly; with false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // The attach happens before bind, so if a lookup fails, the root has already been added to
        // parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static DialogLimitedTimeWithdrawVideoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Any failed lookup breaks out of this labeled block, skipping the constructor call, so
        // code after the block runs only on the failure path.
        missingId: {
            // id is reassigned before every lookup so that at a break it still holds the ID that
            // was not found; if every view up to iv_timer_board exists but that one is absent, the
            // exception names iv_timer_board even when later views are also missing.
            id = R.id.group_bind_operation;
            // findChildViewById searches rootView's descendants but not rootView itself and
            // returns null for an absent ID; because its return type is generic, a view of the
            // wrong class fails here with a ClassCastException rather than yielding null.
            Group groupBindOperation = ViewBindings.findChildViewById(rootView, id);
            if (groupBindOperation == null) {
                break missingId;
            }

            id = R.id.group_doubt;
            Group groupDoubt = ViewBindings.findChildViewById(rootView, id);
            if (groupDoubt == null) {
                break missingId;
            }

            id = R.id.group_operation;
            Group groupOperation = ViewBindings.findChildViewById(rootView, id);
            if (groupOperation == null) {
                break missingId;
            }

            id = R.id.iv_bind_operation;
            ImageFilterView ivBindOperation = ViewBindings.findChildViewById(rootView, id);
            if (ivBindOperation == null) {
                break missingId;
            }

            id = R.id.iv_bottom_board;
            XMRoundedImageView ivBottomBoard = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomBoard == null) {
                break missingId;
            }

            id = R.id.iv_close;
            XMAutoHeightImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_doubt;
            ImageFilterView ivDoubt = ViewBindings.findChildViewById(rootView, id);
            if (ivDoubt == null) {
                break missingId;
            }

            id = R.id.iv_operation;
            LottieAnimationView ivOperation = ViewBindings.findChildViewById(rootView, id);
            if (ivOperation == null) {
                break missingId;
            }

            id = R.id.iv_step_progress;
            ImageFilterView ivStepProgress = ViewBindings.findChildViewById(rootView, id);
            if (ivStepProgress == null) {
                break missingId;
            }

            id = R.id.iv_timer_board;
            ImageFilterView ivTimerBoard = ViewBindings.findChildViewById(rootView, id);
            if (ivTimerBoard == null) {
                break missingId;
            }

            id = R.id.iv_top_board;
            XMRoundedImageView ivTopBoard = ViewBindings.findChildViewById(rootView, id);
            if (ivTopBoard == null) {
                break missingId;
            }

            id = R.id.space_bottom_board;
            Space spaceBottomBoard = ViewBindings.findChildViewById(rootView, id);
            if (spaceBottomBoard == null) {
                break missingId;
            }

            id = R.id.step_account_info;
            LimitedTimeWithdrawStepView stepAccountInfo = ViewBindings.findChildViewById(rootView, id);
            if (stepAccountInfo == null) {
                break missingId;
            }

            id = R.id.step_launch;
            LimitedTimeWithdrawStepView stepLaunch = ViewBindings.findChildViewById(rootView, id);
            if (stepLaunch == null) {
                break missingId;
            }

            id = R.id.step_payout_account;
            LimitedTimeWithdrawStepView stepPayoutAccount = ViewBindings.findChildViewById(rootView, id);
            if (stepPayoutAccount == null) {
                break missingId;
            }

            id = R.id.step_receive_money;
            LimitedTimeWithdrawStepView stepReceiveMoney = ViewBindings.findChildViewById(rootView, id);
            if (stepReceiveMoney == null) {
                break missingId;
            }

            id = R.id.step_watch_ad;
            LimitedTimeWithdrawStepView stepWatchAd = ViewBindings.findChildViewById(rootView, id);
            if (stepWatchAd == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_amount_unit;
            TextView tvAmountUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountUnit == null) {
                break missingId;
            }

            id = R.id.tv_auto_video_seconds;
            TextView tvAutoVideoSeconds = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoVideoSeconds == null) {
                break missingId;
            }

            id = R.id.tv_bind_operation;
            TextView tvBindOperation = ViewBindings.findChildViewById(rootView, id);
            if (tvBindOperation == null) {
                break missingId;
            }

            id = R.id.tv_operation;
            TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
            if (tvOperation == null) {
                break missingId;
            }

            id = R.id.tv_popup_content;
            TextView tvPopupContent = ViewBindings.findChildViewById(rootView, id);
            if (tvPopupContent == null) {
                break missingId;
            }

            id = R.id.tv_timer;
            TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }

            id = R.id.tv_watch_ad_progress;
            TextView tvWatchAdProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvWatchAdProgress == null) {
                break missingId;
            }

            // Reached only when all 25 lookups succeed; the cast still throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new DialogLimitedTimeWithdrawVideoBinding((ConstraintLayout) rootView, groupBindOperation,
                    groupDoubt, groupOperation, ivBindOperation, ivBottomBoard, ivClose, ivDoubt, ivOperation,
                    ivStepProgress, ivTimerBoard, ivTopBoard, spaceBottomBoard, stepAccountInfo, stepLaunch,
                    stepPayoutAccount, stepReceiveMoney, stepWatchAd, tvAmount, tvAmountUnit, tvAutoVideoSeconds,
                    tvBindOperation, tvOperation, tvPopupContent, tvTimer, tvWatchAdProgress);
        }
        // getResourceName turns the ID left by the failed lookup into its full package:type/entry
        // name, so the message shows a readable name rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing means callers never receive a partly filled binding; a layout variant that
        // omits any of these IDs fails here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
