/*
 * Stand-in for the MiMo SDK's interstitial template contract: the views of an interstitial
 * template and how it is set up, bound to an ad and shown.
 */
package com.miui.zeus.mimo.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialPromotionController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialResType;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialFullScreenEndPageView;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateVideoTipsView;

public interface InterstitialAdView2 {
    void init(int orientation, InterstitialResType resType);

    void applyScreenOrientation(int orientation, InterstitialResType resType);

    void bindAdInfo(BaseAdInfo adInfo);

    void setVisible(boolean visible);

    void setOnClickListener(View.OnClickListener listener);

    void setOnPromotionViewClickListener(InterstitialPromotionController.OnPromotionViewClickListener listener);

    boolean isVideoActive();

    View getTemplateRootView();

    ViewGroup getRootViewGroup();

    ViewGroup getMainPageView();

    InterstitialFullScreenEndPageView getEndPageView();

    EventRecordRelativeLayout getAdContainer();

    ViewGroup getBottomContentView();

    View getTopOtherView();

    FrameLayout getImageVideoContainer();

    ImageView getImageVideoContainerBgView();

    ImageView getImageView();

    TemplateView getVideoView();

    ImageView getVideoBackgroundView();

    View getVideoProgressView();

    MimoTemplateVideoTipsView getVideoTipsView();

    ImageView getVolumeBtnView();

    ImageView getCloseBtnView();

    InterstitialSkipCountDownView getSkipCountDownView();

    ViewFlipper getAppIconView();

    ImageView getIconImageView();

    int getAppIconRoundingRadius();

    ViewGroup getBrandViewContainer();

    TextView getBrandView();

    TextView getSummaryView();

    TextView getDspView();

    DownloadBtnView getDownloadView();

    MimoTemplateAppInfoView getAppInfoView();

    MimoTemplateMarkView getMarkView();

    MimoTemplateScoreView getScoreView();

    MimoTemplateSixElementsView getSixElementsView();
}
