/*
 * Hosts one interstitial ad inside a FrameLayout. setAdInfo picks a template variant from the ad
 * info and the screen orientation, builds it, and binds it on one of two paths: video (through
 * InterstitialClickBuilder and an AdViewCallback) or image (Glide loads for the picture, icons and
 * blurred backgrounds, plus click listeners). Taps and shake gestures all end in
 * handleClickAction, which asks CommonActionHandler to act and, on its result, reports a CLICK
 * event and tells the interaction listener. The mute, bitmap-id and listener setters should run
 * before setAdInfo, since binding reads them; destroy undoes what binding started.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.miui.zeus.mimo.sdk.action.CommonActionHandler;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialPromotionController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialResType;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.common.ClickMeasureHelper;
import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.miui.zeus.mimo.sdk.download.AutoDownloadController;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.track.AdEvent;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoShakeView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateVideoTipsView;

public class InterstitialAdView extends FrameLayout implements InterstitialView {
    private static final String TAG = "";
    /**
     * Interval for loadIconFlipper's two icon views, so the icon flips every 3 seconds.
     */
    private static final int FLIP_INTERVAL_MS = 3000;
    /**
     * Key into FrameBitmapCache. When a bitmap is cached under it, loadBlurBackground blurs that
     * bitmap instead of the ad image. It is also handed to the click builder on the video path.
     */
    private String bitmapId;
    private InterstitialViewCreateListener viewCreateListener;
    private Activity activity;
    private InterstitialTemplateType templateType;
    /**
     * Built by prepareTemplateView and null until setAdInfo succeeds. Callbacks null-check it
     * through getTemplateView because they can run later.
     */
    private InterstitialAdView2 templateView;
    private BaseAdInfo adInfo;
    private CommonActionHandler<BaseAdInfo> clickHandler;
    private AutoDownloadController autoDownloadController;
    private EventRecordRelativeLayout adContainer;
    /**
     * Only assigned in bindVideoAd. Image ads leave it null, so setMute, pause and resume skip all
     * video work.
     */
    private TemplateView videoView;
    private MimoShakeView shakeView;
    /**
     * Set true by onVideoStart and onVideoResume and false by onVideoEnd, onVideoPause and
     * destroy. pause and resume use it so a paused video is not paused again and a playing one is
     * not resumed again.
     */
    private boolean videoPlaying = false;
    /**
     * Created in setAdInfo on the main looper together with adInfo. resume posts to it without a
     * null check, relying on adInfo being non-null only after setAdInfo has run.
     */
    private Handler handler;
    private InterstitialAdLoadListener interactionListener;
    /**
     * Kept so a mute chosen before the video view exists is applied when bindVideoAd obtains it.
     */
    private boolean muted;
    /**
     * Set by onAdExpose. It selects the report value sent with CLOSE and CLICK events on
     * full-screen video. It also makes getCloseView switch from the skip view to the close button.
     */
    private boolean videoStarted;
    /**
     * Computed in prepareTemplateView before either bind path and before setupShakeView, both of
     * which read it.
     */
    private boolean fullVideo;
    /**
     * True only when bindVideoAd turned on FLAG_FULLSCREEN itself. This lets destroy clear the
     * flag without touching an activity that was already full screen.
     */
    private boolean fullScreenFlagSet = false;

    public InterstitialAdView(@NonNull Context context) {
        this(context, null);
    }

    public InterstitialAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterstitialAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created here rather than in setAdInfo so setDownloadListener works before the ad is
        // bound. destroy nulls it, so setDownloadListener must not follow destroy.
        clickHandler = new CommonActionHandler<>(context);
    }

    @Override
    public View getRootView() {
        // Returns this view rather than the hierarchy's topmost view, so callers of
        // InterstitialView get the ad view itself.
        return InterstitialAdView.this;
    }

    @Override
    public void setOnInteractionEventListener(InterstitialAdLoadListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public void setInterstitialViewCreateListener(InterstitialViewCreateListener listener) {
        this.viewCreateListener = listener;
    }

    @Override
    public void setDownloadListener(BaseMimoDownloadListener listener) {
        clickHandler.setDownloadListener(listener);
    }

    @Override
    public void setBitmapId(String bitmapId) {
        this.bitmapId = bitmapId;
    }

    @Override
    public void setMute(boolean mute) {
        // The value is stored as well as applied, because the video view may not exist yet.
        // bindVideoAd applies the stored value later.
        muted = mute;
        if (videoView != null) {
            videoView.setMute(muted);
        }
    }

    @Override
    public void destroy() {
        // Teardown runs in this order: mark the video stopped and release it, drop every pending
        // handler task, then release and null the click and auto-download controllers. Dropping
        // the handler tasks cancels the delayed close-button reveal and the 100 ms pause posted by
        // resume.
        Logger.debug(TAG, mimo_1011.s.s.s_2.d(new byte[]{}, ""));
        videoPlaying = false;
        if (videoView != null) {
            videoView.release();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (clickHandler != null) {
            clickHandler.release();
            clickHandler = null;
        }
        if (autoDownloadController != null) {
            autoDownloadController.release();
            autoDownloadController = null;
        }

        // The flag is cleared only if this view set it, so a host activity that was full screen on
        // its own keeps its flag.
        if (fullScreenFlagSet && activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void pause() {
        // A shake view that has already finished is left alone. The video is paused only while
        // videoPlaying says it is running.
        if (shakeView != null && !shakeView.isFinished()) {
            shakeView.pauseShake();
        }
        if (videoView != null && adInfo.isVideoAd() && videoPlaying) {
            videoView.pause();
        }
    }

    @Override
    public void resume() {
        // Returns early before setAdInfo, when adInfo and handler are both still null.
        if (adInfo == null)
            return;
        if (shakeView != null && !shakeView.isFinished()) {
            shakeView.startShake();
        }
        if (videoView != null && adInfo.isVideoAd() && !videoPlaying) {
            if (templateView != null) {
                View videoTipsView = templateView.getVideoTipsView();
                // The tips view is shown by registerClickView after a tap on full-screen video.
                // While it is visible, the texture view is started and then paused 100 ms later
                // instead of being resumed, so the video ends up paused behind the tips.
                if (videoTipsView != null && videoTipsView.getVisibility() == VISIBLE) {
                    TextureVideoView textureVideoView = videoView.getTextureVideoView();
                    if (textureVideoView != null) {
                        textureVideoView.start();
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (videoView != null) {
                                videoView.pause();
                            }
                        }
                    }, 100);
                } else {
                    videoView.resume();
                }
            } else {
                videoView.resume();
            }

        }
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void setVideoBitmap(Bitmap bitmap) {
    }

    @Override
    public void setAdInfo(Activity activity, BaseAdInfo adInfo) {
        // The handler must exist before prepareTemplateView, because bindImageAd posts the
        // close-button reveal to it.
        handler = new Handler(Looper.getMainLooper());
        this.adInfo = adInfo;
        this.activity = activity;
        // Reset on every bind, so destroy clears FLAG_FULLSCREEN only if this bind's bindVideoAd
        // set it.
        this.fullScreenFlagSet = false;
        adInfo.setLaunchActivity(activity);
        // This field keeps the type derived from the ad itself. prepareTemplateView may pick an
        // orientation-adjusted type only for building the view, while bindImageAd still reads this
        // field for the score view.
        templateType = InterstitialTemplateType.typeOf(this.adInfo);
        // The create listener is notified only when the template was built and bound. Any failure
        // reports error 3001 to the interaction listener instead.
        if (prepareTemplateView() && viewCreateListener != null) {
            viewCreateListener.onViewCreated(this);
        } else {
            notifyAdError(DiagnosisResult.createWithMessage(DiagnosisStep.KEY_EXCEPTION_WHEN_CREATE_AD_VIEW, mimo_1011.s.s.s_2.d(new byte[]{}, "")));
        }
        // Runs even when binding failed. setupShakeView then returns early if no template exists.
        setupShakeView(adInfo);
    }

    private void setupShakeView(BaseAdInfo adInfo) {
        // No shake view is created unless the ad asks for one, a template exists, and the shake
        // click area is not disabled.
        if (!adInfo.isShakeNeed() || templateView == null) {
            return;
        }
        if (adInfo.typeOf(ClickAreaType.TYPE_NATIVE_SHAKE) == ClickEventType.CLICK_DISABLE) {
            return;
        }
        shakeView = new MimoShakeView(getContext());
        shakeView.setData(adInfo);
        shakeView.setSenSorComplianceShakeHelper(new ShakeHelper.ShakeListener() {
            @Override
            public void onShake(int x, int y, int z, double acceleration) {
                System.out.println(mimo_1011.s.s.s_2.d(new byte[]{}, "") + x + mimo_1011.s.s.s_2.d(new byte[]{}, "") + y + mimo_1011.s.s.s_2.d(new byte[]{}, "") + z + mimo_1011.s.s.s_2.d(new byte[]{}, "") + acceleration);
                // Each shake is reported as a click on the shake view. The x, y and z values and
                // the acceleration, formatted to 4 decimals, go into an AdInfo. adData is null, so
                // the report falls back to the container's event info.
                dispatchClickAction(getShakeView(), null, AdInfo.createDetailed(String.valueOf(x), String.valueOf(y), String.valueOf(z), StringUtils.formatDouble(acceleration, 4)));
            }
        });
        View bg = templateView.getImageVideoContainer();
        if (bg != null) {
            // The shake view is inserted into the container's own parent at index + 1, so it is
            // drawn just above the image or video container. RelativeLayout rules only take effect
            // if that parent is a RelativeLayout.
            int index = ((ViewGroup) bg.getParent()).indexOfChild(bg);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Full-screen video centres the shake view. Otherwise it is aligned to all four edges
            // of the container and centred horizontally.
            if (fullVideo) {
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, bg.getId());
                layoutParams.addRule(RelativeLayout.ALIGN_START, bg.getId());
                layoutParams.addRule(RelativeLayout.ALIGN_END, bg.getId());
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, bg.getId());
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            ((ViewGroup) bg.getParent()).addView(shakeView, index + 1, layoutParams);
        }
        // Runs even when there is no container and the shake view was never attached. Its content
        // taps still route to dispatchViewClick and shaking still starts.
        shakeView.setContentViewClickListener(getAdClickListener());
        shakeView.startShake();
    }

    private boolean prepareTemplateView() {
        String templateTypeName = adInfo.getTemplateType();
        InterstitialTemplateType templateType = this.templateType;
        if (!TextUtils.isEmpty(templateTypeName)) {
            // When the ad's orientation disagrees with the device's, the template name is
            // rewritten and the type resolved again from the new name. The two mismatches are a
            // portrait device with a non-vertical ad and a landscape device with a vertical ad. An
            // empty template name skips this step.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && !adInfo.isVerticalAd()) {
                templateTypeName = templateTypeName.replaceAll(mimo_1011.s.s.s_2.d(new byte[]{}, ""), mimo_1011.s.s.s_2.d(new byte[]{}, ""));
                templateType = InterstitialTemplateType.typeOf(templateTypeName, adInfo.isAppDownloadAd());
            } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && adInfo.isVerticalAd()) {
                templateTypeName = templateTypeName.replaceAll(mimo_1011.s.s.s_2.d(new byte[]{}, ""), mimo_1011.s.s.s_2.d(new byte[]{}, ""));
                templateType = InterstitialTemplateType.typeOf(templateTypeName, adInfo.isAppDownloadAd());
            }
        }
        // The template type builds the view. A null result reports error 3001 here and fails the
        // bind.
        templateView = templateType.newTemplateView(activity, templateTypeName);
        if (templateView == null) {
            notifyAdError(DiagnosisResult.createWithMessage(DiagnosisStep.KEY_EXCEPTION_WHEN_CREATE_AD_VIEW, mimo_1011.s.s.s_2.d(new byte[]{}, "")));
            return false;
        }
        // init receives 1 for portrait and 2 for any other orientation, along with the resource
        // type derived from the ad.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            templateView.init(1, InterstitialResType.typeOf(adInfo));
        } else {
            templateView.init(2, InterstitialResType.typeOf(adInfo));
        }
        fullVideo = AdTypeChecks.isFullScreenInterstitial(adInfo);
        addView(templateView.getTemplateRootView());
        // Full-screen interstitials take the video path even when isVideoAd is false.
        if (fullVideo || adInfo.isVideoAd()) {
            return bindVideoAd();
        } else {
            return bindImageAd();
        }
    }

    private boolean bindVideoAd() {
        Logger.debug(TAG, mimo_1011.s.s.s_2.d(new byte[]{}, ""));
        adContainer = templateView.getAdContainer();
        videoView = templateView.getVideoView();
        // The template is expected to provide a video view, since it is used here without a null
        // check.
        videoView.setMute(muted);
        // Full screen is forced only when the window is not already full screen, and the flag is
        // remembered for destroy.
        if (!isFullScreenWindow()) {
            // Remembered so that destroy() clears the flag again
            fullScreenFlagSet = true;
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        InterstitialClickBuilder clickBuilder = new InterstitialClickBuilder();
        clickBuilder.setBitmapId(bitmapId);
        clickBuilder.setTemplateView(templateView);
        clickBuilder.setAdInfo(adInfo);
        clickBuilder.setFullVideo(fullVideo);
        clickBuilder.setAdViewCallback(new AdViewCallback() {
            @Override
            public void setDownloadButton(DownloadBtnView view) {
            }

            @Override
            public void registerDownloadView(View view) {
                // Measures the tapped view against the container, the current close view and the
                // download view. It then reports CLOSE and tells the listener the ad closed. On
                // full-screen video, the value sent depends on whether the video had started.
                final ClickMeasureHelper helper = new ClickMeasureHelper.Builder()
                        .setClickView(view)
                        .setAdContainer(getAdContainer())
                        .setCloseView(getCloseView()).setDownloadViews(
                                new View[]{getTemplateView() != null ? getTemplateView().getDownloadView() : null})
                        .setViewEventInfo(getAdContainer() != null && getAdContainer().getViewEventInfo() != null ? getAdContainer().getViewEventInfo() : null)
                        .setFlag(false)
                        .build();
                if (fullVideo) {
                    dispatchAdEvent(AdEvent.CLOSE, ReportParams.create(videoStarted ? mimo_1011.s.s.s_2.d(new byte[]{119}, "") : mimo_1011.s.s.s_2.d(new byte[]{96}, ""), helper.getMeasureResult()), null);
                } else {
                    dispatchAdEvent(AdEvent.CLOSE, ReportParams.create((String) null, helper.getMeasureResult()), null);
                }
                if (interactionListener != null) {
                    interactionListener.onAdClosed();
                }
            }

            @Override
            public void registerVideoView(View view) {
                // Forwarded as an ordinary click that uses the container's event info.
                dispatchViewClick(view);
            }

            @Override
            public void unregisterView(View view) {
                // Only reports CONFIRM_POPUP_WINDOW_QUIT. No click is dispatched and nothing is
                // closed.
                dispatchAdEvent(AdEvent.CONFIRM_POPUP_WINDOW_QUIT, null, null);
            }

            @Override
            public void setVideoView(View view) {
                if (getAdInfo() == null) {
                    return;
                }
                // The view's click area decides the action. A no-auto-download area is a plain
                // click. An auto-download area goes through a lazily created
                // AutoDownloadController and becomes a click only if handleAutoDownload returns
                // true. Every other area is ignored.
                ClickEventType clickEventType = getAdInfo().typeOf(ViewUtils2.getClickArea(view));
                if (clickEventType == ClickEventType.CLICK_NO_AUTO_DOWNLOAD) {
                    getTemplateView().getDownloadView();
                    dispatchViewClick(view);
                } else if (clickEventType == ClickEventType.CLICK_AUTO_DOWNLOAD) {
                    if (getAutoDownloadController() == null) {
                        autoDownloadController = new AutoDownloadController(getActivity());
                    }
                    boolean isIntercept = getAutoDownloadController().handleAutoDownload(view, getAdInfo(), false, null);
                    if (isIntercept) {
                        dispatchViewClick(view);
                    }
                }
            }

            @Override
            public void onVideoEnd() {
                // The four video callbacks keep videoPlaying in step before forwarding to the
                // interaction listener, so pause and resume act on the right state.
                videoPlaying = false;
                if (interactionListener != null) {
                    interactionListener.onVideoEnd();
                }
            }

            @Override
            public void onVideoPause() {
                videoPlaying = false;
                if (interactionListener != null) {
                    interactionListener.onVideoPause();
                }
            }

            @Override
            public void onVideoResume() {
                videoPlaying = true;
                if (interactionListener != null) {
                    interactionListener.onVideoResume();
                }
            }

            @Override
            public void onVideoStart() {
                videoPlaying = true;
                if (interactionListener != null) {
                    interactionListener.onVideoStart();
                }
            }

            @Override
            public void registerClickView(View view) {
                // Outside full-screen video every tap is a plain click. On full-screen video, taps
                // are dropped while the click handler is busy, when no ad info exists, or when the
                // area is disabled.
                if (!fullVideo) {
                    dispatchViewClick(view);
                    return;
                }
                if (clickHandler != null && clickHandler.isBusy()) {
                    return;
                }
                if (getAdInfo() == null) {
                    return;
                }

                ClickEventType clickEventType = getAdInfo().typeOf(ViewUtils2.getClickArea(view));
                if (clickEventType == ClickEventType.CLICK_DISABLE) {
                    return;
                }
                // With full-video tips enabled, auto-download areas do nothing. No-auto-download
                // areas pause playback, hide the bottom content and show the tips view, and report
                // CONFIRM_POPUP_WINDOW_VIEW instead of a click.
                if (getAdInfo().isShowFullVideoTips() && clickEventType == ClickEventType.CLICK_AUTO_DOWNLOAD) {
                    return;
                }
                if (getAdInfo().isShowFullVideoTips() && clickEventType == ClickEventType.CLICK_NO_AUTO_DOWNLOAD) {
                    if (getVideoView2() != null
                            && getVideoView2().isPlaying()) {
                        getVideoView2().pause();
                    }
                    View bottomContentLayout = getTemplateView().getBottomContentView();
                    if (bottomContentLayout != null) {
                        bottomContentLayout.setVisibility(View.GONE);
                    }
                    MimoTemplateVideoTipsView videoTipsView = getTemplateView().getVideoTipsView();
                    if (videoTipsView != null) {
                        videoTipsView.setVisibility(View.VISIBLE);
                        videoTipsView.show();
                        dispatchAdEvent(AdEvent.CONFIRM_POPUP_WINDOW_VIEW, null, null);

                    }
                    return;
                }
                dispatchViewClick(view);
            }

            @Override
            public void onAdShow() {
                // Resumes the video and shows the bottom content again, which reverses what
                // showing the tips view in registerClickView did.
                BaseTemplateView videoView = getTemplateView().getVideoView();
                if (videoView != null) {
                    videoView.resume();
                }

                View bottomContentLayout = getTemplateView().getBottomContentView();
                if (bottomContentLayout != null) {
                    bottomContentLayout.setVisibility(VISIBLE);
                }
            }

            @Override
            public void bindAdData(View view, AdData adData) {
                dispatchClickInfo(view, adData);
            }

            @Override
            public void onAdExpose() {
                // Once exposed, shaking stops and videoStarted becomes true. From then on, close
                // reports use the started value and getCloseView returns the close button.
                if (getShakeView() != null) {
                    getShakeView().stopShake();
                }
                videoStarted = true;
            }

            @Override
            public void setAdText(View view, String url) {
                WebViewLauncher.openUrl(view.getContext(), url);
            }

            @Override
            public void setButtonText(View view, String url) {
                WebViewLauncher.openUrl(view.getContext(), url);
            }

            @Override
            public void setImageUrl(View view, String url) {
                WebViewLauncher.openUrl(view.getContext(), url);
            }
        });
        clickBuilder.bind();
        return true;
    }

    private boolean bindImageAd() {
        Logger.debug(TAG, mimo_1011.s.s.s_2.d(new byte[]{}, ""));
        String imgLocalPath = adInfo.getImgLocalPath();
        // An image ad without a local image path reports error 3001 and fails the bind.
        if (TextUtils.isEmpty(imgLocalPath)) {
            notifyAdError(DiagnosisResult.createWithMessage(DiagnosisStep.KEY_EXCEPTION_WHEN_CREATE_AD_VIEW, mimo_1011.s.s.s_2.d(new byte[]{}, "")));
            return false;
        }
        // [0]: container has been laid out, [1]: image has been loaded (or the template has no image
        // view); the template shows once both are true
        boolean[] loadState = new boolean[]{false, templateView.getImageView() == null};
        // The template stays hidden until both flags in loadState are true. Whichever event
        // finishes second, the layout post or the image load, makes it visible. If the image load
        // fails, it stays hidden.
        templateView.setVisible(false);
        templateView.setOnPromotionViewClickListener(new InterstitialPromotionController.OnPromotionViewClickListener() {
            @Override
            public void onPromotionViewClick(View view, AdData adData) {
                if (adData == null) {
                    dispatchViewClick(view);
                } else {
                    dispatchClickInfo(view, adData);
                }
            }
        });

        adContainer = templateView.getAdContainer();

        // View.post runs this later on the UI thread. The ad info is therefore bound after the
        // container is in place, and visibility then follows the image flag.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                loadState[0] = true;
                if (getTemplateView() != null) {
                    getTemplateView().bindAdInfo(getAdInfo());
                    getTemplateView().setVisible(loadState[1]);
                }
            }
        });

        FrameLayout adMaterialImageVideoBackContainer = templateView.getImageVideoContainer();
        ImageView adMaterialImageView = templateView.getImageView();
        ViewFlipper adMaterialIconViewFlipper = templateView.getAppIconView();
        ImageView adMaterialIconView = templateView.getIconImageView();
        TextView adTagTextView = templateView.getDspView();
        DownloadBtnView downloadBtnView = templateView.getDownloadView();
        TextView titleView = templateView.getSummaryView();
        TextView brandView = templateView.getBrandView();
        MimoTemplateMarkView markView = templateView.getMarkView();
        MimoTemplateScoreView scoreView = templateView.getScoreView();
        MimoTemplateAppInfoView appInfoView = templateView.getAppInfoView();
        MimoTemplateSixElementsView sixElementsView = templateView.getSixElementsView();

        ImageView volumeBtnView = templateView.getVolumeBtnView();
        View videoProgressView = templateView.getVideoProgressView();
        ImageView closeBtnView = templateView.getCloseBtnView();
        View adBackgroundView = templateView.getTopOtherView();

        ImageView adBlurBackgroundView = templateView.getVideoBackgroundView();
        ImageView adBackgroundContainerView = templateView.getImageVideoContainerBgView();

        // Both blurred backgrounds load independently of the main image and do not affect
        // loadState.
        loadBlurBackground(adBlurBackgroundView);
        loadBlurBackground(adBackgroundContainerView);

        View videoProgressLayout = templateView.getSkipCountDownView();
        if (adMaterialImageView != null) {
            // The memory and disk caches are skipped, so the picture is always decoded from the
            // local file.
            Glide.with(activity)
                    .load(imgLocalPath)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            loadState[1] = true;
                            if (getTemplateView() != null) {
                                getTemplateView().setVisible(loadState[0]);
                            }
                            // The template may become visible before the drawable is set, but both
                            // steps happen in the same callback.
                            adMaterialImageView.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            notifyAdError(DiagnosisResult.createWithMessage(DiagnosisStep.KEY_EXCEPTION_WHEN_CREATE_AD_VIEW, mimo_1011.s.s.s_2.d(new byte[]{}, "")));
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });

        }

        // The skip countdown, volume button and progress view belong to video ads and are hidden
        // here.
        if (videoProgressLayout != null) {
            videoProgressLayout.setVisibility(View.GONE);
        }

        if (adMaterialIconView != null) {
            loadAppIcon(adMaterialIconView, templateView.getAppIconRoundingRadius(), getAdClickListener());
        }
        if (adMaterialIconViewFlipper != null) {
            loadIconFlipper(adMaterialIconViewFlipper, templateView.getAppIconRoundingRadius(), getAdClickListener());
        }
        if (adTagTextView != null) {
            adTagTextView.setText(adInfo.getAdMarkSpannable());
        }
        if (downloadBtnView != null) {
            downloadBtnView.bindAdInfo(adInfo, false, true);
            downloadBtnView.setBringToFront(InterstitialPromotionController.isPromotionEnabled(adInfo));
        }
        if (titleView != null) {
            titleView.setVisibility(TextUtils.isEmpty(adInfo.getSummary()) ? GONE : VISIBLE);
            titleView.setText(adInfo.getSummary());
        }
        if (brandView != null) {
            brandView.setVisibility(TextUtils.isEmpty(adInfo.getTemplateAppName()) ? GONE : VISIBLE);
            brandView.setTag(adInfo.getTemplateAppName());
            brandView.setText(adInfo.getTemplateAppName());
        }

        if (appInfoView != null) {
            appInfoView.setAppInfo(adInfo.getTotalDownloadNum(), adInfo.getApkSize());
        }
        if (markView != null) {
            markView.setVisibility(adInfo.getAppTags().isEmpty() ? GONE : VISIBLE);
            markView.setMark(adInfo.getAppTags());
        }

        if (scoreView != null) {
            // The horizontal TEMPLATE_8 variant shows the rating without a comment count.
            // Xenomorp-type templates hide the score unless the ad is an app download.
            if (templateType == InterstitialTemplateType.TEMPLATE_8_HORIZONTAL) {
                scoreView.setScore(adInfo.getAppRatingScore(), null);
            } else {
                scoreView.setScore(adInfo.getAppRatingScore(), adInfo.getAppCommentNum());
            }
            if (templateType.isXenomorpType() && !adInfo.isAppDownloadAd()) {
                scoreView.setVisibility(View.GONE);
            } else {
                scoreView.setVisibility(View.VISIBLE);
            }

        }
        if (sixElementsView != null) {
            sixElementsView.setVisibility(adInfo.isUseAppElements() ? VISIBLE : GONE);
            // The last argument is true for every template that is not a Xenomorp type.
            sixElementsView.setElements(adInfo.getAppName(), adInfo.getAppDeveloper(), adInfo.getAppVersion()
                    , adInfo.getAppPrivacy(), adInfo.getAppPermission(), adInfo.getAppIntroduction()
                    , !templateType.isXenomorpType());
            sixElementsView.setOnItemClickListener(new MimoTemplateSixElementsView.OnSixElementsItemClickListener() {
                @Override
                public void onFirstItemClick(View v, String url) {
                    WebViewLauncher.openUrl(v.getContext(), url);
                }

                @Override
                public void onSecondItemClick(View v, String url) {
                    WebViewLauncher.openUrl(v.getContext(), url);
                }

                @Override
                public void onThirdItemClick(View v, String url) {
                    WebViewLauncher.openUrl(v.getContext(), url);
                }
            });
        }

        if (volumeBtnView != null) {
            volumeBtnView.setVisibility(View.GONE);
        }
        if (videoProgressView != null) {
            videoProgressView.setVisibility(View.GONE);
        }
        // The close button starts hidden. It may be given an alternate icon when AndroidUtils asks
        // for one.
        if (closeBtnView != null) {
            if (AndroidUtils.needsAlternateCloseIcon(closeBtnView.getContext())) {
                closeBtnView.setImageBitmap(BitmapFactory.decodeResource(closeBtnView.getContext().getResources(), ResourceIdResolver.getResourceIdByName(mimo_1011.s.s.s_2.d(new byte[]{}, "")))
                );
            }
            closeBtnView.setVisibility(View.GONE);
        }

        setClickListenerIfPresent(adContainer, getAdClickListener());
        setClickListenerIfPresent(adMaterialImageVideoBackContainer, getAdClickListener());
        // The background container view tags its click area as TYPE_PICTURE before dispatching.
        // Every other view keeps whatever area it already carries.
        setClickListenerIfPresent(adBackgroundContainerView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils2.setClickArea(v, ClickAreaType.TYPE_PICTURE);
                dispatchViewClick(v);
            }
        });
        setClickListenerIfPresent(adMaterialImageView, getAdClickListener());
        setClickListenerIfPresent(adTagTextView, getAdClickListener());
        setClickListenerIfPresent(downloadBtnView, getAdClickListener());
        setClickListenerIfPresent(titleView, getAdClickListener());
        setClickListenerIfPresent(brandView, getAdClickListener());
        setClickListenerIfPresent(adBlurBackgroundView, getAdClickListener());
        setClickListenerIfPresent(adBackgroundView, getAdClickListener());

        // Reveals the close button after the ad's configured delay in seconds. For example, a
        // delay of 3 becomes 3 * 1000L = 3000 ms, computed in long arithmetic. A delay of 0 still
        // runs asynchronously, and destroy cancels the post if it has not run yet.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getTemplateView() == null) {
                    return;
                }
                ImageView closeBtnView = getTemplateView().getCloseBtnView();
                if (closeBtnView == null) {
                    return;
                }
                closeBtnView.setVisibility(View.VISIBLE);
                closeBtnView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The close tap is measured against the container and reported as CLOSE
                        // before onAdClosed is delivered.
                        final ClickMeasureHelper helper = new ClickMeasureHelper.Builder()
                                .setClickView(v)
                                .setAdContainer(getAdContainer())
                                .setCloseView(getCloseView()).setDownloadViews(
                                        new View[]{getTemplateView() != null ? getTemplateView().getDownloadView() : null})
                                .setViewEventInfo(getAdContainer() != null && getAdContainer().getViewEventInfo() != null ? getAdContainer().getViewEventInfo() : null)
                                .setFlag(false)
                                .build();
                        if (fullVideo) {
                            dispatchAdEvent(AdEvent.CLOSE,
                                    ReportParams.create(videoStarted ? mimo_1011.s.s.s_2.d(new byte[]{36}, "") : mimo_1011.s.s.s_2.d(new byte[]{96}, ""), helper.getMeasureResult()), null);
                        } else {
                            dispatchAdEvent(AdEvent.CLOSE, ReportParams.create((String) null, helper.getMeasureResult()), null);
                        }
                        if (interactionListener != null) {
                            interactionListener.onAdClosed();
                        }
                    }
                });
            }
        }, adInfo.getInterstitialAdCloseButtonDelay() * 1000L);
        return true;
    }

    /**
     * Builds a new listener on every call. Each one simply routes the tapped view to
     * dispatchViewClick.
     */
    private View.OnClickListener getAdClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchViewClick(v);
            }
        };
    }

    private boolean isFullScreenWindow() {
        // Bit test on the window's attribute flags. It is true only when FLAG_FULLSCREEN is
        // already set.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    private void dispatchViewClick(View v) {
        handleViewClick(v);
    }

    private void dispatchClickAction(View v, AdData adData, AdInfo adInfo) {

        handleClickAction(v, adData, adInfo);

    }

    private void dispatchClickInfo(View v, AdData adData) {
        handleClickInfo(v, adData);
    }

    private void dispatchAdEvent(AdEvent adEvent, ReportParams params, AdData adData) {
        trackAdEvent(adEvent, params, adData);
    }

    /**
     * Gives the view that click measurement treats as the close control. On full-screen video that
     * has not started, it is the countdown's skip view, or null if there is no countdown.
     * Otherwise it is the close button. Without a template it is null.
     */
    private View getCloseView() {
        if (templateView == null) {
            return null;
        }
        if (fullVideo && !videoStarted) {
            InterstitialSkipCountDownView countDownView = templateView.getSkipCountDownView();
            if (countDownView != null) {
                return countDownView.getSkipView();
            }
            return null;
        }
        return templateView.getCloseBtnView();
    }

    private void handleViewClick(View v) {
        // Uses the container's recorded event info as the click data, so adContainer must already
        // be assigned.
        handleClickInfo(v, adContainer.getViewEventInfo());
    }

    private void handleClickAction(View v, AdData adData, AdInfo adInfo) {
        ClickAreaType clickArea = ViewUtils2.getClickArea(v);

        // Clicks the handler refuses for this ad and area are dropped before any state changes.
        if (!clickHandler.canHandleClick(this.adInfo, clickArea)) {
            return;
        }

        if (shakeView != null) {
            shakeView.stopShake();
        }
        Logger.debug(TAG, mimo_1011.s.s.s_2.d(new byte[]{}, ""));
        // Records from the view's flag whether this click counts as a download-button press. The
        // result callback reads that to decide on auto-closing.
        this.adInfo.setButtonDownload(ViewUtils2.isFlagged(v));
        // The result listener is replaced on every click, so each result is reported with the
        // view, area and data of the click that triggered it. It must be set before handleClick.
        clickHandler.setOnActionResultListener(new CommonActionHandler.OnActionResultListener() {
            @Override
            public void onResult(boolean cmpButton) {
                // Nothing is reported if the container or template is already gone when the result
                // arrives.
                if (getAdContainer() == null || getTemplateView() == null) {
                    return;
                }

                final ClickMeasureHelper helper = new ClickMeasureHelper.Builder()
                        .setClickView(v)
                        .setAdContainer(getAdContainer())
                        .setCloseView(getCloseView())
                        .setDownloadViews(new View[]{getTemplateView().getDownloadView()})
                        .setViewEventInfo(adData == null ? getAdContainer().getViewEventInfo() : adData)
                        .setFlag(false)
                        .build();
                // CLICK reports TYPE_CPM_BUTTON when the handler says the CPM button acted, and
                // the view's click area otherwise. On full-screen video, adData is not forwarded,
                // so the container's event info is used instead.
                if (fullVideo) {
                    dispatchAdEvent(AdEvent.CLICK,
                            ReportParams.create(videoStarted ? mimo_1011.s.s.s_2.d(new byte[]{115}, "") : mimo_1011.s.s.s_2.d(new byte[]{51}, ""), cmpButton ? ClickAreaType.TYPE_CPM_BUTTON : clickArea, helper.getMeasureResult(), adInfo), null);
                } else {
                    dispatchAdEvent(AdEvent.CLICK, ReportParams.create(mimo_1011.s.s.s_2.d(new byte[]{}, ""), cmpButton ? ClickAreaType.TYPE_CPM_BUTTON : clickArea, helper.getMeasureResult(), adInfo), adData);
                }

                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
                // A plain image ad tapped anywhere but its download button also reports onAdClosed
                // after onAdClick.
                if (!getAdInfo().isButtonDownload() && !getAdInfo().isVideoAd() && !AdTypeChecks.isFullScreenInterstitial(getAdInfo())) {
                    if (interactionListener != null) {
                        interactionListener.onAdClosed();
                    }
                }
            }
        });

        clickHandler.handleClick(this.adInfo, clickArea);

    }

    private void handleClickInfo(View v, AdData adData) {
        handleClickAction(v, adData, null);
    }

    private void trackAdEvent(AdEvent adEvent, ReportParams params, AdData adData) {
        Logger.debug(TAG, mimo_1011.s.s.s_2.d(new byte[]{}, ""), adEvent.name());
        // Events without their own data fall back to the container's event info.
        AdEventReporter.dispatchEvent(adEvent, adInfo, adData != null ? adData : adContainer.getViewEventInfo(), params);
    }

    private void notifyAdError(DiagnosisResult result) {
        if (interactionListener != null) {
            // Every creation failure is reported with code 3001 and only reaches a listener that
            // has been set.
            interactionListener.onAdError(MimoAdError.ERROR_3001, result);
        }
    }

    private void loadIconFlipper(ViewFlipper iconFlipper, int roundingRadius, View.OnClickListener clickListener) {
        if (iconFlipper != null) {
            if (StringUtils.isNotEmpty(adInfo.getIconLocalPath())) {
                iconFlipper.setOnClickListener(clickListener);
                iconFlipper.removeAllViews();
                // Two image views load the same icon, so flipping every 3 seconds alternates
                // between two copies. Flipping is switched off when promotion is enabled, and an
                // empty icon path hides the flipper.
                for (int i = 0; i < 2; i++) {
                    ImageView iconView = new ImageView(iconFlipper.getContext());
                    iconView.setBackgroundColor(Color.TRANSPARENT);
                    Glide.with(iconFlipper.getContext())
                            .load(adInfo.getIconLocalPath())
                            .error(ResourceIdResolver.getResourceIdByName(mimo_1011.s.s.s_2.d(new byte[]{}, "")))
                            .placeholder(ResourceIdResolver.getResourceIdByName(mimo_1011.s.s.s_2.d(new byte[]{}, "")))
                            .transform(new RoundedCorners(roundingRadius))
                            .into(iconView);
                    iconFlipper.addView(iconView);
                }
                if (!InterstitialPromotionController.isPromotionEnabled(adInfo)) {
                    iconFlipper.setFlipInterval(FLIP_INTERVAL_MS);
                    iconFlipper.startFlipping();
                } else {
                    iconFlipper.stopFlipping();
                }

            } else {
                iconFlipper.setVisibility(View.GONE);
            }
        }
    }

    private void loadBlurBackground(ImageView container) {
        if (container == null) {
            return;
        }
        RequestManager with = Glide
                .with(container.getContext());

        // A bitmap cached under bitmapId takes priority. Otherwise the local image is used, or the
        // asset URL when no local path exists. The image is blurred, and a failed load shows plain
        // black.
        if (FrameBitmapCache.getInstance().getBitmap(bitmapId) == null) {
            with
                    .load(TextUtils.isEmpty(adInfo.getImgLocalPath()) ?
                            adInfo.getAssetImageUrl() : adInfo.getImgLocalPath())
                    .transform(new BlurTransformation(true))
                    .error(new ColorDrawable(Color.BLACK))
                    .into(container);
        } else {
            with
                    .load(FrameBitmapCache.getInstance().getBitmap(bitmapId))
                    .transform(new BlurTransformation(true))
                    .error(new ColorDrawable(Color.BLACK))
                    .into(container);
        }

    }


    private void loadAppIcon(ImageView iconView, int roundingRadius, View.OnClickListener clickListener) {
        if (iconView == null) {
            return;
        }
        // Only app-download ads show the icon, and it gets the click listener only in that case.
        if (!adInfo.isAppDownloadAd()) {
            iconView.setVisibility(View.GONE);
            return;
        }
        iconView.setVisibility(View.VISIBLE);
        iconView.setBackgroundColor(Color.TRANSPARENT);
        iconView.setOnClickListener(clickListener);
        Glide.with(iconView.getContext())
                .load(adInfo.getIconLocalPath())
                .error(ResourceIdResolver.getResourceIdByName(mimo_1011.s.s.s_2.d(new byte[]{}, "")))
                .placeholder(ResourceIdResolver.getResourceIdByName(mimo_1011.s.s.s_2.d(new byte[]{}, "")))
                .transform(new RoundedCorners(roundingRadius))
                .into(iconView);
    }

    /**
     * The parameter is any view and is unrelated to the templateView field. Absent template parts
     * are simply skipped.
     */
    private void setClickListenerIfPresent(View templateView, View.OnClickListener listener) {
        if (templateView != null) {
            templateView.setOnClickListener(listener);
        }
    }


    private InterstitialAdView2 getTemplateView() {
        return templateView;
    }

    private MimoShakeView getShakeView() {
        return shakeView;
    }

    private TemplateView getVideoView2() {
        return videoView;
    }

    private EventRecordRelativeLayout getAdContainer() {
        return adContainer;
    }


    private AutoDownloadController getAutoDownloadController() {
        return autoDownloadController;
    }

    private BaseAdInfo getAdInfo() {
        return adInfo;
    }

    private Activity getActivity() {
        return activity;
    }

    /**
     * Called from setAdInfo only after the template has been built and bound.
     */
    public interface InterstitialViewCreateListener {
        void onViewCreated(InterstitialView view);
    }

}
