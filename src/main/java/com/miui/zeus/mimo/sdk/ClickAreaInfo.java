/*
 * Immutable holder that pairs a click area's type with a title, a URL and a target material group.
 * All four values are set once in the constructor and are only read back through getters, with no
 * null checks.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;

public final class ClickAreaInfo {
    /**
     * Patch hook shared by instances; this class's own code never reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ClickAreaType clickAreaType;
    private AdMaterialGroup target;
    private String title;
    private String url;

    public ClickAreaInfo(String title, String url, ClickAreaType clickAreaType, AdMaterialGroup target) {
        this.title = title;
        this.url = url;
        this.clickAreaType = clickAreaType;
        this.target = target;
    }

    public ClickAreaType getClickAreaType() {
        return this.clickAreaType;
    }

    public String getUrl() {
        return this.url;
    }

    public String getTitle() {
        return this.title;
    }

    public AdMaterialGroup getTarget() {
        return this.target;
    }
}
