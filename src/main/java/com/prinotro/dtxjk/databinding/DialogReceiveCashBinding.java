/*
 * Collects the 18 required views of the dialog_receive_cash layout into final fields so dialog
 * code can use them directly. Callers go through inflate, which builds the tree and hands its root
 * to bind, or call bind on an existing tree. bind finds each view by ID in a fixed order and stops
 * at the first absent one, throwing with that ID's resource name; otherwise it passes every view
 * to the private constructor. The binding keeps no other state than these references to one view
 * tree.
 */
package com.prinotro.dtxjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.prinotro.dtxjk.R;
import com.yb.common.view.CongratulationRewardView;
import com.misano.library.view.XMAutoHeightImageView;
import com.misano.library.view.XMGradientTextView;

/**
 * Construction happens only inside bind after all lookups succeed, so every public field is
 * non-null for the life of an instance.
 */
public final class DialogReceiveCashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Both CongratulationRewardView fields have the same type and are told apart only by their
     * layout IDs, crvCoin and crvMoney; swapping those IDs in the layout would swap what each
     * field refers to without any error.
     */
    @NonNull
    public final CongratulationRewardView crvCoin;

    @NonNull
    public final CongratulationRewardView crvMoney;

    /**
     * Declared as LottieAnimationView, so the layout element must be a Lottie view; otherwise bind
     * throws ClassCastException when assigning the found view.
     */
    @NonNull
    public final LottieAnimationView ivAnswerTipAnim;

    @NonNull
    public final XMAutoHeightImageView ivClose;

    @NonNull
    public final XMAutoHeightImageView ivDialogBg;

    @NonNull
    public final ImageFilterView ivParting;

    @NonNull
    public final XMAutoHeightImageView ivProgressIcon;

    @NonNull
    public final ImageFilterView ivVideoAdOperation;

    @NonNull
    public final XMAutoHeightImageView ivWithdrawProgressBubble;

    /**
     * A standard ProgressBar: its value is set through setProgress, and values outside its
     * configured min and max are clamped.
     */
    @NonNull
    public final ProgressBar pbWithdrawProgress;

    /**
     * The two Space fields draw nothing; their only effect is on layout, through their size and
     * constraints.
     */
    @NonNull
    public final Space spaceProgressIcon;

    @NonNull
    public final Space spaceTipAnim;

    @NonNull
    public final XMGradientTextView tvCongratulationTitle;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvReceiveMultiple;

    @NonNull
    public final TextView tvWithdrawLabelBubble;

    /**
     * Typed as AppCompatTextView while the other text fields are TextView or XMGradientTextView,
     * so this element must be AppCompatTextView or a subclass, and AppCompat methods such as its
     * auto-size setters are callable on it directly.
     */
    @NonNull
    public final AppCompatTextView tvWithdrawProgress;

    @NonNull
    public final TextView tvWithdrawTip;

    /**
     * Parameters follow field declaration order; adding a view means changing this signature, the
     * fields, and bind's lookups and call together.
     */
    private DialogReceiveCashBinding(@NonNull ConstraintLayout rootView,
            @NonNull CongratulationRewardView crvCoin, @NonNull CongratulationRewardView crvMoney,
            @NonNull LottieAnimationView ivAnswerTipAnim, @NonNull XMAutoHeightImageView ivClose,
            @NonNull XMAutoHeightImageView ivDialogBg, @NonNull ImageFilterView ivParting,
            @NonNull XMAutoHeightImageView ivProgressIcon, @NonNull ImageFilterView ivVideoAdOperation,
            @NonNull XMAutoHeightImageView ivWithdrawProgressBubble, @NonNull ProgressBar pbWithdrawProgress,
            @NonNull Space spaceProgressIcon, @NonNull Space spaceTipAnim,
            @NonNull XMGradientTextView tvCongratulationTitle, @NonNull TextView tvDesc,
            @NonNull TextView tvReceiveMultiple, @NonNull TextView tvWithdrawLabelBubble,
            @NonNull AppCompatTextView tvWithdrawProgress, @NonNull TextView tvWithdrawTip) {
        this.rootView = rootView;
        this.crvCoin = crvCoin;
        this.crvMoney = crvMoney;
        this.ivAnswerTipAnim = ivAnswerTipAnim;
        this.ivClose = ivClose;
        this.ivDialogBg = ivDialogBg;
        this.ivParting = ivParting;
        this.ivProgressIcon = ivProgressIcon;
        this.ivVideoAdOperation = ivVideoAdOperation;
        this.ivWithdrawProgressBubble = ivWithdrawProgressBubble;
        this.pbWithdrawProgress = pbWithdrawProgress;
        this.spaceProgressIcon = spaceProgressIcon;
        this.spaceTipAnim = spaceTipAnim;
        this.tvCongratulationTitle = tvCongratulationTitle;
        this.tvDesc = tvDesc;
        this.tvReceiveMultiple = tvReceiveMultiple;
        this.tvWithdrawLabelBubble = tvWithdrawLabelBubble;
        this.tvWithdrawProgress = tvWithdrawProgress;
        this.tvWithdrawTip = tvWithdrawTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogReceiveCashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReceiveCashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the inflater use parent only for the root's layout params and return
        // the root itself; when attachToParent is true the root is added by hand, which needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_receive_cash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree inflated from this layout and inflates nothing itself; a root that is
     * not a ConstraintLayout, or a tree lacking any listed ID, makes it throw.
     */
    @NonNull
    public static DialogReceiveCashBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A null from any lookup breaks out of this labeled block and skips the return, so
        // reaching the code after the block means a lookup failed.
        missingId: {
            // id is set before each lookup and kept at a break: if crvCoin and crvMoney are found
            // but iv_answer_tip_anim is missing, id holds R.id.iv_answer_tip_anim and the message
            // names it, whatever else is missing later.
            id = R.id.crvCoin;
            // findChildViewById searches rootView's descendants, not rootView itself, and returns
            // null when nothing has the ID; its generic result means a view of the wrong class
            // fails with ClassCastException at this assignment.
            CongratulationRewardView crvCoin = ViewBindings.findChildViewById(rootView, id);
            if (crvCoin == null) {
                break missingId;
            }

            id = R.id.crvMoney;
            CongratulationRewardView crvMoney = ViewBindings.findChildViewById(rootView, id);
            if (crvMoney == null) {
                break missingId;
            }

            id = R.id.iv_answer_tip_anim;
            LottieAnimationView ivAnswerTipAnim = ViewBindings.findChildViewById(rootView, id);
            if (ivAnswerTipAnim == null) {
                break missingId;
            }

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

            id = R.id.iv_parting;
            ImageFilterView ivParting = ViewBindings.findChildViewById(rootView, id);
            if (ivParting == null) {
                break missingId;
            }

            id = R.id.iv_progress_icon;
            XMAutoHeightImageView ivProgressIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivProgressIcon == null) {
                break missingId;
            }

            id = R.id.iv_video_ad_operation;
            ImageFilterView ivVideoAdOperation = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoAdOperation == null) {
                break missingId;
            }

            id = R.id.iv_withdraw_progress_bubble;
            XMAutoHeightImageView ivWithdrawProgressBubble = ViewBindings.findChildViewById(rootView, id);
            if (ivWithdrawProgressBubble == null) {
                break missingId;
            }

            id = R.id.pb_withdraw_progress;
            ProgressBar pbWithdrawProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbWithdrawProgress == null) {
                break missingId;
            }

            id = R.id.space_progress_icon;
            Space spaceProgressIcon = ViewBindings.findChildViewById(rootView, id);
            if (spaceProgressIcon == null) {
                break missingId;
            }

            id = R.id.space_tip_anim;
            Space spaceTipAnim = ViewBindings.findChildViewById(rootView, id);
            if (spaceTipAnim == null) {
                break missingId;
            }

            id = R.id.tv_congratulation_title;
            XMGradientTextView tvCongratulationTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCongratulationTitle == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_receive_multiple;
            TextView tvReceiveMultiple = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiveMultiple == null) {
                break missingId;
            }

            id = R.id.tv_withdraw_label_bubble;
            TextView tvWithdrawLabelBubble = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawLabelBubble == null) {
                break missingId;
            }

            id = R.id.tv_withdraw_progress;
            AppCompatTextView tvWithdrawProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawProgress == null) {
                break missingId;
            }

            id = R.id.tv_withdraw_tip;
            TextView tvWithdrawTip = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawTip == null) {
                break missingId;
            }

            // Reached only after all 18 lookups succeed; the cast of rootView is the last point
            // that can throw before the binding is returned.
            return new DialogReceiveCashBinding((ConstraintLayout) rootView, crvCoin, crvMoney,
                    ivAnswerTipAnim, ivClose, ivDialogBg, ivParting, ivProgressIcon, ivVideoAdOperation,
                    ivWithdrawProgressBubble, pbWithdrawProgress, spaceProgressIcon, spaceTipAnim,
                    tvCongratulationTitle, tvDesc, tvReceiveMultiple, tvWithdrawLabelBubble,
                    tvWithdrawProgress, tvWithdrawTip);
        }
        // Turns the integer ID into its full resource name so the message identifies the view, for
        // example a name ending in id/tv_withdraw_tip.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null ensures callers never receive a binding with an
        // unset field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
