/*
 * Holds one group of ad material: size, title, link, a style object and a config list. It also
 * keeps a keyed map of configs that putMaterial fills one entry at a time.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;

public final class AdMaterialGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int height;
    public List<AdConfig> groups;
    /**
     * Created with each instance so putMaterial needs no null check; putting an existing key
     * replaces the earlier config.
     */
    public HashMap<String, AdConfig> materialMap = new HashMap<>();
    public String title;
    public AdData style;
    public String url;
    public int width;

    public AdMaterialGroup() {
    }

    public void putMaterial(String key, AdConfig adConfig) {
        if (PatchProxy.proxy(new Object[]{key, adConfig}, this, changeQuickRedirect, false, 2511, new Class[]{String.class, AdConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        this.materialMap.put(key, adConfig);
    }
}
