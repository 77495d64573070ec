/*
 * Callback that receives either a load error or the list of loaded ad infos.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

public interface AdLoadListener {
    void onFailed(AdError2 adError2);

    void onSuccess(List<BaseAdInfo> list);
}
