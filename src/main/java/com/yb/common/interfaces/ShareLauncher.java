/*
 * Pairs a suspending share call, taking title, URL, scene and channel, with a synchronous dialog
 * opener.
 */
package com.yb.common.interfaces;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.Continuation;

/**
 * 分享能力统一接口
 */
public interface ShareLauncher {

    Object shareContent(Activity activity, String title, String url, String scene, int channel, Continuation continuation);

    void showShareDialog(FragmentActivity activity);
}
