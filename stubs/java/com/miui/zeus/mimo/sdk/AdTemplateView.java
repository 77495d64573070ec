/*
 * Stand-in for the MiMo SDK's reward video end page template contract: its views.
 */
package com.miui.zeus.mimo.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;

public interface AdTemplateView {
    View getRootView();

    EventRecordRelativeLayout getRecordRootView();

    EventRecordRelativeLayout getRootLayout();

    View getCardLayout();

    View getRecyclerMatchView();

    RecyclerView getRecyclerView();

    MimoTemplatePagerIndicatorView getPagerIndicatorView();

    ImageView getAppIconView();

    int getAppIconRoundingRadius();

    TextView getBrandView();

    View getBrandContainerView();

    TextView getSummaryView();

    TextView getDspView();

    DownloadBtnView getDownloadView();

    View getCloseBtnView();

    MimoTemplateMarkView getMarkView();

    MimoTemplateScoreView getScoreView();

    MimoTemplateSixElementsView getSixElementsView();

    ImageView getVideoBackgroundView();

    ImageView getVideoBlurView();

    void setScreenOrientation(int orientation);

    int getOrientation();
}
