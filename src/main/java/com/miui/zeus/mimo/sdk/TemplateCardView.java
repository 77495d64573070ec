/*
 * Abstract base for template card layouts. After inflation, onFinishInflate has the subclass bind
 * its views through initViews, then clips up to four subclass-supplied views to rounded outlines
 * of 13.1 dp each. getVideoView builds a video view with a background image behind it inside the
 * image or video container on first use, unless video is disabled. setScreenOrientation moves the
 * video tips container, and onMeasure narrows the brand label to its text width. A supported
 * PatchProxy result stands in for each method's own body.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateVideoTipsView;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public abstract class TemplateCardView extends EventRecordRelativeLayout implements AdRequestParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until the first getVideoView call with video enabled; reused after that.
     */
    private TemplateView2 videoView;

    /**
     * Created together with videoView and placed behind it; null until then.
     */
    public ImageView videoContainerBgView;

    /**
     * Holds the last value given to setScreenOrientation; the value 2 selects the width-based
     * layout there.
     */
    public int orientation;

    public TemplateCardView(Context context) {
        super(context);
    }

    public TemplateCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TemplateCardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Returns the pixel width of str drawn with the TextView's paint, or 0 when the view or its
     * paint is null. It measures the string passed in, not the view's current text.
     */
    private float measureTextWidth(TextView textView, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{textView, str}, this, changeQuickRedirect, false, 1297, new Class[]{TextView.class, String.class}, Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        if (textView == null) {
            return 0.0f;
        }
        Paint paint = textView.getPaint();
        if (paint == null) {
            return 0.0f;
        }
        return paint.measureText(str);
    }

    public abstract void initViews();

    public abstract boolean isVideoDisabled();

    /**
     * Converts 13.1 dp to pixels for the current display; at density 2.0 that is about 26 px,
     * depending on how dpToPx rounds.
     */
    @Override
    public int getBRCardAppIconRoundingRadius() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1292, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : AndroidUtils.dpToPx(getContext(), 13.1f);
    }

    @Override
    public int getBRCardLayoutRoundingRadius() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1293, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : AndroidUtils.dpToPx(getContext(), 13.1f);
    }

    public int getOrientation() {
        return this.orientation;
    }

    @Override
    public EventRecordRelativeLayout getRootLayout() {
        return this;
    }

    @Override
    public int getTCardAppIconRoundingRadius() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1294, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : AndroidUtils.dpToPx(getContext(), 13.1f);
    }

    /**
     * Each of the four radius getters can be overridden on its own, since the matching round
     * method reads its radius only through that getter.
     */
    @Override
    public int getTCardLayoutRoundingRadius() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1295, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : AndroidUtils.dpToPx(getContext(), 13.1f);
    }

    @Override
    public ImageView getVideoContainerBgView() {
        return this.videoContainerBgView;
    }

    @Override
    public TemplateView2 getVideoView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1296, new Class[0], TemplateView2.class);
        if (proxy.isSupported) {
            return (TemplateView2) proxy.result;
        }
        // This is checked on every call, so a card that reports video disabled gets null even if a
        // video view was built earlier.
        if (isVideoDisabled()) {
            return null;
        }
        if (this.videoView == null) {
            this.videoView = new TemplateView2(getContext());
            this.videoView.setRootBackgroundColor(0);
            this.videoContainerBgView = new ImageView(getContext());
            this.videoContainerBgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup imageVideoContainer = getImageVideoContainer();
            // Without a container, the views are still created and returned, but they are not
            // attached anywhere.
            if (imageVideoContainer != null) {
                // The container is cleared first. Children added later draw on top, so the
                // CENTER_CROP image sits under the video. Both use MATCH_PARENT (-1), and the
                // video is centred with Gravity.CENTER (17).
                imageVideoContainer.removeAllViews();
                imageVideoContainer.addView(this.videoContainerBgView, new FrameLayout.LayoutParams(-1, -1));
                imageVideoContainer.addView(this.videoView, new FrameLayout.LayoutParams(-1, -1, 17));
            }
        }
        return this.videoView;
    }

    @Override
    public View getRootView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1298, new Class[0], View.class);
        // This overrides View.getRootView, so callers get this card and not the top of the
        // window's view hierarchy.
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1285, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // initViews must bind the subclass's views before the round methods read them through the
        // getters; a view that is still null there is skipped and never rounded.
        super.onFinishInflate();
        initViews();
        roundBRCardAppIcon();
        roundBRCardLayout();
        roundTCardAppIcon();
        roundTCardLayout();
    }

    /**
     * Outline clipping needs API 21. The method returns quietly when the subclass supplies no icon
     * view.
     */
    @RequiresApi(api = 21)
    public void roundBRCardAppIcon() {
        View bRCardAppIconView;
        // The || short-circuits, so the icon view is looked up only when the PatchProxy result is
        // not supported.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1286, new Class[0], Void.TYPE).isSupported || (bRCardAppIconView = getBRCardAppIconView()) == null) {
            return;
        }
        bRCardAppIconView.setOutlineProvider(new CornerOutlineProvider(getBRCardAppIconRoundingRadius()));
        bRCardAppIconView.setClipToOutline(true);
    }

    @RequiresApi(api = 21)
    public void roundBRCardLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1287, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View bRCardLayout = getBRCardLayout();
        if (bRCardLayout != null) {
            bRCardLayout.setOutlineProvider(new CornerOutlineProvider(getBRCardLayoutRoundingRadius()));
            bRCardLayout.setClipToOutline(true);
        }
    }

    @RequiresApi(api = 21)
    public void roundTCardAppIcon() {
        View tCardAppIconView;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1288, new Class[0], Void.TYPE).isSupported || (tCardAppIconView = getTCardAppIconView()) == null) {
            return;
        }
        tCardAppIconView.setOutlineProvider(new CornerOutlineProvider(getTCardAppIconRoundingRadius()));
        tCardAppIconView.setClipToOutline(true);
    }

    @RequiresApi(api = 21)
    public void roundTCardLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1289, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View tCardLayout = getTCardLayout();
        if (tCardLayout != null) {
            tCardLayout.setOutlineProvider(new CornerOutlineProvider(getTCardLayoutRoundingRadius()));
            tCardLayout.setClipToOutline(true);
        }
    }

    @Override
    public void setScreenOrientation(int orientation) {
        if (PatchProxy.proxy(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, 1290, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.orientation = orientation;
        MimoTemplateVideoTipsView videoTipsView = getVideoTipsView();
        if (videoTipsView != null) {
            View containerView = videoTipsView.getContainerView();
            if (containerView != null) {
                // The cast requires the container's parent to be a RelativeLayout; any other
                // parent type throws ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) containerView.getLayoutParams();
                // For any value other than 2, the container is pinned to the bottom centre:
                // CENTER_IN_PARENT (13) is removed, ALIGN_PARENT_BOTTOM (12) and CENTER_HORIZONTAL
                // (14) are added, with 21.8 dp side margins and a 60 dp bottom margin.
                if (orientation != 2) {
                    layoutParams.removeRule(13);
                    layoutParams.addRule(12);
                    layoutParams.addRule(14);
                    layoutParams.leftMargin = AndroidUtils.dpToPx(getContext(), 21.8f);
                    layoutParams.rightMargin = AndroidUtils.dpToPx(getContext(), 21.8f);
                    layoutParams.bottomMargin = AndroidUtils.dpToPx(getContext(), 60.0f);
                } else {
                    // Only the width changes here, so rules and margins from an earlier call stay
                    // in place. The width is screen width × 960 / 2340 with integer division: 1080
                    // px gives 1036800 / 2340 = 443 px.
                    layoutParams.width = (AndroidUtils.getScreenWidth(getContext()) * 960) / 2340;
                }
                containerView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 1291, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // super.onMeasure runs first so the brand view's measured width reflects this pass before
        // it is compared below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        if (size <= 0 || heightSize <= 0 || getBRCardBrandContainerView() == null) {
            return;
        }
        TextView brCardBrandView = getBRCardBrandView();
        if (brCardBrandView == null) {
            return;
        }
        // The tag is expected to hold the full brand text as a String; a null or non-String tag
        // leaves the label unchanged.
        Object tag = brCardBrandView.getTag();
        if (!(tag instanceof String)) {
            return;
        }
        float textWidth = measureTextWidth(brCardBrandView, (String) tag);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) brCardBrandView.getLayoutParams();
        // Shrink the brand label to its text width when the text is narrower than the measured view
        if (textWidth < brCardBrandView.getMeasuredWidth()) {
            // A weight of 0 makes LinearLayout use this fixed width instead of sharing out spare
            // space. For example, text measuring 120.7 px in a 300 px label gives a width of 120.
            layoutParams.width = (int) textWidth;
            layoutParams.weight = 0.0f;
        }
        brCardBrandView.setLayoutParams(layoutParams);
    }
}
