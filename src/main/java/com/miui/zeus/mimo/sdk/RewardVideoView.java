/*
 * Runs a full-screen reward ad screen. setAdInfo builds a main template and an end-page template
 * from the ad data, binds every card, tips, shake and skip view, and starts either a player or a
 * picture countdown. Progress from the player callbacks or the countdown flows into
 * updateProgress, which tracks position, grants the reward once long media passes 30 s, and drives
 * the skip countdown. Finishing, skipping or completing an action sets shared flags that keep each
 * listener callback to one call, releases the player and swaps to the end page, where a card
 * recycler is swiped automatically. setDownloadListener and setRewardViewCreateListener must be
 * called before setAdInfo, and finishAd or destroy tear the screen down.
 */
package com.miui.zeus.mimo.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.action.CommonActionHandler;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateEType;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplatePType;
import com.miui.zeus.mimo.sdk.ad.reward.recycler.RewardTemplateRecyclerAdapter;
import com.miui.zeus.mimo.sdk.ad.reward.recycler.RewardTemplateRecyclerItemView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateHorizontalImgP1View;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateImgP1View;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplatePSkipCountDownView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardVideoTipsNewView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardVideoTipsView;
import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.common.ClickMeasureHelper;
import com.miui.zeus.mimo.sdk.download.AutoDownloadController;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.track.AdEvent;
import com.miui.zeus.mimo.sdk.utils.BitmapUtil;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoShakeView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateVideoTipsView;
import com.miui.zeus.mimo.sdk.view.card.CardConfig;
import com.miui.zeus.mimo.sdk.view.card.CardItemTouchHelperCallback;
import com.miui.zeus.mimo.sdk.view.card.CardLayoutManager;
import com.miui.zeus.mimo.sdk.view.card.OnSwipeListener;
import com.miui.zeus.xiaomivideo.ZeusPlayer;

import java.util.ArrayList;
import java.util.List;

import mimo.util.text.StringDecoder;

/**
 * Ad view that is itself the reward listener's source of events and the player's VideoAdListener.
 * It starts empty and gets its whole view tree from setAdInfo.
 */
public class RewardVideoView extends FrameLayout implements
        RewardView,
        BaseTemplateView.VideoAdListener,
        StateListener {
    /**
     * Log tag passed to each Logger call in this class.
     */
    private static final String TAG = "";
    /**
     * Card view found by findRecyclerItemView inside the end-page recycler. simulateSwipe drags
     * this view and does nothing while it is null.
     */
    private RewardTemplateRecyclerItemView recyclerItemView;

    /**
     * Called near the end of setAdInfo, after templates, click areas and orientation are set up.
     * It is not called when a picture template has no image and setAdInfo returns early through
     * finishAd.
     */
    public interface RewardViewCreateListener {
        void onRewardViewCreated(RewardView view);
    }

    /**
     * Layout orientation of the ad. setAdInfo sets it from the ad's vertical flag,
     * onConfigurationChanged updates it, and dialog sizing and end-page card margins read it.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Runs the click action and reports its start and end. It is created in setAdInfo, and
     * performAction dereferences it without a check, so clicks must not be dispatched before
     * setAdInfo.
     */
    private CommonActionHandler<BaseAdInfo> actionHandler;
    private RewardVideoAdViewListener rewardListener;
    private BaseMimoDownloadListener downloadListener;
    /**
     * Started in setAdInfo and stopped and cleared in destroy. The tips view's download button
     * only dispatches an auto-download click when this controller accepts it.
     */
    private AutoDownloadController autoDownloadController;
    private RewardViewCreateListener createListener;

    private EventRecordRelativeLayout rootView;
    private ViewGroup mainPageView;
    private ViewGroup endPageView;
    private View volumeButton;
    private ProgressBar progressBar;
    private MimoShakeView shakeView;
    private RewardTemplatePSkipCountDownView skipCountDownView;

    /**
     * Main-page template chosen by RewardTemplatePType. Every main-page child view comes from it.
     * resume, isOverlayShowing and reportEvent read it directly, so they expect setAdInfo to have
     * run.
     */
    private AdRequestParams templateView;
    /**
     * End-page template built inside endPageView. setupEndPageViews wires its views, and
     * showEndPage fills its backgrounds and card recycler.
     */
    private AdTemplateView endTemplateView;

    /**
     * Exit confirmation dialog from showExitDialog. It is nulled when continued, when the end page
     * shows and when the ad finishes, so a later showExitDialog builds a new one.
     */
    private Dialog popupDialog;
    /**
     * Short-lived action guide from showGuideDialog. Its posted task dismisses it after 2 s.
     */
    private Dialog guideDialog;

    /**
     * Player from the main template. It is nulled right after each release, so every later call on
     * it is skipped by the null checks.
     */
    private TemplateView2 videoView;
    /**
     * Timer that drives progress and completion for picture templates. stopPictureCountDown nulls
     * it so the next start builds a fresh one.
     */
    private PausableCountDown pictureCountDown;

    /**
     * Reward state. playbackEnded means the reward condition is met: media finished, 30 s passed
     * on long media, or the app action completed. videoEnded and picEnded record which medium
     * finished, and handleSkip reads them against playMode to decide which completion callback to
     * send.
     */
    private boolean playbackEnded;
    /**
     * These three flags make onVideoComplete, onPicAdEnd and onVideoSkip each reach the listener
     * at most once, however many paths call the notify methods.
     */
    private boolean videoCompleteNotified;
    private boolean picEndNotified;
    private boolean skipNotified;
    /**
     * Set once by grantReward. After that, onReward is never repeated and resume no longer resumes
     * the action handler.
     */
    private boolean rewardGranted;
    private boolean videoEnded;
    private boolean picEnded;
    /**
     * Set in showEndPage. From then on, CLOSE and CLICK reports use the end-page label and
     * buildClickInfo measures against end-page views.
     */
    private boolean endPageShown;
    /**
     * Last position and total length in milliseconds, as passed to updateProgress. Both stay 0
     * until the first progress tick, and canSkip reads them.
     */
    private long currentPosition;
    private long duration;
    /**
     * 0 until a start callback arrives, 1 after onVideoStart, and 2 after onPicMode. handleSkip
     * sends no completion or skip callback while it is still 0.
     */
    private int playMode;

    /**
     * Required by RewardView but ignores the bitmap. The background images here load from
     * FrameBitmapCache by adId instead.
     */
    @Override
    public void setVideoBitmap(Bitmap bitmap) {

    }

    /**
     * Constructor for code use. The view has no children until setAdInfo adds the template root.
     */
    public RewardVideoView(@NonNull Context context) {
        this(context, null);
    }

    public RewardVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Main template type picked from the ad. It also chooses the end template type stored in
     * endTemplateType.
     */
    private RewardTemplatePType templateType;
    private RewardTemplateEType endTemplateType;

    /**
     * Returns the first non-empty of app name, title, summary and brand. For example, an ad with
     * no app name but title "X" gives "X". It returns an empty string when adInfo is null or all
     * four are empty, and callers hide brand views in that case.
     */
    private String getBrandText() {
        if (adInfo == null) {
            return "";
        } else if (StringUtils.isNotEmpty(adInfo.getAppName())) {
            return adInfo.getAppName();
        } else if (StringUtils.isNotEmpty(adInfo.getTitle())) {
            return adInfo.getTitle();
        } else if (StringUtils.isNotEmpty(adInfo.getSummary())) {
            return adInfo.getSummary();
        } else if (StringUtils.isNotEmpty(adInfo.getBrand())) {
            return adInfo.getBrand();
        } else {
            return "";
        }
    }

    /**
     * Like getBrandText but starts from the summary and never uses the app name: summary, then
     * title, then brand, otherwise an empty string.
     */
    private String getSummaryText() {
        if (adInfo == null) {
            return "";
        } else if (StringUtils.isNotEmpty(adInfo.getSummary())) {
            return adInfo.getSummary();
        } else if (StringUtils.isNotEmpty(adInfo.getTitle())) {
            return adInfo.getTitle();
        } else if (StringUtils.isNotEmpty(adInfo.getBrand())) {
            return adInfo.getBrand();
        } else {
            return "";
        }
    }

    /**
     * Last guide auto-dismiss task posted by showGuideDialog. destroy removes it from the main
     * handler.
     */
    private Runnable guideRunnable;
    private BaseAdInfo adInfo;
    private String adId;
    /**
     * Repeats simulated swipes on the end-page cards. cancelScheduler stops it when the user
     * starts a swipe and in destroy.
     */
    private final DelayedTaskScheduler taskScheduler = new DelayedTaskScheduler();
    /**
     * Animator of the most recent simulated swipe. destroy cancels it and removes its listeners.
     */
    private ValueAnimator swipeAnimator;
    /**
     * Delayed task that builds the red packet overlay. setupRedPacket creates and posts it only
     * for a matching promotion location.
     */
    private Runnable promotionRunnable;

    /**
     * Image carousel of a picture template, filled in setupScreenshots and destroyed in destroy.
     */
    private ImageCarousel imageCarousel;
    /**
     * Posted 6 s after setAdInfo to close the install guide. Nulling adView afterwards makes later
     * dismiss paths and a late showAdViewTask do nothing.
     */
    private Runnable dismissAdViewTask = new Runnable() {
        @Override
        public void run() {
            if (adView != null) {
                adView.dismiss();
                adView = null;
            }
        }
    };
    /**
     * Shows the install guide 2 s after setAdInfo when the ad qualifies. It needs an Activity
     * context and skips if the guide was already dismissed and nulled by a click or the end page.
     */
    private Runnable showAdViewTask = new Runnable() {
        @Override
        public void run() {
            if (getContext() instanceof Activity && adView != null) {
                adView.show((Activity) getContext(), adInfo, templateView, null);

            }
        }
    };

    /**
     * Posted 3 s after setAdInfo only when a player exists. Every updateProgress call runs
     * cancelToast, so the toast appears only if no progress arrives within those 3 s.
     */
    private Runnable toastTask = new Runnable() {
        @Override
        public void run() {
            if (getContext() != null) {
                ToastUtils.show(StringDecoder.decode(new byte[]{}, ""), 3000);
            }
        }
    };
    /**
     * Taken from the ad in setAdInfo when a top card exists. It gates the top card slide-in at 1 s
     * and picks the bubble's top margin.
     */
    private boolean showTopCard;
    private ImageDecorLayout imageDecorLayout;
    /**
     * Install guide taken from the ad. Clicks, the end page and the 6 s task dismiss and null it,
     * and destroy dismisses it.
     */
    private AdView adView;
    /**
     * Last requested mute state. It is kept so a setMute made before setAdInfo still reaches the
     * player when the player is attached.
     */
    private boolean muted;
    private ViewGroup tCardLayout;

    /**
     * Returns a new listener on each call that sends the tap through dispatchClick. The click area
     * recorded on the tapped view then decides the action and the report.
     */
    private View.OnClickListener getClickAreaListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchClick(v);
            }
        };
    }

    /**
     * Sizes the dialog to the screen span less a 20 dp margin on each side, with height wrapping
     * its content. In landscape the base is the screen height. For example, a 1080 px wide
     * portrait screen at density 3 gives 1080 - 60 * 2 = 960 px. It does nothing when the dialog
     * has no window or attributes.
     */
    private void setDialogAttributes(@NonNull Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (attributes == null) {
            return;
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            attributes.width = AndroidUtils.getScreenHeight(getContext())
                    - AndroidUtils.dp2px(getContext(), 20.0F) * 2;
        } else {
            attributes.width = AndroidUtils.getScreenWidth(getContext())
                    - AndroidUtils.dp2px(getContext(), 20.0F) * 2;
        }
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    /**
     * Stops everything setAdInfo and later calls started: action handler, swipe scheduler,
     * dialogs, player, picture timer, auto download, install guide, animator, carousel and pending
     * main-handler tasks. Unlike finishAd, it neither notifies the listener nor finishes the
     * Activity.
     */
    @Override
    public void destroy() {
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (actionHandler != null) {
            actionHandler.destroy();
        }
        cancelScheduler();
        if (popupDialog != null) {
            popupDialog.dismiss();
            popupDialog = null;
        }
        if (guideDialog != null) {
            guideDialog.dismiss();
            guideDialog = null;
        }
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        if (pictureCountDown != null) {
            stopPictureCountDown();
        }

        if (autoDownloadController != null) {
            autoDownloadController.stop();
            autoDownloadController = null;
        }
        if (adView != null) {
            adView.dismiss();
        }
        // Cancelling stops further simulated MOVE events. Removing the listeners drops the
        // animator's hold on the recycler and its touch event.
        if (swipeAnimator != null) {
            swipeAnimator.cancel();
            swipeAnimator.removeAllListeners();
            swipeAnimator.removeAllUpdateListeners();
        }
        if (imageCarousel != null) {
            imageCarousel.destroy();
        }

        // The pending guide, install-guide and toast tasks are removed so none of them runs
        // against a torn-down view after destroy.
        if (guideRunnable != null) {
            AppContext.getMainHandler().removeCallbacks(guideRunnable);
        }
        if (showAdViewTask != null) {
            AppContext.getMainHandler().removeCallbacks(showAdViewTask);
        }
        if (dismissAdViewTask != null) {
            AppContext.getMainHandler().removeCallbacks(dismissAdViewTask);
        }
        cancelToast();
    }

    /**
     * While the main page is visible, back is refused with a toast and the method returns false.
     * Otherwise it reports CLOSE and finishes the ad, returning true.
     */
    @Override
    public boolean onBackPressed() {
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (isMainPageVisible()) {
            ToastUtils.show(getResources().getString(Res.mimo_reward_video_press_back_msg));
            return false;
        } else {
            // The close label depends on endPageShown. No click measurement is attached because no
            // view was tapped.
            reportEvent(AdEvent.CLOSE,
                    ReportParams.create(endPageShown
                            ? StringDecoder.decode(new byte[]{}, "")
                            : StringDecoder.decode(new byte[]{}, ""),
                            (AdMaterialGroup) null
                    )
            );

            finishAd();
            return true;
        }
    }

    /**
     * Pushes the new orientation into both templates and the player, then stores it.
     * applyOrientation later replays the stored value the same way.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (templateView != null) {
            templateView.setScreenOrientation(newConfig.orientation);
        }
        if (videoView != null) {
            videoView.updateOrientation(newConfig.orientation);
        }
        if (endTemplateView != null) {
            endTemplateView.setScreenOrientation(newConfig.orientation);
        }

        orientation = newConfig.orientation;
    }

    /**
     * Picture mode completed. It marks the reward condition met with picEnded set, sends
     * onPicAdEnd and onReward (each at most once), releases any player and swaps to the end page.
     */
    @Override
    public void onPicEnd() {
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
        playbackEnded = true;
        videoEnded = false;
        picEnded = true;
        notifyPicAdEnd();
        grantReward();
        // 清除视频播放器
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        showEndPage();
    }

    /**
     * Switches to picture mode (playMode 2) and clears the end flags. It hides the volume button
     * and tells the listener the ad is present.
     */
    @Override
    public void onPicMode() {
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
        playMode = 2;
        playbackEnded = false;
        videoEnded = false;
        picEnded = false;
        if (volumeButton != null) {
            volumeButton.setVisibility(View.GONE);
        }
        if (rewardListener != null) {
            rewardListener.onAdPresent();
        }
    }

    /**
     * Treated the same as the picture countdown finishing: both go through onVideoFinished.
     */
    @Override
    public void onVideoEnd() {
        onVideoFinished();
    }

    /**
     * A playback error closes the ad through finishAd without granting the reward. The listener
     * still gets onAdDismissed.
     */
    @Override
    public void onVideoError() {
        Logger.error(TAG, StringDecoder.decode(new byte[]{}, ""));
        finishAd();
    }

    @Override
    public void onVideoPause() {
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (rewardListener != null) {
            rewardListener.onVideoPause();
        }
    }

    /**
     * Percent progress for the bar, multiplied before dividing to keep integer precision. For
     * example, 15000 of 30000 ms gives 15000 * 100 / 30000 = 50.
     */
    @Override
    public void onVideoProgressUpdate(int currentTime, int duration) {
        updateProgress(currentTime, duration);
        if (progressBar != null) {
            progressBar.setProgress(currentTime * 100 / duration);
        }
    }

    @Override
    public void onVideoResume() {
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Switches to video mode (playMode 1), clears the end flags and sends onAdPresent and
     * onVideoStart.
     */
    @Override
    public void onVideoStart() {
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
        playMode = 1;
        playbackEnded = false;
        videoEnded = false;
        picEnded = false;
        if (rewardListener != null) {
            rewardListener.onAdPresent();
            rewardListener.onVideoStart();
        }
    }

    /**
     * Goes through setMute so the stored flag and the player stay in step.
     */
    @Override
    public void onVolumeChanged(boolean muted) {
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""), muted);
        setMute(muted);
    }

    /**
     * Pauses the player, the action handler, the picture timer and the shake sensor. The sensor is
     * paused only if it is not already paused.
     */
    @Override
    public void pause() {
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (videoView != null) {
            videoView.pause();
        }
        if (actionHandler != null) {
            actionHandler.pause();
        }
        if (pictureCountDown != null) {
            pictureCountDown.pause();
        }
        // 暂停摇一摇传感器检测
        if (shakeView != null && !shakeView.isPaused()) {
            shakeView.pause();
        }
    }

    /**
     * The player and picture timer resume only when neither the exit dialog nor the tips overlay
     * is up. Those overlays resume playback from their own dismiss handlers. The action handler
     * resumes only while the reward is still pending.
     */
    @Override
    public void resume() {
        boolean isDialogShowing = popupDialog != null && popupDialog.isShowing();
        View videoTipsView = templateView.getVideoTipsView();
        boolean isTipsShowing = videoTipsView != null && videoTipsView.getVisibility() == VISIBLE;
        if (videoView != null && !isDialogShowing && !isTipsShowing) {
            videoView.resume();
        }
        if (pictureCountDown != null && !isDialogShowing && !isTipsShowing) {
            pictureCountDown.resume();
        }
        if (!rewardGranted && actionHandler != null) {
            actionHandler.resume();
        }
        // 恢复摇一摇传感器检测
        if (shakeView != null && adInfo != null && shakeView.isPaused()) {
            shakeView.resume();
        }
    }

    /**
     * Builds the whole ad screen for one ad. It sets orientation, creates both templates, starts
     * auto download and the action handler, binds every card, tips, six-element, volume, video,
     * background, progress, skip and shake view, and schedules the install guide. It then sets up
     * pictures, the end page and orientation, and notifies createListener. A picture template with
     * no screenshots and no image finishes the ad and returns before the end page setup.
     */
    @Override
    public void setAdInfo(BaseAdInfo info, String adId) {
        this.adInfo = info;
        this.adId = adId;
        // info must be non-null because it is dereferenced here. A vertical ad forces portrait and
        // anything else forces landscape.
        if (info.isVerticalAd()) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        } else {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }
        templateType = RewardTemplatePType.typeOf(adInfo);
        templateView = templateType.newTemplateView(this);
        rootView = templateView.getRootLayout();
        // The template root is added as the view's child, and every later lookup goes through
        // templateView.
        addView(rootView);
        // Registers this view for StateListener callbacks such as onPackageChanged.
        ListenerRegistry2.getInstance().addListener(this);

        autoDownloadController = new AutoDownloadController(getContext());
        autoDownloadController.start();

        // The download listener is read here once, so setDownloadListener must be called before
        // setAdInfo to take effect.
        actionHandler = new CommonActionHandler<>(getContext());
        actionHandler.setDownloadListener(downloadListener);
        actionHandler.setActionCallback(new CommonActionHandler.ActionCallback() {
            // Shows the guide without the completed flag when an action starts, but only before
            // the end page.
            @Override
            public void onActionStart() {
                if (!endPageShown) {
                    showGuideDialog(false);
                }
            }

            // Treats a finished action as meeting the reward. Passing adId makes
            // onPackageChanged's equality check pass, so playbackEnded is set and the skip button
            // shows. The reward is then granted, and the completed guide's dismiss task opens the
            // end page 2 s later.
            @Override
            public void onActionEnd() {
                if (!endPageShown) {
                    onPackageChanged(RewardVideoView.this.adId);
                    grantReward();
                    showGuideDialog(true);
                }
            }
        });

        // The end page lives inside the main template's end container. It stays hidden until
        // showEndPage, and the whole container counts as a click area.
        endPageView = templateView.getEndPageView();
        endTemplateType = templateType.getRewardTemplateEType(adInfo);
        endTemplateView = endTemplateType.newTemplateView(endPageView);
        endPageView.removeAllViews();
        endPageView.addView(endTemplateView.getRootLayout());
        endPageView.setVisibility(View.GONE);
        endPageView.setOnClickListener(getClickAreaListener());

        mainPageView = templateView.getMainPageView();
        if (mainPageView != null) {
            mainPageView.setVisibility(VISIBLE);
        }

        // The top card starts hidden. updateProgress slides it in once 1000 ms have played and
        // showTopCard is set.
        tCardLayout = templateView.getTCardLayout();
        if (tCardLayout != null) {
            showTopCard = adInfo.isShowTopCard();
            tCardLayout.setVisibility(View.GONE);
            tCardLayout.setOnClickListener(getClickAreaListener());
        }
        ImageView tCardAppIconView = templateView.getTCardAppIconView();
        if (tCardAppIconView != null) {
            loadIcon(tCardAppIconView);
            tCardAppIconView.setOnClickListener(getClickAreaListener());
        }
        TextView tCardBrandView = templateView.getTCardBrandView();
        if (tCardBrandView != null) {
            // Hidden when no brand text is found. The same text is stored as the view's tag.
            tCardBrandView.setVisibility(TextUtils.isEmpty(getBrandText())
                    ? View.GONE : View.VISIBLE);
            tCardBrandView.setTag(getBrandText());
            tCardBrandView.setText(getBrandText());
            tCardBrandView.setOnClickListener(getClickAreaListener());
        }
        TextView tCardSummaryView = templateView.getTCardSummaryView();
        if (tCardSummaryView != null) {
            tCardSummaryView.setVisibility(TextUtils.isEmpty(getSummaryText())
                    ? View.GONE : View.VISIBLE);
            tCardSummaryView.setText(getSummaryText());
            tCardSummaryView.setOnClickListener(getClickAreaListener());
        }
        DownloadBtnView tCardDownloadView = templateView.getTCardDownloadView();
        if (tCardDownloadView != null) {
            tCardDownloadView.bind(adInfo, true, true);
            tCardDownloadView.setOnClickListener(getClickAreaListener());
        }

        // The bottom card is visible from the start, and each of its child views is its own click
        // area.
        View brCardLayout = templateView.getBRCardLayout();
        if (brCardLayout != null) {
            brCardLayout.setVisibility(View.VISIBLE);
            brCardLayout.setOnClickListener(getClickAreaListener());
        }
        DownloadBtnView brCardDownloadView = templateView.getBRCardDownloadView();
        if (brCardDownloadView != null) {
            brCardDownloadView.bind(adInfo, false, true);
            brCardDownloadView.setOnClickListener(getClickAreaListener());
            // This listener replaces the one set just above, so a tap on this button dismisses the
            // install guide before dispatching the click.
            brCardDownloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adView != null) {
                        adView.dismiss();
                        adView = null;
                    }
                    dispatchClick(v);
                }
            });
        }
        ImageView brCardAppIconView = templateView.getBRCardAppIconView();
        if (brCardAppIconView != null) {
            loadIcon(brCardAppIconView);
            brCardAppIconView.setOnClickListener(getClickAreaListener());
        }
        TextView brCardBrandView = templateView.getBRCardBrandView();
        if (brCardBrandView != null) {
            brCardBrandView.setVisibility(TextUtils.isEmpty(getBrandText())
                    ? View.GONE : View.VISIBLE);
            brCardBrandView.setTag(getBrandText());
            brCardBrandView.setText(getBrandText());
            brCardBrandView.setOnClickListener(getClickAreaListener());
        }
        TextView brCardSummaryView = templateView.getBRCardSummaryView();
        if (brCardSummaryView != null) {
            brCardSummaryView.setVisibility(TextUtils.isEmpty(getSummaryText())
                    ? View.GONE : View.VISIBLE);
            brCardSummaryView.setText(getSummaryText());
            brCardSummaryView.setOnClickListener(getClickAreaListener());
        }
        MimoTemplateMarkView brCardMarkView = templateView.getBRCardMarkView();
        if (brCardMarkView != null) {
            // Tag row hidden when the ad has no app tags.
            brCardMarkView.setVisibility(adInfo.getAppTags().isEmpty()
                    ? View.GONE : View.VISIBLE);
            brCardMarkView.setMark(adInfo.getAppTags());
            brCardMarkView.setOnClickListener(getClickAreaListener());
        }
        MimoTemplateScoreView brCardScoreView = templateView.getBRCardScoreView();
        if (brCardScoreView != null) {
            brCardScoreView.setScore(adInfo.getAppRatingScore(), adInfo.getAppCommentNum());
            brCardScoreView.setOnClickListener(getClickAreaListener());
        }
        // Tips overlay starts hidden. handleClick opens it for ads that ask for full-video tips.
        MimoTemplateVideoTipsView videoTipsView = templateView.getVideoTipsView();
        if (videoTipsView != null) {
            videoTipsView.setVisibility(View.GONE);
            videoTipsView.setAdInfo(adInfo);
            // Closing the tips restarts the template's player and the picture timer, and brings
            // back the bottom content that handleClick hid.
            videoTipsView.setOnDismissListener(new MimoTemplateVideoTipsView.OnTipsDismissListener() {
                @Override
                public void onTipsDismiss() {
                    BaseTemplateView video = templateView.getVideoView();
                    if (video != null) {
                        video.resume();
                    }
                    if (pictureCountDown != null) {
                        pictureCountDown.resume();
                    }
                    View brContentLayout = templateView.getBRContentLayout();
                    if (brContentLayout != null) {
                        brContentLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            videoTipsView.setOnItemClickListener(new MimoTemplateVideoTipsView.OnTipsItemClickListener() {
                @Override
                public void onDownloadClick(View view) {
                    if (adInfo == null) {
                        return;
                    }
                    // The click area type decides what happens. A no-auto-download area dispatches
                    // at once. An auto-download area dispatches only if the controller starts the
                    // download. Any other type does nothing.
                    ClickEventType eventType = adInfo.typeOf(ViewUtils2.getClickArea(view));
                    if (eventType == ClickEventType.CLICK_NO_AUTO_DOWNLOAD) {
                        dispatchClick(view);
                    } else if (eventType == ClickEventType.CLICK_AUTO_DOWNLOAD) {
                        if (autoDownloadController != null && autoDownloadController.tryAutoDownload(view,
                                adInfo, false, null)) {
                            dispatchClick(view);
                        }
                    }
                }

                @Override
                public void onImageClick(View view, String adMarkValue) {
                    WebViewLauncher.openUrl(view.getContext(), adMarkValue);
                }

                @Override
                public void onTextClick(View view, String adMarkValue) {
                    WebViewLauncher.openUrl(view.getContext(), adMarkValue);
                }

                @Override
                public void onCloseClick(View view) {
                    dispatchClick(view);
                }

                @Override
                public void onConfirmClick(View view) {
                    reportEvent(AdEvent.CONFIRM_POPUP_WINDOW_QUIT, null);
                }

                @Override
                public void onButtonClick(View view, String adMarkValue) {
                    WebViewLauncher.openUrl(view.getContext(), adMarkValue);
                }
            });
        }
        TextView dspView = templateView.getDspView();
        if (dspView != null) {
            dspView.setText(adInfo.getAdMarkSpannable());
            dspView.setOnClickListener(getClickAreaListener());
        }
        MimoTemplateSixElementsView sixElementsView = templateView.getSixElementsView();
        if (sixElementsView != null) {
            sixElementsView.setInfo(adInfo.getAppName(), adInfo.getAppDeveloper(),
                    adInfo.getAppVersion(), adInfo.getAppPrivacy(),
                    adInfo.getAppPermission(), adInfo.getAppIntroduction(), false);
            // INVISIBLE rather than GONE keeps the row's space in the layout when app elements are
            // not used.
            sixElementsView.setVisibility(adInfo.isUseAppElements() ? VISIBLE : INVISIBLE);
            // Touch, click and long click all open the element's value as a URL.
            sixElementsView.setOnItemClickListener(new MimoTemplateSixElementsView.OnElementClickListener() {
                @Override
                public void onElementTouch(View view, String value) {
                    WebViewLauncher.openUrl(view.getContext(), value);
                }

                @Override
                public void onElementClick(View view, String value) {
                    WebViewLauncher.openUrl(view.getContext(), value);
                }

                @Override
                public void onElementLongClick(View view, String value) {
                    WebViewLauncher.openUrl(view.getContext(), value);
                }
            });
        }
        volumeButton = templateView.getVolumeBtnView();
        if (volumeButton != null) {
            // Toggles against the player's own muted state. Once the player is released the button
            // does nothing.
            volumeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoView != null) {
                        setMute(!videoView.muted);
                    }
                }
            });
        }
        videoView = templateView.getVideoView();
        if (videoView != null) {
            // Image taps dispatch straight away, while video taps go through handleClick, where
            // the tips overlay may intercept them. The volume button's selected state tracks
            // whether playback is stopped.
            videoView.setTemplateVideoListener(new TemplateView2.TemplateVideoListener() {
                @Override
                public void onImageClicked(View v) {
                    dispatchClick(v);
                }

                @Override
                public void onVideoClicked(View v) {
                    handleClick(v);
                }

                @Override
                public void onPlayStateChanged(boolean isPlaying) {
                    if (volumeButton != null) {
                        volumeButton.setSelected(!isPlaying);
                    }
                }
            });
            videoView.setOnVideoAdListener(this);
            // Applies any mute set before the player was attached.
            videoView.setMute(muted);
            videoView.setAdInfo(adInfo);
        }

        // 视频容器背景
        ImageView videoContainerBgView = templateView.getVideoContainerBgView();
        if (videoContainerBgView != null) {
            // Blurred copy of the cached frame for this adId, shown black when no frame loads.
            Glide.with(videoContainerBgView.getContext())
                    .load(FrameBitmapCache.getInstance().getBitmap(adId))
                    .transform(new BlurTransformation())
                    .error(new ColorDrawable(Color.BLACK))
                    .into(videoContainerBgView);
            // The click area is set at tap time: a picture area in picture mode dispatches
            // directly, and a full-video area goes through handleClick.
            videoContainerBgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoView != null && videoView.isPicMode()) {
                        ViewUtils2.setClickArea(v, ClickAreaType.TYPE_PICTURE);
                        dispatchClick(v);
                    } else {
                        ViewUtils2.setClickArea(v, ClickAreaType.TYPE_FULL_VIDEO);
                        handleClick(v);
                    }
                }
            });
        }

        // 进度条
        progressBar = templateView.getVideoProgressView();
        if (progressBar != null) {
            progressBar.setProgress(0);
        }

        // 关闭按钮
        skipCountDownView = templateView.getSkipCountDownView();
        if (skipCountDownView != null) {
            // Hidden unless the ad uses fast mode. updateProgress makes it visible again on the
            // first progress tick.
            if (!adInfo.isFastModeVideo()) {
                skipCountDownView.setVisibility(View.GONE);
            }
            // A tap on the countdown counts as an ad click. A tap on skip skips only when canSkip
            // allows it and is otherwise treated as an ad click.
            skipCountDownView.setOnItemClickListener(new RewardTemplatePSkipCountDownView.OnSkipClickListener() {
                @Override
                public void onCountDownClick(View view) {
                    dispatchClick(view);
                }

                @Override
                public void onSkipClick(View view) {
                    if (canSkip()) {
                        handleSkip(view);
                    } else {
                        dispatchClick(view);
                    }
                }
            });
        }

        // 摇一摇控件
        shakeView = templateView.getShakeView();
        if (shakeView != null) {
            ClickAreaType clickAreaType = ViewUtils2.getClickArea(shakeView);
            // Shake is enabled only when the ad needs it and the shake view's click area is not
            // disabled. Otherwise the sensor is stopped.
            if (adInfo.isShakeNeed() && adInfo.typeOf(clickAreaType) != ClickEventType.CLICK_DISABLE) {
                shakeView.setData(adInfo);
                shakeView.setSenSorComplianceShakeHelper(new ShakeHelper.ShakeListener() {
                    @Override
                    public void onShake(int shakeTimes, int xIntervalTime, int currentAcceleration,
                                        double clickAreaRatio) {
                        // Shake metrics travel as strings into the CLICK report through
                        // performAction. The area ratio is formatted to 4 decimals.
                        performAction(shakeView, AdInfo.createDetailed(
                                String.valueOf(shakeTimes),
                                String.valueOf(xIntervalTime),
                                String.valueOf(currentAcceleration),
                                StringUtils.formatDouble(clickAreaRatio, 4)
                        ));
                    }
                });
                shakeView.setContentViewClickListener(getClickAreaListener());
                shakeView.resume();
            } else {
                shakeView.stop();
            }
        }
        adView = adInfo.getInstallGuideToastType();
        // The install guide is shown at 2 s for ads with an active incentive duration, or for
        // download ads whose package is not installed.
        if (adInfo.getActiveIncentiveDuration() > 0 || (adInfo.isAppDownloadAd()
                && !AndroidUtils.isAppInstalled(AppContext.getContext(), adInfo.getPackageName()))) {
            AppContext.getMainHandler().postDelayed(showAdViewTask, 2000L);
        }
        // The dismiss task is posted regardless of the show condition. When shown, the guide
        // therefore stays up about 6000 - 2000 = 4000 ms.
        AppContext.getMainHandler().postDelayed(dismissAdViewTask, 6000L);

        // Picture templates have no player. Their progress comes from the countdown that
        // setupScreenshots starts.
        if (templateView instanceof RewardTemplateImgP1View
                || templateView instanceof RewardTemplateHorizontalImgP1View) {
            // 检查是否有图片,如果没有就直接结束
            if (adInfo.getAppScreenshotsLocalPath().isEmpty()
                    && adInfo.getImgLocalPath() == null) {
                finishAd();
                return;
            }

            // Non-download ads call show() on the picture template here. Download ads skip that
            // call.
            if (templateView instanceof RewardTemplateImgP1View) {
                if (!adInfo.isAppDownloadAd()) {
                    ((RewardTemplateImgP1View) templateView).show();
                }
            } else if (templateView instanceof RewardTemplateHorizontalImgP1View) {
                if (!adInfo.isAppDownloadAd()) {
                    ((RewardTemplateHorizontalImgP1View) templateView).show();
                }
            }
            setupScreenshots();
        }
        setupEndPageViews();
        // Templates were built after orientation was chosen, so the stored value is pushed into
        // them now.
        applyOrientation();

        if (createListener != null) {
            createListener.onRewardViewCreated(RewardVideoView.this);
        }
        // Only a video ad schedules the no-progress toast.
        if (videoView != null) {
            AppContext.getMainHandler().postDelayed(toastTask, 3000L);
        }
        // The bubble is deferred to the next main-thread message, after the current setup
        // finishes.
        post(new Runnable() {
            @Override
            public void run() {
                setupBubble(adInfo);
            }
        });
        setupRedPacket(adInfo);
    }

    /**
     * Only stored. setAdInfo hands it to the action handler, so later calls do not reach an
     * existing handler.
     */
    @Override
    public void setDownloadListener(BaseMimoDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * Stored even without a player so setAdInfo can apply it when the player is attached.
     */
    @Override
    public void setMute(boolean muted) {
        this.muted = muted;
        if (videoView != null) {
            videoView.setMute(muted);
        }
    }

    @Override
    public void setRewardVideoAdViewListener(RewardVideoAdViewListener listener) {
        this.rewardListener = listener;
    }

    /**
     * Must be set before setAdInfo, which is the only caller of the callback.
     */
    @Override
    public void setRewardViewCreateListener(RewardViewCreateListener createListener) {
        this.createListener = createListener;
    }

    /**
     * Filter for taps on video and picture surfaces. It ignores taps while the action handler is
     * busy, before an ad is set, or on disabled areas. For ads wanting full-video tips,
     * auto-download taps are dropped, and no-auto-download taps pause playback, hide the bottom
     * content and open the tips overlay instead of acting. Every other tap dispatches.
     */
    private void handleClick(View view) {
        if (actionHandler != null && actionHandler.isBusy()) {
            return;
        }
        if (adInfo == null) {
            return;
        }
        ClickEventType eventType = adInfo.typeOf(ViewUtils2.getClickArea(view));
        if (eventType == ClickEventType.CLICK_DISABLE) {
            return;
        } else if (adInfo.isShowFullVideoTips()) {
            if (eventType == ClickEventType.CLICK_AUTO_DOWNLOAD) {
                return;
            } else if (eventType == ClickEventType.CLICK_NO_AUTO_DOWNLOAD) {
                if (videoView != null && videoView.isPlaying()) {
                    videoView.pause();
                }
                if (pictureCountDown != null) {
                    pictureCountDown.pause();
                }
                // dismiss install guide on click
                if (adView != null) {
                    adView.dismiss();
                    adView = null;
                }
                View brContentLayout = templateView.getBRContentLayout();
                if (brContentLayout != null) {
                    brContentLayout.setVisibility(View.GONE);
                }
                MimoTemplateVideoTipsView videoTipsView = templateView.getVideoTipsView();
                if (videoTipsView != null) {
                    videoTipsView.setVisibility(VISIBLE);
                    videoTipsView.show();
                    // Reported only when the tips view exists and was actually shown.
                    reportEvent(AdEvent.CONFIRM_POPUP_WINDOW_VIEW, null);
                }
                return;
            }
        }
        dispatchClick(view);
    }

    /**
     * 是否有浮层展示(提醒弹窗)
     */
    private boolean isOverlayShowing() {
        // Used by the guide dialog's dismiss handler so playback stays paused while the exit
        // dialog or tips overlay still covers the screen.
        boolean isDialogShowing = popupDialog != null && popupDialog.isShowing();
        View videoTipsView = templateView.getVideoTipsView();
        boolean isTipsShowing = videoTipsView != null && videoTipsView.getVisibility() == VISIBLE;
        return isDialogShowing || isTipsShowing;
    }

    /**
     * Leaves the decision to the ad, given the position and duration from the last updateProgress.
     * Both are 0 before any tick.
     */
    private boolean canSkip() {
        return adInfo != null && adInfo.isShowSkipButton(currentPosition, duration);
    }

    private boolean isMainPageVisible() {
        View mainPageView = this.mainPageView;
        return (mainPageView != null && mainPageView.getVisibility() == VISIBLE);
    }

    /**
     * Sends onReward at most once. Every reward path calls this, so duplicates from end, skip, 30
     * s and action completion collapse to one.
     */
    private void grantReward() {
        if (rewardGranted) {
            return;
        }
        rewardGranted = true;
        if (rewardListener != null) {
            rewardListener.onReward();
        }
    }

    /**
     * Sends onPicAdEnd at most once.
     */
    private void notifyPicAdEnd() {
        if (picEndNotified) {
            return;
        }
        picEndNotified = true;
        if (rewardListener != null) {
            rewardListener.onPicAdEnd();
        }
    }

    /**
     * Sends onVideoComplete at most once.
     */
    private void notifyVideoComplete() {
        if (videoCompleteNotified) {
            return;
        }
        videoCompleteNotified = true;
        if (rewardListener != null) {
            rewardListener.onVideoComplete();
        }
    }

    /**
     * Sends onVideoSkip at most once.
     */
    private void notifyVideoSkip() {
        if (skipNotified) {
            return; // 多次回调需要去重
        }
        skipNotified = true;
        if (rewardListener != null) {
            rewardListener.onVideoSkip();
        }
    }

    /**
     * Nulls the task after removing it, so later calls are no-ops and the toast can never be
     * posted again.
     */
    private void cancelToast() {
        if (toastTask != null) {
            AppContext.getMainHandler().removeCallbacks(toastTask);
            toastTask = null;
        }
    }

    /**
     * Shows the exit confirmation unless the Activity context is gone or the dialog is already up.
     * It reports the view and picks the new tips style when the detain style is 1. The detail
     * button acts as an ad click, abandon reports and finishes, and continue reports and
     * dismisses. Playback pauses on show and resumes on dismiss.
     */
    private void showExitDialog() {
        if (ActivityUtils.isContextDestroyed(getContext())) {
            return;
        }
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (popupDialog != null && popupDialog.isShowing()) {
            return;
        }
        reportEvent(AdEvent.POPUP_WINDOW_VIEW, null);
        RewardTipsView dialogView = null;
        if (adInfo != null && adInfo.getIncentiveDetainStyle() == 1) {
            dialogView = RewardVideoTipsNewView.newInstance(this);
        } else {
            dialogView = RewardVideoTipsView.newInstance(this);
        }
        dialogView.setData(adInfo);
        dialogView.setClickDetailBtn(getClickAreaListener());
        // An empty listener makes the content clickable, so taps outside the buttons are consumed.
        dialogView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialogView.setClickAbandonBtn(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reportEvent(AdEvent.POPUP_WINDOW_QUIT, null);
                finishAd();
            }
        });
        dialogView.setContinueCancelBtn(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reportEvent(AdEvent.POPUP_WINDOW_CONTINUE, null);
                if (popupDialog != null) {
                    popupDialog.dismiss();
                    popupDialog = null;
                }
            }
        });
        popupDialog = new Dialog(getContext(), Res.MimoDialogStyle);
        popupDialog.setContentView(dialogView);
        popupDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (videoView != null) {
                    videoView.pause();
                }
                if (pictureCountDown != null) {
                    pictureCountDown.pause();
                }
            }
        });
        popupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (videoView != null) {
                    videoView.resume();
                }
                if (pictureCountDown != null) {
                    pictureCountDown.resume();
                }
            }
        });
        // Sized after the content is set and before show. It is neither cancelable nor closed by
        // outside taps, so only its buttons or other teardown paths close it.
        setDialogAttributes(popupDialog);
        popupDialog.setCanceledOnTouchOutside(false);
        popupDialog.setCancelable(false);
        popupDialog.show();
    }

    /**
     * Replays the stored orientation into both templates and the player.
     */
    private void applyOrientation() {
        if (templateView != null) {
            templateView.setScreenOrientation(orientation);
        }
        if (videoView != null) {
            videoView.updateOrientation(orientation);
        }
        if (endTemplateView != null) {
            endTemplateView.setScreenOrientation(orientation);
        }
    }

    /**
     * Builds the timer once from the ad's loop duration and ticks every 1000 ms. Each tick reports
     * elapsed time. For example, 15000 ms with 9000 left gives updateProgress(6000, 15000).
     * Finishing goes through onVideoFinished, as a video end does. Each call also sends
     * onAdPresent.
     */
    private void startPictureCountDown() {
        if (pictureCountDown == null) {
            final long looperDuration = adInfo.getAdPictureLooperDuration();
            pictureCountDown = new PausableCountDown(looperDuration, 1000L, new PausableCountDown.CountDownCallback() {
                @Override
                public void onTick2(long millisUntilFinished) {
                    updateProgress((int) (looperDuration - millisUntilFinished), (int) looperDuration);
                }

                @Override
                public void onFinish2() {
                    onVideoFinished();
                }
            });
        }
        pictureCountDown.start();
        if (rewardListener != null) {
            rewardListener.onAdPresent();
        }
    }

    /**
     * Chooses images and their direction for picture templates. A screenshot type of -1 is derived
     * from the files, and any value other than 0 or 1 counts as unsupported, which sends direction
     * to 0 and ignores the screenshots.
     */
    private void setupScreenshots() {

        int direction = adInfo.getMarketScreenshotType();
        if (direction == -1 && !adInfo.getAppScreenshotsLocalPath().isEmpty()) {
            direction = BitmapUtil.getOrientation(adInfo.getAppScreenshotsLocalPath());
        }
        int imageDirection = 1;
        boolean unsupportedDirection = direction != 0 && direction != 1;
        // The image direction is 0 when the asset orientation matches a fixed label and 1
        // otherwise. Without an asset orientation it is read from the image file, and with neither
        // it is 0.
        if (StringUtils.isNotEmpty(adInfo.getAssetOrientation())) {
            String orientation = adInfo.getAssetOrientation();
            if (StringDecoder.decode(new byte[]{}, "").equals(orientation)) {
                imageDirection = 0;
            }
        } else if (StringUtils.isNotEmpty(adInfo.getImgLocalPath())) {
            imageDirection = BitmapUtil.getOrientation(adInfo.getImgLocalPath());
        } else {
            imageDirection = 0;
        }
        if (unsupportedDirection) {
            direction = 0;
        }
        List<String> paths = new ArrayList<>();
        adInfo.getAppScreenshotsLocalPath();
        // Supported screenshots are used as the list. Otherwise direction adopts the image's, so
        // the single image is always added when its path exists. For example, screenshots of
        // direction 1 with an image of direction 0 keep only the screenshots.
        if (!adInfo.getAppScreenshotsLocalPath().isEmpty() && !unsupportedDirection) {
            paths = adInfo.getAppScreenshotsLocalPath();
        } else {
            direction = imageDirection;
        }
        if (direction == imageDirection && adInfo.getImgLocalPath() != null) {
            paths.add(adInfo.getImgLocalPath());
        }

        // No images means no carousel and no countdown.
        if (paths.isEmpty()) {
            return;
        }
        // The first path becomes the background and all paths go to the carousel. The mask over
        // the images routes taps through handleClick.
        if (templateView instanceof RewardTemplateImgP1View) {
            // 竖版模板
            ((RewardTemplateImgP1View) templateView).setBackgroundImage(paths.get(0));
            imageCarousel = ((RewardTemplateImgP1View) templateView).getTemplateImageView();
            ((RewardTemplateImgP1View) templateView).getClickMaskedView().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleClick(v);
                        }
                    });
        } else {
            // 横版模板
            ((RewardTemplateHorizontalImgP1View) templateView).setBackgroundImage(paths.get(0));
            imageCarousel = ((RewardTemplateHorizontalImgP1View) templateView).getTemplateImageView();
            ((RewardTemplateHorizontalImgP1View) templateView).getClickMaskedView().setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleClick(v);
                        }
                    });
        }
        if (imageCarousel != null) {
            imageCarousel.setImages(paths, direction);
        }
        startPictureCountDown();

    }

    /**
     * Cancels and nulls the timer so a later start builds a fresh one from the full duration.
     */
    private void stopPictureCountDown() {
        if (pictureCountDown != null) {
            pictureCountDown.cancel();
            pictureCountDown = null;
        }
    }

    /**
     * Stops pending simulated swipes. startAutoScroll schedules them again.
     */
    private void cancelScheduler() {
        if (taskScheduler != null) {
            taskScheduler.stop();
        }
    }

    /**
     * End of video, and also of the picture countdown. It fills the bar to 100, sends
     * onVideoComplete and onReward (each at most once), releases the player and swaps to the end
     * page.
     */
    public void onVideoFinished() {
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
        playbackEnded = true;
        videoEnded = true;
        picEnded = false;
        if (progressBar != null) {
            progressBar.setProgress(100);
        }
        notifyVideoComplete();
        grantReward();
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        showEndPage();
    }

    /**
     * Binds the end page with the same ad data as the main cards, with every part a click area
     * except the close button. It returns early when no end template exists.
     */
    private void setupEndPageViews() {
        if (endTemplateView == null) {
            return;
        }
        View cardLayout = endTemplateView.getCardLayout();
        if (cardLayout != null) {
            cardLayout.setOnClickListener(getClickAreaListener());
        }
        ImageView appIconView = endTemplateView.getAppIconView();
        if (appIconView != null) {
            loadIcon(appIconView);
            appIconView.setOnClickListener(getClickAreaListener());
        }
        TextView brandView = endTemplateView.getBrandView();
        if (brandView != null) {
            brandView.setVisibility(TextUtils.isEmpty(getBrandText()) ? View.GONE : View.VISIBLE);
            brandView.setTag(getBrandText());
            brandView.setText(getBrandText());
            brandView.setOnClickListener(getClickAreaListener());
        }
        DownloadBtnView downloadView = endTemplateView.getDownloadView();
        if (downloadView != null) {
            downloadView.bind(adInfo, false, true);
            downloadView.setOnClickListener(getClickAreaListener());
        }
        TextView summaryView = endTemplateView.getSummaryView();
        if (summaryView != null) {
            summaryView.setVisibility(TextUtils.isEmpty(getSummaryText()) ? View.GONE : View.VISIBLE);
            summaryView.setText(getSummaryText());
            summaryView.setOnClickListener(getClickAreaListener());
        }
        TextView dspView = endTemplateView.getDspView();
        if (dspView != null) {
            dspView.setText(adInfo.getAdMarkSpannable());
            dspView.setOnClickListener(getClickAreaListener());
        }
        MimoTemplateMarkView markView = endTemplateView.getMarkView();
        if (markView != null) {
            markView.setVisibility(!adInfo.getAppTags().isEmpty() ? View.VISIBLE : View.GONE);
            markView.setMark(adInfo.getAppTags());
            markView.setOnClickListener(getClickAreaListener());
        }
        MimoTemplateScoreView scoreView = endTemplateView.getScoreView();
        if (scoreView != null) {
            scoreView.setScore(adInfo.getAppRatingScore(), adInfo.getAppCommentNum());
            scoreView.setOnClickListener(getClickAreaListener());
        }
        MimoTemplateSixElementsView sixElementsView = endTemplateView.getSixElementsView();
        if (sixElementsView != null) {
            sixElementsView.setInfo(adInfo.getAppName(), adInfo.getAppDeveloper(),
                    adInfo.getAppVersion(), adInfo.getAppPrivacy(),
                    adInfo.getAppPermission(), adInfo.getAppIntroduction(), false);
            // INVISIBLE keeps the row's space when app elements are not used.
            sixElementsView.setVisibility(!adInfo.isUseAppElements() ? INVISIBLE : VISIBLE);
            sixElementsView.setOnItemClickListener(new MimoTemplateSixElementsView.OnElementClickListener() {
                @Override
                public void onElementTouch(View view, String value) {
                    WebViewLauncher.openUrl(view.getContext(), value);
                }

                @Override
                public void onElementClick(View view, String value) {
                    WebViewLauncher.openUrl(view.getContext(), value);
                }

                @Override
                public void onElementLongClick(View view, String value) {
                    WebViewLauncher.openUrl(view.getContext(), value);
                }
            });
        }
        View closeBtnView = endTemplateView.getCloseBtnView();
        if (closeBtnView != null) {
            // Closing from the end page reports CLOSE with click measurement and finishes without
            // granting any reward.
            closeBtnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportEvent(AdEvent.CLOSE, ReportParams.create(endPageShown
                            ? StringDecoder.decode(new byte[]{124}, "")
                            : StringDecoder.decode(new byte[]{104}, ""), buildClickInfo(v)));
                    finishAd();
                }
            });
        }
    }

    /**
     * Closes both dialogs, releases the player, sends onAdDismissed, stops the picture timer and
     * finishes the host Activity when the context is one.
     */
    private void finishAd() {
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (popupDialog != null) {
            popupDialog.dismiss();
            popupDialog = null;
        }
        if (guideDialog != null) {
            guideDialog.dismiss();
            guideDialog = null;
        }
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        if (rewardListener != null) {
            rewardListener.onAdDismissed();
        }
        stopPictureCountDown();
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    /**
     * For a matching promotion location, adds a full-size red packet overlay after the promotion
     * start time. Seconds are converted to milliseconds, so a start of 5 posts at 5000 ms and a
     * duration of 3 runs 3000 ms.
     */
    private void setupRedPacket(final BaseAdInfo info) {
        if (TextUtils.equals(info.getPromotionLocation(), StringDecoder.decode(new byte[]{}, ""))) {
            promotionRunnable = new Runnable() {
                @Override
                public void run() {
                    final RedPacketView redPacketView = new RedPacketView(getContext());
                    redPacketView.setDuration(info.getPromotionDuration() * 1000);
                    redPacketView.setImages(info.getPromotionImgs());
                    redPacketView.setRedPacketItemClickListener(new RedPacketView.OnRedPacketClickListener() {
                        @Override
                        public void onRedPacketClick(View view, AdData eventInfo) {
                            // Disabled areas ignore the tap. Otherwise the click is dispatched and
                            // the overlay stops and hides.
                            ClickAreaType clickAreaType = ViewUtils2.getClickArea(view);
                            if (info.typeOf(clickAreaType) == ClickEventType.CLICK_DISABLE) {
                                return;
                            }
                            dispatchClick(view);
                            redPacketView.stop();
                            redPacketView.setVisibility(View.GONE);
                        }
                    });
                    redPacketView.start();
                    addView(redPacketView, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
            };
            AppContext.getMainHandler().postDelayed(promotionRunnable, info.getPromotionStartTime() * 1000);
        }
    }

    /**
     * Applies the ad's skip mode. Mode 0 closes at once, granting or notifying only what already
     * finished. Mode 2 opens the exit dialog before the reward condition and closes with the
     * reward after it. Other modes notify by playMode, release the player and show the end page.
     * For example, playMode 1 at 12 s of a 60 s video sends only onVideoSkip and no reward.
     */
    private void handleSkip(View view) {
        int skipMode = BaseAdInfo.getSkipMode(adInfo);
        if (skipMode == 0) {
            if (playbackEnded) {
                grantReward();
            }
            if (videoEnded && playMode == 1) {
                notifyVideoComplete();
            }
            if (picEnded && playMode == 2) {
                notifyPicAdEnd();
            }
            reportEvent(AdEvent.CLOSE, ReportParams.create(endPageShown
                    ? StringDecoder.decode(new byte[]{39}, "")
                    : StringDecoder.decode(new byte[]{96}, ""), buildClickInfo(view)));
            finishAd();
            return;
        }
        if (skipMode == 2) {
            // SKIP is reported with the current position before the dialog asks the user to stay.
            if (!playbackEnded) {
                reportEvent(AdEvent.SKIP, ReportParams.fromTimestamp(currentPosition));
                showExitDialog();
            } else {
                reportEvent(AdEvent.CLOSE, ReportParams.create(endPageShown
                        ? StringDecoder.decode(new byte[]{35}, "")
                        : StringDecoder.decode(new byte[]{98}, ""), buildClickInfo(view)));
                grantReward();
                finishAd();
            }
            return;
        }
        // Finished media sends its completion and the reward. A reward condition met another way,
        // such as 30 s or the action, sends only the reward. Otherwise the skip is reported.
        if (playMode == 1) {
            if (videoEnded) {
                notifyVideoComplete();
                grantReward();
            } else if (playbackEnded) {
                grantReward();
            } else {
                notifyVideoSkip();
            }
        } else if (playMode == 2) {
            if (picEnded) {
                notifyPicAdEnd();
                grantReward();
            } else if (playbackEnded) {
                grantReward();
            } else {
                notifyVideoSkip();
            }
        }
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        reportEvent(AdEvent.SKIP, ReportParams.fromTimestamp(currentPosition));
        showEndPage();
    }

    /**
     * With the matching promotion location, inserts a bubble layer right above the main page in
     * the main page's parent. In portrait its margins are 90 dp on top with a top card or 32 dp
     * without, plus 52 dp at the bottom. In landscape it fills the parent.
     */
    private void setupBubble(BaseAdInfo info) {
        if (TextUtils.equals(info.getPromotionLocation(), StringDecoder.decode(new byte[]{}, ""))) {
            AnimatedBubbleLayout bubbleLayout = new ImageDecorLayout(getContext(),
                    getContext().getResources().getConfiguration().orientation);
            View mainPageView = (RelativeLayout) templateView.getMainPageView();
            if (mainPageView != null) {
                int indexOfChild = ((ViewGroup) mainPageView.getParent()).indexOfChild(mainPageView);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                if (getContext().getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_PORTRAIT) {
                    params.topMargin = AndroidUtils.dp2px(getContext(), showTopCard ? 90.0F : 32.0F);
                    params.bottomMargin = AndroidUtils.dp2px(getContext(), 52.0F);
                }
                ((ViewGroup) mainPageView.getParent()).addView(bubbleLayout, indexOfChild + 1, params);
                bubbleLayout.setOnBubbleClickListener(getClickAreaListener());
                bubbleLayout.setImageList(info.getPromotionImgs());
            }
        }
    }

    /**
     * Click with no shake data, used by every tap path.
     */
    private void dispatchClick(View view) {
        performAction(view, null);
    }

    /**
     * Switches to the end page. It stops the picture timer, hides picture templates, drops the
     * exit dialog and stops shake, then loads blurred backgrounds and builds the card recycler
     * before swapping page visibility. endPageShown is set first so reports from here on use
     * end-page labels.
     */
    private void showEndPage() {
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
        endPageShown = true;
        if (pictureCountDown != null) {
            stopPictureCountDown();
        }
        if (templateView != null) {
            if (templateView instanceof RewardTemplateImgP1View) {
                ((RewardTemplateImgP1View) templateView).hide();
            }
            if (templateView instanceof RewardTemplateHorizontalImgP1View) {
                ((RewardTemplateHorizontalImgP1View) templateView).hide();
            }
        }
        if (popupDialog != null) {
            popupDialog.dismiss();
            popupDialog = null;
        }
        if (shakeView != null) {
            shakeView.stop();
        }
        loadBackgroundBlur();
        setupCardRecycler(endTemplateView, adInfo);
        if (mainPageView != null) {
            mainPageView.setVisibility(View.GONE);
        }
        if (endPageView != null) {
            endPageView.setVisibility(View.VISIBLE);
        }
        if (adView != null) {
            adView.dismiss();
            adView = null;
        }
        reportEvent(AdEvent.END_PAGE_VIEW, null);
    }

    /**
     * Task that closes the guide. Only the completed guide, from onActionEnd, also opens the end
     * page. The field keeps the dismissed dialog, which passes showGuideDialog's isShowing check.
     */
    @NonNull
    private Runnable createGuideDismissTask(final boolean thenShowEndPage) {
        return new Runnable() {
            @Override
            public void run() {
                if (guideDialog != null) {
                    guideDialog.dismiss();
                }
                if (thenShowEndPage) {
                    showEndPage();
                }
            }
        };
    }

    /**
     * Attaches the main root's view event info when the root exists, and the given parameters, to
     * every event.
     */
    private void reportEvent(AdEvent event, ReportParams params) {
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""), event.name());
        AdEventReporter.dispatchEvent(event, adInfo,
                templateView.getRootLayout() != null ? templateView.getRootLayout().getViewEventInfo() : null,
                params);
    }

    /**
     * Asks the action handler whether this area may act, then stops shake so it cannot fire again.
     * It records whether the view is flagged as a button, installs a click callback bound to this
     * view, and runs the action.
     */
    private void performAction(final View view, final AdInfo shakeInfo) {
        final ClickAreaType clickAreaType = ViewUtils2.getClickArea(view);
        if (!actionHandler.canClick(adInfo, clickAreaType)) {
            return;
        }
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (shakeView != null) {
            shakeView.stop();
        }
        adInfo.setButtonDownload(ViewUtils2.isFlagged(view));
        actionHandler.setClickCallback(new CommonActionHandler.ClickCallback() {
            @Override
            public void onClicked(boolean isButton) {
                // CLICK is labelled by page. The area becomes the button type when the handler
                // reports a button, and click measurement and any shake data are attached before
                // onAdClick is sent.
                reportEvent(AdEvent.CLICK, ReportParams.create(endPageShown
                                ? StringDecoder.decode(new byte[]{118}, "")
                                : StringDecoder.decode(new byte[]{53}, ""),
                        isButton ? ClickAreaType.TYPE_CPM_BUTTON : clickAreaType,
                        buildClickInfo(view), shakeInfo));
                if (rewardListener != null) {
                    rewardListener.onAdClick();
                }
            }
        });
        actionHandler.handleClick(adInfo, clickAreaType);
    }

    /**
     * Stores position, applies the 30 s rule and refreshes the skip view. Remaining seconds are
     * rounded, so 15000 total and 6400 played gives 8600 / 1000 = 8.6, shown as 9. It then slides
     * in the top card after 1000 ms and cancels the pending toast.
     */
    public void updateProgress(int current, int total) {
        currentPosition = current;
        duration = total;
        String remaining = String.valueOf(Math.round((double) Math.round(Math.max(total - current, 0) / 1000.0)));
        // Media longer than 30000 ms meets the reward condition at 30000 ms played. Shorter media
        // must finish instead.
        if (total > 30000 && current >= 30000) {
            playbackEnded = true;
            grantReward();
        }
        if (skipCountDownView != null) {
            if (canSkip()) {
                skipCountDownView.enableSkip();
            } else {
                skipCountDownView.disableSkip();
            }
            // Long media counts down to the 30 s mark in whole seconds, so 12500 played shows
            // (30000 - 12500) / 1000 = 17. Once the condition is met, from here or from the app
            // action, the countdown gives way to the skip button.
            if (total > 30000) {
                if (playbackEnded) {
                    skipCountDownView.hideCountDown();
                    skipCountDownView.showSkipButton();
                } else {
                    skipCountDownView.setCountDownText(String.valueOf((30000 - current) / 1000));
                }
            } else {
                skipCountDownView.setCountDownText(remaining);
            }
            skipCountDownView.setVisibility(VISIBLE);
        }
        if (current >= 1000 && showTopCard) {
            slideIn(tCardLayout);
        }
        cancelToast();
    }

    /**
     * Measures the click against the page on screen. The end page uses its root, close and
     * download views. The main page uses the main root, the skip view only while skipping is
     * allowed, and both download buttons.
     */
    private AdMaterialGroup buildClickInfo(View view) {
        ClickMeasureHelper.Builder builder = new ClickMeasureHelper.Builder();
        builder.setClickView(view);
        if (endPageShown) {
            builder.setRootView(endTemplateView != null ? endTemplateView.getRootLayout() : null);
            builder.setCloseView(endTemplateView != null ? endTemplateView.getCloseBtnView() : null);
            builder.setDownloadViews(new View[]{endTemplateView != null ? endTemplateView.getDownloadView() : null});
            builder.setViewEventInfo(endTemplateView != null
                    ? endTemplateView.getRootLayout().getViewEventInfo() : null);
        } else {
            builder.setRootView(rootView);
            builder.setCloseView(templateView != null && canSkip() ? templateView.getSkipCountDownView() : null);
            DownloadBtnView brDownloadView = templateView != null ? templateView.getBRCardDownloadView() : null;
            builder.setDownloadViews(brDownloadView,
                    templateView != null ? templateView.getTCardDownloadView() : null);
            builder.setViewEventInfo(rootView != null ? rootView.getViewEventInfo() : null);
        }
        builder.setSimulatedClick(false);
        return builder.build().measure();
    }

    /**
     * Shows the guide unless the Activity context is gone or a guide is up. The completed flag
     * picks the icon and text, the corners are rounded at 21.8 dp and there is no dim. Playback
     * pauses on show and resumes on dismiss unless another overlay is up. A task closes it after
     * 2000 ms.
     */
    private void showGuideDialog(boolean completed) {
        if (ActivityUtils.isContextDestroyed(getContext())) {
            return;
        }
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (guideDialog != null && guideDialog.isShowing()) {
            return;
        }
        View guideView = ViewUtils2.inflateView(this,
                ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, "")));
        guideView.setOutlineProvider(new RoundOutlineProvider(AndroidUtils.dp2px(21.8F)));
        guideView.setClipToOutline(true);
        ImageView iconView = (ImageView) guideView.findViewById(
                ResourceUtils.getViewId(StringDecoder.decode(new byte[]{}, "")));
        TextView textView = (TextView) guideView.findViewById(
                ResourceUtils.getViewId(StringDecoder.decode(new byte[]{}, "")));
        if (completed) {
            iconView.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                    ResourceIdResolver.getResourceIdByName(StringDecoder.decode(new byte[]{}, ""))));
            textView.setText(StringDecoder.decode(new byte[]{}, ""));
        } else {
            iconView.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                    ResourceIdResolver.getResourceIdByName(StringDecoder.decode(new byte[]{}, ""))));
            textView.setText(StringDecoder.decode(new byte[]{}, ""));
        }
        guideView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        guideDialog = new Dialog(getContext(), Res.MimoDialogStyle);
        guideDialog.setContentView(guideView);
        guideDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (videoView != null) {
                    videoView.pause();
                }
                if (pictureCountDown != null) {
                    pictureCountDown.pause();
                }
                Window window = guideDialog.getWindow();
                if (window != null) {
                    window.setDimAmount(0.0F);
                }
            }
        });
        guideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isOverlayShowing()) {
                    return;
                }
                if (videoView != null) {
                    videoView.resume();
                }
                if (pictureCountDown != null) {
                    pictureCountDown.resume();
                }
            }
        });
        guideDialog.setCanceledOnTouchOutside(false);
        guideDialog.setCancelable(false);
        guideDialog.show();
        guideRunnable = createGuideDismissTask(completed);
        AppContext.getMainHandler().postDelayed(guideRunnable, 2000L);
    }

    /**
     * Builds the end-page screenshot cards, doing nothing without ad info or a recycler. Without
     * screenshots, the recycler's container is hidden and the app card is centred instead.
     */
    private void setupCardRecycler(
            @NonNull final AdTemplateView template,
            BaseAdInfo info) {
        if (info == null) {
            return;
        }
        final RecyclerView cardRecycler = template.getRecyclerView();
        if (cardRecycler == null) {
            return;
        }
        List<String> screenshots = adInfo.getAppScreenshotsLocalPath();
        if (screenshots.isEmpty()) {
            // 没有截图，隐藏下拉截图广告区域，图片居中
            ((ViewGroup) cardRecycler.getParent()).setVisibility(View.GONE);
            View cardLayout = template.getCardLayout();
            if (cardLayout != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        cardLayout.getLayoutParams();
                params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                if (adInfo.isVerticalAd()) {
                    // The vertical card width is 884/1080 of the screen width. For example, 720 px
                    // gives 720 * 884 / 1080 = 589 px, and horizontal ads use 320 dp.
                    params.width = AndroidUtils.getScreenWidth(getContext()) * 884 / 1080;
                } else {
                    params.width = AndroidUtils.dp2px(getContext(), 320.0F);
                }
                cardLayout.setLayoutParams(params);
            }
            return;
        }
        final MimoTemplatePagerIndicatorView cardIndicatorView = template.getPagerIndicatorView();
        if (cardIndicatorView != null) {
            cardIndicatorView.setVisibility(View.VISIBLE);
            // The indicator shows one dot per screenshot, starting at position 0.
            cardIndicatorView.setCount(screenshots.size(), 0);
        }
        final CardConfig cardConfig = new CardConfig();
        // Three cards are visible at once. The right margin is width/13 in landscape (2340 px
        // gives 180). In portrait it is a quarter of the width plus 3 dp (1080 px at density 3
        // gives 270 + 9 = 279).
        cardConfig.showItemCount = 3;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            cardConfig.marginRight = AndroidUtils.getScreenWidth(getContext()) / 13;
        } else {
            cardConfig.marginRight = (int) (AndroidUtils.getScreenWidth(getContext()) * 0.25F)
                    + AndroidUtils.dp2px(getContext(), 3.0F);
        }
        final RewardTemplateRecyclerAdapter adapter;
        int screenshotType = adInfo.getMarketScreenshotType();
        if (screenshotType == -1) {
            screenshotType = BitmapUtil.getOrientation(adInfo.getAppScreenshotsLocalPath());
        }
        // Screenshot type 1 uses adapter mode 2 only when an indicator exists. The indicator turns
        // vertical on the right edge, and cards use orientation type 0, which simulateSwipe drags
        // upward.
        if (screenshotType == 1
                && cardIndicatorView != null) {
            adapter = new RewardTemplateRecyclerAdapter(cardRecycler.getContext(),
                    screenshots, 2);
            cardIndicatorView.setOrientation(false);
            RelativeLayout.LayoutParams indicatorLayoutParams =
                    (RelativeLayout.LayoutParams) cardIndicatorView.getLayoutParams();
            indicatorLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            indicatorLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            indicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            indicatorLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            indicatorLayoutParams.setMargins(0, 0, AndroidUtils.dp2px(15.0F), 0);
            cardIndicatorView.setLayoutParams(indicatorLayoutParams);
            RelativeLayout.LayoutParams recyclerLayoutParams =
                    (RelativeLayout.LayoutParams) cardRecycler.getLayoutParams();
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                int screenHeight = AndroidUtils.getScreenHeight(getContext());
                // The portrait top margin is 20% of screen height below 1900 px and 28% otherwise.
                // For example, 1600 gives 320 and 2400 gives 672.
                int margin = (screenHeight < 1900) ?
                        (int) (screenHeight * 0.2) : (int) (screenHeight * 0.28);
                recyclerLayoutParams.setMargins(recyclerLayoutParams.leftMargin, margin,
                        recyclerLayoutParams.rightMargin, recyclerLayoutParams.bottomMargin);
            } else {
                cardConfig.setMarginTop(AndroidUtils.dp2px(79.0F));
            }
            cardConfig.setOrientationType(0);
        } else {
            // The default adapter uses mode 0 in portrait and mode 1 in landscape.
            adapter = new RewardTemplateRecyclerAdapter(cardRecycler.getContext(),
                    screenshots, orientation != Configuration.ORIENTATION_LANDSCAPE ? 0 : 1);
        }
        CardItemTouchHelperCallback cardCallback = new CardItemTouchHelperCallback<>(
                adapter, screenshots, cardConfig);
        // A user swipe cancels auto scrolling when it starts and restarts it when it is over. Page
        // changes move the indicator.
        cardCallback.setOnSwipedListener(new OnSwipeListener() {
            @Override
            public void onPageSwipeOver() {
                startAutoScroll(cardRecycler);
            }

            @Override
            public void onPageSwiped() {

            }

            @Override
            public void onPageSwiping() {

            }

            @Override
            public void onPageChanged(int current) {
                if (cardIndicatorView != null) {
                    cardIndicatorView.setCurrentPosition(current);
                }
            }

            @Override
            public void onPageSwipeStart() {
                cancelScheduler();
            }
        });
        ItemTouchHelper cardTouchHelper = new ItemTouchHelper(cardCallback);
        cardTouchHelper.attachToRecyclerView(cardRecycler);
        cardRecycler.setVisibility(View.VISIBLE);
        cardRecycler.setItemAnimator(new DefaultItemAnimator());
        cardRecycler.setAdapter(adapter);
        // The layout manager takes the attached touch helper and the same config as the callback.
        CardLayoutManager layoutManager = new CardLayoutManager(cardRecycler, cardTouchHelper, cardConfig);
        cardRecycler.setLayoutManager(layoutManager);
        // 点击区域
        View recyclerMatchLayout = template.getRecyclerMatchView();
        if (recyclerMatchLayout != null) {
            recyclerMatchLayout.setOnClickListener(getClickAreaListener());
        }
        // Runs after the recycler lays out, so the card item view exists to be found before auto
        // scrolling begins.
        cardRecycler.post(new Runnable() {
            @Override
            public void run() {
                findRecyclerItemView(cardRecycler, true);
                startAutoScroll(cardRecycler);
            }
        });
    }

    /**
     * Schedules simulateSwipe on the shared scheduler with 2000 ms for both timing arguments.
     */
    private void startAutoScroll(@NonNull final RecyclerView recyclerView) {

        taskScheduler.schedule(
                2000L,
                2000L,
                new Runnable() {
                    @Override
                    public void run() {
                        simulateSwipe(recyclerView);
                    }
                });
    }

    /**
     * Searches children from the last index down, recursing into nested groups, and stores a
     * matching item view. Only the outer call clears the old match, so recursive calls share the
     * same result.
     */
    private void findRecyclerItemView(ViewGroup viewGroup, boolean reset) {
        if (reset) {
            recyclerItemView = null;
        }
        if (viewGroup == null) {
            return;
        }
        for (int index = viewGroup.getChildCount() - 1; index >= 0; index--) {
            View view = viewGroup.getChildAt(index);
            if (view == null) {
                continue;
            }
            if (view instanceof RewardTemplateRecyclerItemView) {
                recyclerItemView = (RewardTemplateRecyclerItemView) view;
                break;
            } else if (view instanceof ViewGroup) {
                findRecyclerItemView((ViewGroup) view, false);
            }
        }
    }

    /**
     * Fakes a drag on the recycler from the card's centre to one card length past its far edge. It
     * dispatches DOWN, then a MOVE per animation frame, then UP, over 1500 ms with acceleration.
     * For example, a 600 px tall card with orientation type 0 moves y from 300 to -600.
     */
    private void simulateSwipe(final RecyclerView recyclerView) {
        if (recyclerItemView == null) {
            return;
        }
        final int orientationType;
        if (recyclerView.getLayoutManager() instanceof CardLayoutManager) {
            orientationType =
                    ((CardLayoutManager) recyclerView.getLayoutManager()).getOrientationType();
        } else {
            orientationType = 0;
        }
        final int width = recyclerItemView.getWidth();
        final int height = recyclerItemView.getHeight();
        // Coordinates come from the card's size only, not from its offset inside the recycler.
        final Point touch;
        if (orientationType == 0) {
            touch = new Point(width / 2, height / 2);
            swipeAnimator = ValueAnimator.ofInt(touch.y, -height);
        } else {
            touch = new Point(width / 2, height / 2);
            swipeAnimator = ValueAnimator.ofInt(touch.x, -width);
        }
        final MotionEvent event = MotionEvent.obtain(
                SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN,
                touch.x,
                touch.y,
                0);
        recyclerView.dispatchTouchEvent(event);
        swipeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                if (orientationType == 0) {
                    event.setLocation(touch.x, value);
                } else {
                    event.setLocation(value, touch.y);
                }
                event.setAction(MotionEvent.ACTION_MOVE);
                recyclerView.dispatchTouchEvent(event);
            }
        });
        swipeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The same event is reused for every phase and recycled only after UP is
                // dispatched.
                event.setAction(MotionEvent.ACTION_UP);
                recyclerView.dispatchTouchEvent(event);
                event.recycle();
            }
        });
        swipeAnimator.setDuration(1500L);
        swipeAnimator.setInterpolator(new AccelerateInterpolator());
        swipeAnimator.start();
    }

    /**
     * Slides the view down from one own height above into place over 330 ms. It returns early once
     * the view is visible, so the repeated calls from each progress tick animate only once.
     */
    private void slideIn(View view) {
        if (view == null || view.getVisibility() == VISIBLE) {
            return;
        }
        Animation slideInAnimator = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        slideInAnimator.setDuration(330L);
        slideInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        view.setVisibility(VISIBLE);
        view.startAnimation(slideInAnimator);
    }

    /**
     * Loads the local icon when present and falls back to the icon URL, with placeholder and error
     * images from resources.
     */
    private void loadIcon(ImageView iconView) {
        if (iconView == null || adInfo == null || iconView.getContext() == null) {
            return;
        }
        String imagePath = adInfo.getIconLocalPath();
        if (imagePath == null) {
            imagePath = adInfo.getIconUrl();
        }
        Glide.with(iconView.getContext())
                .load(imagePath)
                .error(ResourceIdResolver.getResourceIdByName(StringDecoder.decode(new byte[]{}, "")))
                .placeholder(ResourceIdResolver.getResourceIdByName(StringDecoder.decode(new byte[]{}, "")))
                .into(iconView);
    }

    /**
     * Fills the end page's two background images from the cached frame with blur radius 25. The
     * first adds a per-ad blur flag, both show black when loading fails, and both are click areas.
     */
    private void loadBackgroundBlur() {
        if (endTemplateView == null) {
            return;
        }
        ImageView videoBackgroundView = endTemplateView.getVideoBackgroundView();
        if (videoBackgroundView != null) {
            Glide.with(videoBackgroundView.getContext())
                    .load(FrameBitmapCache.getInstance().getBitmap(adId))
                    .transform(
                            new BlurTransformation(25,
                                    AdTypeChecks.isBlurBackgroundReward(adInfo)))
                    .error(new ColorDrawable(Color.BLACK))
                    .into(videoBackgroundView);
            videoBackgroundView.setOnClickListener(getClickAreaListener());
        }
        // 模糊图片
        ImageView videoBlurView = endTemplateView.getVideoBlurView();
        if (videoBlurView != null) {
            Glide.with(videoBlurView.getContext())
                    .load(FrameBitmapCache.getInstance().getBitmap(adId))
                    .transform(new BlurTransformation(25))
                    .error(new ColorDrawable(Color.BLACK))
                    .into(videoBlurView);
            videoBlurView.setOnClickListener(getClickAreaListener());
        }
    }

    @Override
    public void onCreateViewSuccess(ZeusPlayer player) {

    }

    /**
     * Reacts only to this ad's id, which onActionEnd passes in. It marks the reward condition met
     * and swaps the countdown for the skip button without granting the reward. A later skip or
     * onActionEnd grants it.
     */
    @Override
    public void onPackageChanged(String packageName) {
        if (!TextUtils.equals(packageName, adId)) {
            return;
        }
        playbackEnded = true;
        if (skipCountDownView != null) {
            skipCountDownView.hideCountDown();
            skipCountDownView.showSkipButton();
        }
    }

}
