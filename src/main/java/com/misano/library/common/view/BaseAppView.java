/*
 * A base ConstraintLayout for custom views in which every constructor funnels into the
 * three-argument one, which calls init. init inflates the subclass's layout into this view and
 * then runs initAttrs, initData and initViews in that order, so attributes are read before data
 * and views are set up. Attach and detach events are logged under the concrete subclass's simple
 * name.
 */
package com.misano.library.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.misano.library.utils.LogUtils;

/**
 * 自定义控件基类
 */
public abstract class BaseAppView extends ConstraintLayout implements View.OnClickListener {
    public final String tag = getClass().getSimpleName();

    public BaseAppView(@NonNull Context context) {
        this(context, null);
    }

    public BaseAppView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAppView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        //defStyleAttr允许拓展一些公共属性
        super(context, attrs, defStyleAttr);
        // init runs inside the superclass constructor, so a subclass's field initializers have not
        // yet run when its getLayoutId, initAttrs, initData or initViews executes.
        this.init(context, attrs);
    }

    public void initAttrs(Context context, AttributeSet attrs) {
    }

    public void init(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the inflated views directly as children of this
        // layout.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        initAttrs(context, attrs);
        initData();
        initViews();
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initViews();

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns null when the context is not itself a FragmentActivity, for example when it is
     * wrapped in another Context.
     */
    public FragmentActivity getActivity() {
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            return (FragmentActivity) context;
        }
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        LogUtils.info(tag, "onAttachedToWindow()");
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        LogUtils.info(tag, "onDetachedFromWindow()");
        super.onDetachedFromWindow();
    }
}
