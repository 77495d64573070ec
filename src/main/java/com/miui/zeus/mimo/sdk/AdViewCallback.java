/*
 * Contract between an ad and the views that show it: binding data, text, images and buttons,
 * registering click, download and video views, and reporting show, expose and video playback
 * events.
 */
package com.miui.zeus.mimo.sdk;

import android.view.View;

import com.miui.zeus.mimo.sdk.view.DownloadBtnView;

public interface AdViewCallback {
    void bindAdData(View view, AdData adData);

    void onAdExpose();

    void onAdShow();

    void onVideoEnd();

    void onVideoPause();

    void onVideoResume();

    void onVideoStart();

    void registerClickView(View view);

    void registerDownloadView(View view);

    void registerVideoView(View view);

    void setAdText(View view, String text);

    void setButtonText(View view, String text);

    void setDownloadButton(DownloadBtnView downloadBtnView);

    void setImageUrl(View view, String url);

    void setVideoView(View view);

    void unregisterView(View view);
}
