/*
 * Stand-in for the MiMo SDK's public TemplateAd: only the listener contracts the vendored
 * template controller names.
 */
package com.miui.zeus.mimo.sdk;

public class TemplateAd {
    public interface TemplateAdInteractionListener {
    }

    public interface TemplateDownLoadListener {
    }
}
