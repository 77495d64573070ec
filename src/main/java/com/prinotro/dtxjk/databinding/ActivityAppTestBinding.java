/*
 * Holds typed references to the twenty-two required children of the activity_app_test layout:
 * fifteen buttons, one text field, a title bar and five text views. inflate inflates the layout,
 * optionally adds it to a parent and passes the root to bind. bind looks the children up one by
 * one in a fixed order and either builds the binding from all of them or throws, naming the first
 * id it could not find. All fields are final, so a binding stays tied to the single tree it was
 * built from.
 */
package com.prinotro.dtxjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinotro.dtxjk.R;
import com.yb.common.view.TitleBarView;

public final class ActivityAppTestBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot; kept private so callers reach the tree only through
     * getRoot or the public child fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnAlipayAuthLogin;

    @NonNull
    public final Button btnCongratulationAnim;

    @NonNull
    public final Button btnCongratulationReward;

    @NonNull
    public final Button btnLimitedTimeWithdrawDialog;

    @NonNull
    public final Button btnLoadingDialog;

    @NonNull
    public final Button btnMainTabFirst;

    /**
     * Fields run in alphabetical order of their names, so the four main-tab buttons appear as
     * First, Fourth, Second, Third; the constructor and bind keep that same order.
     */
    @NonNull
    public final Button btnMainTabFourth;

    @NonNull
    public final Button btnMainTabSecond;

    @NonNull
    public final Button btnMainTabThird;

    @NonNull
    public final Button btnNewbieWelfare;

    @NonNull
    public final Button btnTestDialog;

    @NonNull
    public final Button btnVideoAdLoadingDialog;

    @NonNull
    public final Button btnWeChatMerchantTransfer;

    @NonNull
    public final Button btnWithdrawNotification;

    @NonNull
    public final Button btnWithdrawResult;

    @NonNull
    public final EditText etWeChatQuery;

    /**
     * Found under the id title_bar, the one id in this layout written in lower case with an
     * underscore; the field name is its camel-case form.
     */
    @NonNull
    public final TitleBarView titleBar;

    /**
     * Typed as AppCompatTextView, as are tvNoOperationAdSwitch and tvVerifySuperRed, while the
     * other two text views are plain TextView. Changing the widget class in the layout means
     * changing the type here too, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView tvAdSwitch;

    @NonNull
    public final TextView tvChangeProductHttp;

    @NonNull
    public final TextView tvComplianceInfo;

    @NonNull
    public final AppCompatTextView tvNoOperationAdSwitch;

    @NonNull
    public final AppCompatTextView tvVerifySuperRed;

    /**
     * Private and taking every child in field order, so an instance exists only once bind has
     * found all twenty-two views.
     */
    private ActivityAppTestBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnAlipayAuthLogin, @NonNull Button btnCongratulationAnim,
            @NonNull Button btnCongratulationReward, @NonNull Button btnLimitedTimeWithdrawDialog,
            @NonNull Button btnLoadingDialog, @NonNull Button btnMainTabFirst,
            @NonNull Button btnMainTabFourth, @NonNull Button btnMainTabSecond,
            @NonNull Button btnMainTabThird, @NonNull Button btnNewbieWelfare,
            @NonNull Button btnTestDialog, @NonNull Button btnVideoAdLoadingDialog,
            @NonNull Button btnWeChatMerchantTransfer, @NonNull Button btnWithdrawNotification,
            @NonNull Button btnWithdrawResult, @NonNull EditText etWeChatQuery,
            @NonNull TitleBarView titleBar, @NonNull AppCompatTextView tvAdSwitch,
            @NonNull TextView tvChangeProductHttp, @NonNull TextView tvComplianceInfo,
            @NonNull AppCompatTextView tvNoOperationAdSwitch,
            @NonNull AppCompatTextView tvVerifySuperRed) {
        this.rootView = rootView;
        this.btnAlipayAuthLogin = btnAlipayAuthLogin;
        this.btnCongratulationAnim = btnCongratulationAnim;
        this.btnCongratulationReward = btnCongratulationReward;
        this.btnLimitedTimeWithdrawDialog = btnLimitedTimeWithdrawDialog;
        this.btnLoadingDialog = btnLoadingDialog;
        this.btnMainTabFirst = btnMainTabFirst;
        this.btnMainTabFourth = btnMainTabFourth;
        this.btnMainTabSecond = btnMainTabSecond;
        this.btnMainTabThird = btnMainTabThird;
        this.btnNewbieWelfare = btnNewbieWelfare;
        this.btnTestDialog = btnTestDialog;
        this.btnVideoAdLoadingDialog = btnVideoAdLoadingDialog;
        this.btnWeChatMerchantTransfer = btnWeChatMerchantTransfer;
        this.btnWithdrawNotification = btnWithdrawNotification;
        this.btnWithdrawResult = btnWithdrawResult;
        this.etWeChatQuery = etWeChatQuery;
        this.titleBar = titleBar;
        this.tvAdSwitch = tvAdSwitch;
        this.tvChangeProductHttp = tvChangeProductHttp;
        this.tvComplianceInfo = tvComplianceInfo;
        this.tvNoOperationAdSwitch = tvNoOperationAdSwitch;
        this.tvVerifySuperRed = tvVerifySuperRed;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout passed to the constructor, that is, the inflated root.
        return rootView;
    }

    @NonNull
    public static ActivityAppTestBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout_ attributes on the root have no container to take
        // params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the call returns the inflated root, which bind needs;
        // a non-null parent still provides its layout params.
        View root = inflater.inflate(R.layout.activity_app_test, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, otherwise this throws
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppTestBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup below first stores its id in id; breaking out of this labelled block skips
        // the constructor call and leaves id naming the view that was not found.
        missingId: {
            id = R.id.btnAlipayAuthLogin;
            // findChildViewById searches rootView's descendants, not rootView itself, and returns
            // null when no match exists.
            Button btnAlipayAuthLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnAlipayAuthLogin == null) {
                break missingId;
            }

            id = R.id.btnCongratulationAnim;
            Button btnCongratulationAnim = ViewBindings.findChildViewById(rootView, id);
            if (btnCongratulationAnim == null) {
                break missingId;
            }

            id = R.id.btnCongratulationReward;
            Button btnCongratulationReward = ViewBindings.findChildViewById(rootView, id);
            if (btnCongratulationReward == null) {
                break missingId;
            }

            id = R.id.btnLimitedTimeWithdrawDialog;
            Button btnLimitedTimeWithdrawDialog = ViewBindings.findChildViewById(rootView, id);
            if (btnLimitedTimeWithdrawDialog == null) {
                break missingId;
            }

            // Lookups stop at the first miss. If, say, btnLoadingDialog is absent, the four
            // buttons already found are dropped and only that id is reported, even if later ones
            // are missing too.
            id = R.id.btnLoadingDialog;
            Button btnLoadingDialog = ViewBindings.findChildViewById(rootView, id);
            if (btnLoadingDialog == null) {
                break missingId;
            }

            id = R.id.btnMainTabFirst;
            Button btnMainTabFirst = ViewBindings.findChildViewById(rootView, id);
            if (btnMainTabFirst == null) {
                break missingId;
            }

            id = R.id.btnMainTabFourth;
            Button btnMainTabFourth = ViewBindings.findChildViewById(rootView, id);
            if (btnMainTabFourth == null) {
                break missingId;
            }

            id = R.id.btnMainTabSecond;
            Button btnMainTabSecond = ViewBindings.findChildViewById(rootView, id);
            if (btnMainTabSecond == null) {
                break missingId;
            }

            id = R.id.btnMainTabThird;
            Button btnMainTabThird = ViewBindings.findChildViewById(rootView, id);
            if (btnMainTabThird == null) {
                break missingId;
            }

            id = R.id.btnNewbieWelfare;
            Button btnNewbieWelfare = ViewBindings.findChildViewById(rootView, id);
            if (btnNewbieWelfare == null) {
                break missingId;
            }

            id = R.id.btnTestDialog;
            Button btnTestDialog = ViewBindings.findChildViewById(rootView, id);
            if (btnTestDialog == null) {
                break missingId;
            }

            id = R.id.btnVideoAdLoadingDialog;
            Button btnVideoAdLoadingDialog = ViewBindings.findChildViewById(rootView, id);
            if (btnVideoAdLoadingDialog == null) {
                break missingId;
            }

            id = R.id.btnWeChatMerchantTransfer;
            Button btnWeChatMerchantTransfer = ViewBindings.findChildViewById(rootView, id);
            if (btnWeChatMerchantTransfer == null) {
                break missingId;
            }

            id = R.id.btnWithdrawNotification;
            Button btnWithdrawNotification = ViewBindings.findChildViewById(rootView, id);
            if (btnWithdrawNotification == null) {
                break missingId;
            }

            id = R.id.btnWithdrawResult;
            Button btnWithdrawResult = ViewBindings.findChildViewById(rootView, id);
            if (btnWithdrawResult == null) {
                break missingId;
            }

            id = R.id.etWeChatQuery;
            EditText etWeChatQuery = ViewBindings.findChildViewById(rootView, id);
            if (etWeChatQuery == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvAdSwitch;
            AppCompatTextView tvAdSwitch = ViewBindings.findChildViewById(rootView, id);
            if (tvAdSwitch == null) {
                break missingId;
            }

            id = R.id.tvChangeProductHttp;
            TextView tvChangeProductHttp = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeProductHttp == null) {
                break missingId;
            }

            id = R.id.tvComplianceInfo;
            TextView tvComplianceInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvComplianceInfo == null) {
                break missingId;
            }

            id = R.id.tvNoOperationAdSwitch;
            AppCompatTextView tvNoOperationAdSwitch = ViewBindings.findChildViewById(rootView, id);
            if (tvNoOperationAdSwitch == null) {
                break missingId;
            }

            // The last lookup; reaching the return below means all twenty-two ids resolved.
            id = R.id.tvVerifySuperRed;
            AppCompatTextView tvVerifySuperRed = ViewBindings.findChildViewById(rootView, id);
            if (tvVerifySuperRed == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout, which throws ClassCastException if the layout's
            // root element is another class.
            return new ActivityAppTestBinding((ConstraintLayout) rootView, btnAlipayAuthLogin,
                    btnCongratulationAnim, btnCongratulationReward, btnLimitedTimeWithdrawDialog,
                    btnLoadingDialog, btnMainTabFirst, btnMainTabFourth, btnMainTabSecond,
                    btnMainTabThird, btnNewbieWelfare, btnTestDialog, btnVideoAdLoadingDialog,
                    btnWeChatMerchantTransfer, btnWithdrawNotification, btnWithdrawResult,
                    etWeChatQuery, titleBar, tvAdSwitch, tvChangeProductHttp, tvComplianceInfo,
                    tvNoOperationAdSwitch, tvVerifySuperRed);
        }
        // Converts the failing id into its full resource name for the message; an absent text
        // field, for example, yields the resource name of etWeChatQuery.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, so callers catching other exception
        // types will not intercept it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
