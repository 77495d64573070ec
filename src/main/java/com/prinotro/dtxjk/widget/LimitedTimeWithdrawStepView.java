/*
 * A FrameLayout that inflates its step layout into itself and exposes two switches: the status
 * mark's selected state, and whether the title or the bind link is visible. The view starts in
 * WAITING with the title shown.
 */
package com.prinotro.dtxjk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.prinotro.dtxjk.databinding.ViewLimitedTimeWithdrawStepBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One step of the limited-time withdraw dialogs: a status mark (selected once the step is done),
 * the step's title (android:text in the layout, or setStepTitle) and a "bind WeChat" link that
 * takes the title's place while the account is not bound.
 */
public class LimitedTimeWithdrawStepView extends FrameLayout {

    public enum StepStatus {
        WAITING, DONE
    }

    private final ViewLimitedTimeWithdrawStepBinding binding;
    private StepStatus status = StepStatus.WAITING;
    private Function0<Unit> onClickBindWx;

    public LimitedTimeWithdrawStepView(Context context) {
        this(context, null);
    }

    public LimitedTimeWithdrawStepView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the layout's views straight into this FrameLayout.
        binding = ViewLimitedTimeWithdrawStepBinding.inflate(LayoutInflater.from(context), this, true);
        // Reads android:text from the view's attributes; the array holds one attribute, hence
        // index 0, and a missing text leaves the title empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        binding.tvStepTitle.setText(a.getText(0));
        a.recycle();
        binding.tvBindWx.setOnClickListener(v -> {
            // The field is read on each click, so a callback set later still runs, and with none
            // set the click does nothing.
            if (onClickBindWx != null) onClickBindWx.invoke();
        });
        showStepTitle();
        setStatus(StepStatus.WAITING);
    }

    public StepStatus getStatus() {
        return status;
    }

    public void setStatus(StepStatus status) {
        this.status = status;
        // Only DONE selects the mark; the image's look for each status comes from its selected
        // state.
        binding.ivStepStatus.setSelected(status == StepStatus.DONE);
    }

    public void setStepTitle(CharSequence title) {
        binding.tvStepTitle.setText(title);
    }

    public void showStepTitle() {
        binding.tvStepTitle.setVisibility(View.VISIBLE);
        binding.tvBindWx.setVisibility(View.GONE);
    }

    public void showBindWx() {
        binding.tvStepTitle.setVisibility(View.GONE);
        binding.tvBindWx.setVisibility(View.VISIBLE);
    }

    public Function0<Unit> getOnClickBindWx() {
        return onClickBindWx;
    }

    public void setOnClickBindWx(Function0<Unit> onClickBindWx) {
        this.onClickBindWx = onClickBindWx;
    }
}
