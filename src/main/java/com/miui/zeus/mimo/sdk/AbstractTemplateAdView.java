/*
 * Provides a base layout for ad template views: it wires up subviews after inflation, rounds the
 * app icon's corners, narrows the brand label to its text width, and lays out the video background
 * for the screen orientation. onFinishInflate runs the parent's inflation, then the subclass's
 * initViews, then the icon outline, so lookups done in initViews happen before the icon is
 * clipped. The view getters it relies on, such as getAppIconView and getBrandView, are not defined
 * in this class and come from subclasses. The orientation field is shared between
 * setScreenOrientation and getOrientation.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MiMoTemplateImageView;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public abstract class AbstractTemplateAdView extends EventRecordRelativeLayout implements AdTemplateView {
    /**
     * Each method passes this and its own numeric id to PatchProxy.proxy; when the result reports
     * isSupported, the method returns that result, or just returns, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written only by setScreenOrientation and compared there against
     * Configuration.ORIENTATION_LANDSCAPE.
     */
    public int orientation;

    public AbstractTemplateAdView(Context context) {
        super(context);
    }

    public AbstractTemplateAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractTemplateAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called from onFinishInflate after super.onFinishInflate and before applyAppIconOutline.
     */
    public abstract void initViews();

    @Override
    public View getRecyclerMatchView() {
        // Defaults to no view; subclasses may override it.
        return null;
    }

    @Override
    public View getRootView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1284, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Overrides View.getRootView, so callers get this template view rather than the top of the
        // window's hierarchy.
        return getRecordRootView();
    }

    @Override
    public EventRecordRelativeLayout getRecordRootView() {
        return this;
    }

    @Override
    public int getAppIconRoundingRadius() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1280, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The 15.3 dp radius goes through AndroidUtils.dpToPx, so the corner size scales with
        // screen density; subclasses can override this to change the outline used by
        // applyAppIconOutline.
        return AndroidUtils.dpToPx(getContext(), 15.3f);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void applyAppIconOutline() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1279, new Class[0], void.class).isSupported) {
            return;
        }
        View iconView = getAppIconView();
        if (iconView != null) {
            iconView.setOutlineProvider(new CornerOutlineProvider(getAppIconRoundingRadius()));
            // Without clipping, the outline would only shape shadows, and the icon would still
            // draw square corners.
            iconView.setClipToOutline(true);
        }
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1278, new Class[0], void.class).isSupported) {
            return;
        }
        super.onFinishInflate();
        initViews();
        applyAppIconOutline();
    }

    /**
     * Measures with the view's own Paint so that text size and typeface match what is drawn. It
     * returns 0 when either the view or its paint is null.
     */
    private float measureTextWidth(TextView view, String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, text}, this, changeQuickRedirect, false, 1283,
                new Class[]{TextView.class, String.class}, float.class);
        if (result.isSupported) {
            return (Float) result.result;
        }
        if (view == null) {
            return 0;
        }
        Paint paint = view.getPaint();
        if (paint == null) {
            return 0;
        }
        return paint.measureText(text);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this,
                changeQuickRedirect, false, 1281, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View brandContainerView = getBrandContainerView();
        if (brandContainerView == null) {
            return;
        }
        TextView brandView = getBrandView();
        if (brandView == null) {
            return;
        }
        // The width is computed from the String in the view's tag, not from its displayed text; a
        // null or non-String tag skips the adjustment.
        Object tag = brandView.getTag();
        if (!(tag instanceof String)) {
            return;
        }
        // Shrink the brand view to its text width when the text is narrower than the measured view
        float textWidth = measureTextWidth(brandView, (String) tag);
        // The cast requires the brand view to sit in a LinearLayout; any other parent's params
        // throw ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) brandView.getLayoutParams();
        // Example: text 80 px, measured width 120 px, so the width becomes 80 and the weight 0,
        // and the LinearLayout stops stretching it. setLayoutParams requests another layout pass,
        // which uses the new width.
        if (textWidth < brandView.getMeasuredWidth()) {
            lp.width = (int) textWidth;
            lp.weight = 0;
            brandView.setLayoutParams(lp);
        } else {
            brandView.setLayoutParams(lp);
        }
    }

    @Override
    public void setScreenOrientation(int orientation) {
        if (PatchProxy.proxy(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, 1282,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Stored even when there is no video background view to adjust.
        this.orientation = orientation;
        View videoBackgroundView = getVideoBackgroundView();
        // A null view or any other view type fails instanceof and is left untouched.
        if (videoBackgroundView instanceof MiMoTemplateImageView) {
            final ViewGroup.LayoutParams layoutParams = videoBackgroundView.getLayoutParams();
            // Landscape fills the height and wraps the width; portrait or undefined orientation
            // fills the width instead.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            videoBackgroundView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getOrientation() {
        return orientation;
    }
}
