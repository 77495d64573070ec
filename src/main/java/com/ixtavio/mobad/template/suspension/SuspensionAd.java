/*
 * Shows a floating ad icon on screen. Construction builds a hidden floating container that holds a
 * content view and the suspension view. Each valid render makes the container visible, hooks the
 * touch, click and mock-event listeners to the suspension view, and starts loading the icon
 * through ClickHelper. Icon results are posted through ThreadHelper before being applied to the
 * view. On the first render that has a listener, a zero-size exposure view is added that reports
 * the first visibility once.
 */
package com.ixtavio.mobad.template.suspension;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.cmn.an.util.display.ScreenUtils;
import com.ixtavio.mobad.core.AdData;
import com.ixtavio.mobad.core.thread.ThreadHelper;
import com.ixtavio.mobad.core.exposure.ExposureView;
import com.ixtavio.mobad.template.Template;
import com.ixtavio.mobad.template.cmn.ClickHelper;
import com.ixtavio.mobad.template.cmn.ContentView;
import com.ixtavio.mobad.template.cmn.FloatContainer;
import com.ixtavio.mobad.template.cmn.TouchListener;
import com.ixtavio.mobad.template.cmn.baseview.MockEventListener;
import com.ixtavio.mobad.template.data.AdShowData;
import com.ixtavio.mobad.template.data.IconInfo;
import com.ixtavio.mobad.template.data.ShowRequest;
import com.ixtavio.mobad.template.base.BaseTemplate;

public class SuspensionAd extends BaseTemplate {

    private Context context;
    private FloatContainer container;
    private AdShowData adShowData;
    private SizeConfig sizeConfig;
    private AdData adInfo;
    private SuspensionView suspensionView;

    /**
     * Touches are dropped while the template's visibility is GONE, so a hidden ad passes nothing
     * to handleTouch.
     */
    private TouchListener touchListener = new TouchListener() {
        @Override
        public void onTouch(View mockView, int[] event) {
            if (SuspensionAd.this.getVisibility() == View.GONE) {
                return;
            }
            SuspensionAd.this.handleTouch(mockView, event);
        }
    };

    private TouchListener exposureListener = new TouchListener() {
        @Override
        public void onTouch(View exposureView, int[] event) {
            SuspensionAd.this.handleExposure(exposureView, event);
        }
    };

    private TouchListener clickListener = new TouchListener() {
        @Override
        public void onTouch(View clickView, int[] event) {
            SuspensionAd.this.handleClick(clickView, event);
        }
    };

    /**
     * Logs each mock event with its class name before handing it on; a null view here would throw
     * in the log call before the handler runs.
     */
    private MockEventListener mockEventListener = new MockEventListener() {
        @Override
        public void onMockEvent(View mockClickView, int mockEvent, boolean isValid) {
            LogTool.debug("SuspensionView1", "onMockEventIntercepted->clickMockEvent:"
                    + mockEvent + ";disAllowClick:" + isValid + ";view:" + mockClickView.getClass().getName());
            SuspensionAd.this.handleMockEvent(mockClickView, mockEvent, isValid);
        }
    };

    /**
     * Given to ClickHelper in loadIcon, so the icon work there sees clicks as disabled whenever
     * the template's visibility is GONE.
     */
    private ClickHelper.ClickChecker visibilityChecker = new ClickHelper.ClickChecker() {
        @Override
        public boolean isClickDisabled() {
            return SuspensionAd.this.getVisibility() == View.GONE;
        }
    };

    /**
     * Returns null instead of throwing when the context is null, so callers must check the result.
     */
    public static Template create(Context context, int style, SizeConfig sizeConfig, AdData data) {
        if (context == null) {
            return null;
        } else {
            return new SuspensionAd(context, style, sizeConfig, data);
        }
    }

    public SuspensionAd(Context context, int style, SizeConfig sizeConfig, AdData data) {
        super(style);
        // Only the application context is kept, so the template does not hold on to the caller's
        // context.
        this.context = context.getApplicationContext();
        this.adInfo = data;
        this.sizeConfig = sizeConfig;
        initViews();
    }

    private void initViews() {
        // The size config must be settled before the container is built, because buildConfig may
        // replace a null sizeConfig with defaults.
        FloatContainer.Config config = buildConfig();
        container = new FloatContainer(context, config);
        ContentView contentView = new ContentView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(contentView, layoutParams);
        suspensionView = new SuspensionView(context, adInfo);
        TouchListener.setTouchListener(container, exposureListener);

        container.setMockEventListener(mockEventListener);
        contentView.addView(suspensionView);
        // The container starts hidden, and render is the only method here that makes it visible.
        container.setVisibility(View.GONE);
    }

    private FloatContainer.Config buildConfig() {
        if (sizeConfig == null) {
            // With no size given, the default comes from a 360dp reference width. At a density of
            // 2 that width is 720px, which gives a 216 by 180px icon area.
            int screenWidth = ScreenUtils.dpToPx(context, 360f);
            sizeConfig = new SizeConfig((int) (screenWidth * 0.3), (int) (screenWidth * 0.25));
        }
        int layerWidth = ScreenUtils.dpToPx(context, 100f);
        return new FloatContainer.Config(sizeConfig.width, sizeConfig.height, layerWidth, 1f);
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public boolean isFocusable() {
        return false;
    }

    @Override
    public void render(ShowRequest data) {
        String reason = "data is null";
        // A do/while(false) lets each failed check break out to one shared log-and-error path. The
        // reason holds the message of the last check that ran.
        do {
            if (data == null)
                break;

            AdShowData showData = data.getAdShowData();
            if (showData == null) {
                reason = "adShowData is null";
                break;
            }

            if (showData.iconInfo == null || TextUtils.isEmpty(showData.iconInfo.url)) {
                reason = "icon is null";
                break;
            }

            LogTool.info("SuspensionView1", "render");
            // first render only: prepare and watch for the view becoming visible
            if (adShowData == null && listener != null) {
                prepareRender();
                attachTo((ViewGroup) container);
            }
            // The data is stored before bindData runs, which marks the first render as done even
            // if bindData later reports an error.
            this.adShowData = showData;
            if (container != null && container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }
            bindData(showData);
            return;
        } while (false);

        LogTool.info("SuspensionView1", reason);
        onError(1);
    }

    /**
     * Clearing adShowData and the container's children leaves the template to be rebuilt, not
     * reused. Nothing here resets the container's visibility.
     */
    @Override
    public void release() {
        context = null;
        adShowData = null;
        if (container != null) {
            container.removeAllViews();
        }
    }

    public static SuspensionView getSuspensionView(SuspensionAd suspensionAd) {
        return suspensionAd.suspensionView;
    }

    public static void applyIcon(SuspensionAd suspensionAd, Bitmap icon, AdShowData adShowData) {
        suspensionAd.showIcon(icon, adShowData);
    }

    private void showIcon(Bitmap icon, AdShowData adShowData) {
        // The icon is applied inside a posted runnable and is skipped if the template has become
        // GONE by the time the runnable runs.
        ThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                if (SuspensionAd.this.getVisibility() == View.GONE) {
                    return;
                }
                getSuspensionView(SuspensionAd.this).setIcon(icon, adShowData.title);
            }
        });
    }

    private void bindData(final AdShowData showData) {
        // Repeats the checks made in render because bindData takes its own argument. A failure
        // still ends in onError(1).
        do {
            if (showData == null) {
                break;
            }

            if (showData.iconInfo == null || TextUtils.isEmpty(showData.iconInfo.url)) {
                break;
            }

            // A null suspensionView returns without an error and without loading the icon.
            if (suspensionView != null) {
                suspensionView.setAdInfo(listener).setTouchListener(touchListener).setClickListener(clickListener);
                suspensionView.setMockEventListener(mockEventListener);
                loadIcon(showData);
            }
            return;
        } while (false);

        onError(1);
    }

    private void loadIcon(final AdShowData adShowData) {
        IconInfo iconInfo = adShowData.iconInfo;
        // The callback may fire onIconLoaded with a bitmap, onResult with a code, or both. Only a
        // code of 1 leaves the icon to onIconLoaded, and any other code applies a null icon.
        ClickHelper.performClick(iconInfo.url, iconInfo.md5, adInfo, new ClickHelper.ClickCallback() {

            @Override
            public void onResult(int errorCode) {
                // any result other than 1 still shows the view, without an icon
                if (errorCode != 1){
                    applyIcon(SuspensionAd.this, null, adShowData);
                }
                // handleClickResult gets every code, including 1.
                handleClickResult(errorCode);
            }

            @Override
            public void onIconLoaded(Bitmap icon) {
                applyIcon(SuspensionAd.this, icon, adShowData);
            }
        }, visibilityChecker);
    }

    public void attachTo(ViewGroup adContainer) {
        if (adContainer == null) {
            return;
        }
        // The exposure view is added with a width and height of 0, so it takes no space and serves
        // only to report visibility changes.
        final ExposureView exposureView = new ExposureView(adContainer.getContext());
        exposureView.setVisibilityListener(new ExposureView.VisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                LogTool.info("SuspensionView1", "visible change:" + visible);
                if (visible) {
                    onVisible();
                    // The listener is cleared after the first visible event, so onVisible runs at
                    // most once for this exposure view.
                    exposureView.setVisibilityListener(null);
                }
            }
        });
        adContainer.addView(exposureView, 0, 0);
    }

}
