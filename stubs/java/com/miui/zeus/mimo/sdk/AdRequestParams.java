/*
 * Stand-in for the MiMo SDK's reward video play page template contract (the reward video
 * view and the guide popups name it also as RewardMainTemplateView): the views of its top
 * and bottom cards, video and controls.
 */
package com.miui.zeus.mimo.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplatePSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoShakeView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateVideoTipsView;

public interface AdRequestParams {
    EventRecordRelativeLayout getRootLayout();

    View getBRCardLayout();

    View getBRContentLayout();

    View getBRCardBrandContainerView();

    ImageView getBRCardAppIconView();

    TextView getBRCardBrandView();

    TextView getBRCardSummaryView();

    DownloadBtnView getBRCardDownloadView();

    MimoTemplateMarkView getBRCardMarkView();

    MimoTemplateScoreView getBRCardScoreView();

    int getBRCardAppIconRoundingRadius();

    int getBRCardLayoutRoundingRadius();

    ViewGroup getTCardLayout();

    ImageView getTCardAppIconView();

    TextView getTCardBrandView();

    TextView getTCardSummaryView();

    DownloadBtnView getTCardDownloadView();

    int getTCardAppIconRoundingRadius();

    int getTCardLayoutRoundingRadius();

    TextView getDspView();

    ViewGroup getMainPageView();

    ViewGroup getEndPageView();

    ViewGroup getImageVideoContainer();

    ImageView getVideoContainerBgView();

    TemplateView2 getVideoView();

    ProgressBar getVideoProgressView();

    View getVolumeBtnView();

    MimoTemplateVideoTipsView getVideoTipsView();

    MimoTemplateSixElementsView getSixElementsView();

    MimoShakeView getShakeView();

    RewardTemplatePSkipCountDownView getSkipCountDownView();

    void setScreenOrientation(int orientation);
}
