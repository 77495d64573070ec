/*
 * Abstract base for interstitial ad views: a RelativeLayout that implements InterstitialAdView2
 * and leaves the actual child views to subclasses. After inflation it calls the subclass's
 * initViews, then clips the ad container and app icon views to rounded outlines. bindAdInfo sizes
 * the image/video container to the ad's aspect ratio and creates a promotion controller that
 * receives the stored click listener. getVideoView and getImageView each lazily fill that
 * container with a centre-cropped background plus one content view. applyScreenOrientation records
 * the orientation and resizes the container, background and tips views, and onMeasure narrows the
 * brand label when its text is short.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialPromotionController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialResType;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialFullScreenEndPageView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.MiMoTemplateImageView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateVideoTipsView;

/************************
 *    插屏广告页面基类
 *
 */
public abstract class BaseInterstitialView extends RelativeLayout implements InterstitialAdView2 {

    /**
     * Created lazily by getVideoView and stays null until then; isVideoActive reads null as "no
     * active video".
     */
    public TemplateView videoView;
    /**
     * Created lazily by getImageView; stays null until the first call.
     */
    public ImageView imageView;

    /**
     * Runs from onFinishInflate before the rounding steps, so the views that getAdContainer and
     * getAppIconView return can be looked up here.
     */
    public abstract void initViews();

    /**
     * Layout width that applyScreenOrientation gives the ad container in portrait.
     */
    public abstract int getPortraitWidth(InterstitialResType type);

    /**
     * Layout width that applyScreenOrientation gives the ad container for any orientation other
     * than portrait, including an undefined one.
     */
    public abstract int getLandscapeWidth(InterstitialResType type);

    /**
     * Subclasses return true so that a newly built video view uses the full-video click area
     * instead of the plain video area.
     */
    public boolean isFullVideoMode() {
        return false;
    }

    /**
     * Background image behind the video or picture; whichever of getVideoView or getImageView
     * builds its view replaces it, and getImageVideoContainerBgView exposes it.
     */
    public ImageView imageVideoBgView;
    /**
     * Read only when bindAdInfo builds the promotion controller, so it must be set before
     * bindAdInfo to reach that controller.
     */
    public InterstitialPromotionController.OnPromotionViewClickListener promotionClickListener;

    public BaseInterstitialView(Context context) {
        super(context);
    }

    public BaseInterstitialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseInterstitialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // initViews must run first so the rounding steps find the views it resolves.
        initViews();
        roundAdContainer();
        roundAppIcons();
    }

    /**
     * Clips the ad container to a 6.54 dp rounded outline; when there is no container, nothing
     * happens.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void roundAdContainer() {
        // 将广告容器进行圆角处理
        View adContainer = getAdContainer();
        if (adContainer != null) {
            int adContainerRadius = AndroidUtils.dpToPx(getContext(), 6.54f);
            adContainer.setOutlineProvider(new CornerOutlineProvider(adContainerRadius));
            adContainer.setClipToOutline(true);
        }
    }

    /**
     * Applies the same radius, from the overridable getAppIconRoundingRadius, to both icon views;
     * each null view is skipped, and the base getIconImageView returns null.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void roundAppIcons() {
        // 将应用 icon 进行圆角处理
        View appIconView = getAppIconView();
        if (appIconView != null) {
            int radius = getAppIconRoundingRadius();
            appIconView.setOutlineProvider(new CornerOutlineProvider(radius));
            appIconView.setClipToOutline(true);
        }
        View iconImageView = getIconImageView();
        if (iconImageView != null) {
            int radius = getAppIconRoundingRadius();
            iconImageView.setOutlineProvider(new CornerOutlineProvider(radius));
            iconImageView.setClipToOutline(true);
        }
    }

    @Override
    public int getAppIconRoundingRadius() {
        // 13.1 dp converted to pixels for the current display density.
        return AndroidUtils.dpToPx(getContext(), 13.1f);
    }

    @Override
    public void bindAdInfo(BaseAdInfo adInfo) {
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer != null) {
            InterstitialResType type = InterstitialResType.typeOf(adInfo);
            ViewGroup.LayoutParams layoutParams = imageVideoContainer.getLayoutParams();
            // Falls back to match-parent width and wrap-content height when the container has no
            // params yet.
            if (layoutParams == null) layoutParams = new RelativeLayout.LayoutParams(-1, -2);

            // Uses the current measured width, which is 0 before the first measure pass; both
            // sides then become 0.
            int width = imageVideoContainer.getMeasuredWidth();
            // Height comes from width with integer division, e.g. 3:2 at width 900 gives 600, 9:16
            // at width 540 gives 960, and any other type uses 16:9, so 960 gives 540.
            if (type == InterstitialResType.TYPE_3X2) {
                layoutParams.width = width;
                layoutParams.height = width * 2 / 3;
            } else if (type == InterstitialResType.TYPE_9X16) {
                layoutParams.width = width;
                layoutParams.height = width * 16 / 9;
            } else {
                layoutParams.width = width;
                layoutParams.height = width * 9 / 16;
            }
            imageVideoContainer.setLayoutParams(layoutParams);

        }

        // A new controller is built on every bind and receives whatever listener is stored at that
        // moment.
        InterstitialPromotionController promotionController = new InterstitialPromotionController(getContext(), this, adInfo);
        promotionController.setOnPromotionViewClickListener(this.promotionClickListener);
        promotionController.init();
    }

    @Override
    public TemplateView getVideoView() {
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return null;
        }
        // Built only once; later calls return the same instance and leave the container untouched.
        if (videoView == null) {
            videoView = new TemplateView(getContext());
            videoView.setRootBackgroundColor(Color.TRANSPARENT);
            // Uses the orientation stored by applyScreenOrientation; if that was never called, the
            // field is still 0, which is Configuration.ORIENTATION_UNDEFINED.
            videoView.updateOrientation(getScreenOrientation());

            ClickAreaType clickAreaType = (isFullVideoMode() ? ClickAreaType.TYPE_FULL_VIDEO : ClickAreaType.TYPE_VIDEO);
            videoView.setClickArea(clickAreaType);

            imageVideoBgView = new ImageView(getContext());
            imageVideoBgView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Clears the container, then adds the background first so the video view draws above
            // it.
            imageVideoContainer.removeAllViews();
            imageVideoContainer.addView(imageVideoBgView, new FrameLayout.LayoutParams(-1, -1));
            imageVideoContainer.addView(videoView, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        }
        return videoView;
    }

    @Override
    public ImageView getImageView() {
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return null;
        }
        if (imageView == null) {
            imageView = new MiMoTemplateImageView(getContext());
            // Tags the view with the picture click-area tag under a resource id looked up by
            // label, marking clicks on it as picture clicks.
            imageView.setTag(ResourceIdResolver.getResourceIdByLabel(mimo_1011.s.s.s_2.d(new byte[]{}, "")), ClickAreaType.TYPE_PICTURE.getTag());
            imageVideoBgView = new ImageView(getContext());
            imageVideoBgView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Clears the container as getVideoView does, so the picture and video views are never
            // shown in it together.
            imageVideoContainer.removeAllViews();
            imageVideoContainer.addView(imageVideoBgView, new FrameLayout.LayoutParams(-1, -1));
            imageVideoContainer.addView(imageView, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        }
        return imageView;
    }

    @Override
    public ImageView getImageVideoContainerBgView() {
        return imageVideoBgView;
    }

    @Override
    public ViewGroup getRootViewGroup() {
        return this;
    }

    @Override
    public View getRootView() {
        return getRootViewGroup();
    }

    @Override
    public boolean isVideoActive() {
        // True only when a video view exists and it is not in picture mode.
        return videoView != null && !videoView.isPicMode();
    }

    @Override
    public void setVisible(boolean visible) {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setOnPromotionViewClickListener(InterstitialPromotionController.OnPromotionViewClickListener listener) {
        this.promotionClickListener = listener;
    }

    public int screenOrientation;

    public int getScreenOrientation() {
        return screenOrientation;
    }

    @Override
    public void applyScreenOrientation(int screenOrientation, InterstitialResType resType) {
        // Stored before the null check, so getVideoView sees the orientation even when there is no
        // ad container.
        this.screenOrientation = screenOrientation;
        View adContainer = getAdContainer();
        if (adContainer == null) return;
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        if (layoutParams == null) layoutParams = new RelativeLayout.LayoutParams(-1, -2);

        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.width = getPortraitWidth(resType);
        } else {
            layoutParams.width = getLandscapeWidth(resType);
        }
        adContainer.setLayoutParams(layoutParams);

        // 调整视频底层视图
        View videoBackgroundView = getVideoBackgroundView();
        if (videoBackgroundView != null) {
            ViewGroup.LayoutParams backgroundParams = videoBackgroundView.getLayoutParams();
            // Landscape: the background wraps its width and fills the height; any other
            // orientation does the reverse.
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                backgroundParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                backgroundParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                backgroundParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                backgroundParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            videoBackgroundView.setLayoutParams(backgroundParams);
        }

        // 调整视频提示视图
        MimoTemplateVideoTipsView tipsView = getVideoTipsView();
        if (tipsView != null) {
            View contentView = tipsView.getContainerView();
            if (contentView != null) {
                // The cast requires the tips container to sit inside a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
                if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    int width = AndroidUtils.getScreenWidth(getContext());
                    // Width is scaled by 960/2340 of the screen width, e.g. 1080 px gives 1080 *
                    // 960 / 2340 = 443 px after integer division.
                    params.width = width * 960 / 2340;
                } else {
                    // Any orientation other than landscape moves the tips from the centre to the
                    // bottom, centred horizontally, with 21.8 dp side margins and a 60 dp bottom
                    // margin.
                    params.removeRule(RelativeLayout.CENTER_IN_PARENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.rightMargin = AndroidUtils.dpToPx(getContext(), 21.8f);
                    params.leftMargin = AndroidUtils.dpToPx(getContext(), 21.8f);
                    params.bottomMargin = AndroidUtils.dpToPx(getContext(), 60);
                }
                contentView.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures first, so the label's measured width is current when it is compared below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (width <= 0 || height <= 0) {
            // 没有测量尺寸, 不调整留白
            return;
        }

        ViewGroup container = getBrandViewContainer();
        if (container == null) {
            // 无可调整容器, 不调整留白
            return;
        }

        TextView textView = getBrandView();
        if (textView == null) {
            // 无 Label, 不调整留白
            return;
        }
        // The full brand text is kept in the view's tag; if the tag is missing or not a String,
        // nothing is adjusted.
        Object tag = textView.getTag();
        if (!(tag instanceof String)) {
            return;
        }
        String brandText = (String) tag;

        float brandTextWidth = measureTextWidth(textView, brandText);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        // For example, text measuring 120 px in a label measured at 200 px gets width 120 and
        // weight 0, so the LinearLayout stops stretching it; the edited params take effect on the
        // parent's next measure.
        if (brandTextWidth < textView.getMeasuredWidth()) {
            // 文字够短, 可以调整弹性
            layoutParams.width = (int) brandTextWidth;
            layoutParams.weight = 0;
        }
    }

    /**
     * Returns 0 when there is no view or paint; otherwise returns the text's pixel width as drawn
     * with the label's paint.
     */
    public float measureTextWidth(TextView textView, String text) {
        if (textView == null) {
            return 0f;
        }
        Paint paint = textView.getPaint();
        if (paint == null) {
            return 0f;
        }
        return paint.measureText(text);
    }

    /**
     * The getters from here to the end return null by default; subclasses override those that have
     * the matching view, and callers such as applyScreenOrientation skip null views.
     */
    @Override
    public InterstitialFullScreenEndPageView getEndPageView() {
        return null;
    }

    @Override
    public ImageView getIconImageView() {
        return null;
    }

    @Override
    public ViewGroup getMainPageView() {
        return null;
    }

    @Override
    public View getTopOtherView() {
        return null;
    }

    @Override
    public ImageView getVideoBackgroundView() {
        return null;
    }

    @Override
    public MimoTemplateVideoTipsView getVideoTipsView() {
        return null;
    }
}
