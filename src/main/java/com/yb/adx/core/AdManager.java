/*
 * Declares setup calls that take the Application, an AdBean and placement id pairs, a start call,
 * and access to an AdLoader.
 */
package com.yb.adx.core;

import android.app.Application;

import com.yb.adx.bean.AdBean;

import kotlin.Pair;

import java.util.List;

public interface AdManager  {
    //初始化
    void init(Application app, AdBean bean);
    //设置广告id
    void setPlacementIds(String placementId, List<Pair<String, String>> pairs);
    //开始初始化联盟sdk
    void start();

    AdLoader adLoader();
}
