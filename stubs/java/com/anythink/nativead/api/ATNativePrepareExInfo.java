/*
 * Stand-in for the TopOn SDK's ATNativePrepareExInfo: prepare info that also names the views
 * clicked as the creative itself.
 */
package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

public class ATNativePrepareExInfo extends ATNativePrepareInfo {
    private List<View> creativeClickViewList;

    /**
     * The list is kept but never read, so these views get no click handling here, unlike in the
     * SDK.
     */
    public void setCreativeClickViewList(List<View> creativeClickViewList) {
        this.creativeClickViewList = creativeClickViewList;
    }
}
