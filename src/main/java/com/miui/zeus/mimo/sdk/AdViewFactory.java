/*
 * Holds static view helpers. inflateView asks an AdViewProvider for its view and gives it
 * wrap-content layout params carrying the provider's four margins. getViewBoundsInWindow turns a
 * view's window position and measured size into a Rect shifted by a caller-given origin.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class AdViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static View inflateView(ViewGroup parent, AdViewProvider provider) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, provider}, null, changeQuickRedirect, true, 3351,
                new Class[]{ViewGroup.class, AdViewProvider.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = provider.createView(parent);
        // -2 is WRAP_CONTENT for both width and height.
        AdLayoutParamsHolder.AdLayoutParams layoutParams = new AdLayoutParamsHolder.AdLayoutParams(-2, -2);
        layoutParams.marginRight = provider.getMarginRight();
        layoutParams.marginBottom = provider.getMarginBottom();
        layoutParams.marginLeft = provider.getMarginLeft();
        layoutParams.marginTop = provider.getMarginTop();
        // Replaces any layout params that createView may already have set.
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Uses the measured size, not the laid-out size. Example: window location (100,200), measured
     * 50x40 and offset (10,20) give the Rect (90,180,140,220).
     */
    public static Rect getViewBoundsInWindow(final View view, final int offsetX, final int offsetY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(offsetX), new Integer(offsetY)}, null,
                changeQuickRedirect, true, 3352, new Class[]{View.class, int.class, int.class}, Rect.class);
        if (result.isSupported) {
            return (Rect) result.result;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        Rect rect = new Rect();
        rect.set(location[0], location[1], location[0] + view.getMeasuredWidth(), location[1] + view.getMeasuredHeight());
        rect.offset(-offsetX, -offsetY);
        return rect;
    }
}
