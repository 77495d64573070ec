/*
 * Stand-in for the MiMo SDK's "continue / see details" tips panel over a video: a FrameLayout
 * holding a container view; show makes it visible, and its listeners are kept for the
 * panel's buttons (its layout is not here, so it has none).
 */
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class MimoTemplateVideoTipsView extends FrameLayout {
    public interface OnTipsDismissListener {
        void onTipsDismiss();
    }

    public interface OnTipsItemClickListener {
        void onDownloadClick(View view);

        void onImageClick(View view, String adMarkValue);

        void onTextClick(View view, String adMarkValue);

        void onButtonClick(View view, String adMarkValue);

        void onCloseClick(View view);

        void onConfirmClick(View view);
    }

    private final RelativeLayout containerView;
    private BaseAdInfo adInfo;
    private OnTipsDismissListener dismissListener;
    private OnTipsItemClickListener itemClickListener;

    public MimoTemplateVideoTipsView(Context context) {
        this(context, null);
    }

    public MimoTemplateVideoTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        containerView = new RelativeLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getContainerView() {
        return containerView;
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setOnDismissListener(OnTipsDismissListener listener) {
        dismissListener = listener;
    }

    public void setOnItemClickListener(OnTipsItemClickListener listener) {
        itemClickListener = listener;
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
