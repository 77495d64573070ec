package com.yb.common.interfaces;

import android.content.Context;

import kotlin.coroutines.Continuation;

/**
 * 广告加载器接口
 */
public interface AdLoader {

    /**
     * 拉取激励广告
     */
    Object loadRewardAd(Context context,
                        int moduleKey,
                        int page,
                        Continuation<? super kotlin.Triple<Integer, Integer, Integer>> continuation);

    /**
     * 拉取插屏广告
     */
    Object loadInterstitialAd(Context context,
                              int moduleKey,
                              int page,
                              Continuation<? super kotlin.Unit> continuation);
}
