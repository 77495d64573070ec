/*
 * Static helpers for finding and inflating views and for storing small markers on them as view
 * tags: a click-area type, a boolean flag and a floating-layer marker. The find and inflate
 * variants route to four base methods: findViewInActivity, findViewInView,
 * inflateViewAttachedWithClickArea and inflateIntoGroupWithClickArea. The variants taking a
 * ClickAreaType tag a non-null result through setClickArea. Tag keys come either from the resource
 * id Res.mimo_floating_layer_tag or from ResourceIdResolver.getResourceIdByLabel applied to a
 * decoded label. Every method first offers its call to PatchProxy and returns the proxy's result
 * when it reports the call as supported.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo.util.text.StringDecoder;

public class ViewUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null when no view has the id. The cast to T is unchecked, so a wrong type fails only
     * where the caller uses the result.
     */
    public static <T extends View> T findViewInActivity(@NonNull Activity activity, @IdRes int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Integer(resId)}, null, changeQuickRedirect,
                true, 2746, new Class[]{Activity.class, int.class}, View.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        return (T) activity.findViewById(resId);
    }

    /**
     * Reads a flag stored as a String tag; a null view, a missing tag or a non-String tag all give
     * false.
     */
    public static <T extends View> boolean isFlagged(@Nullable T view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 2753,
                new Class[]{View.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (view == null) {
            return false;
        }
        Object tag = view.getTag(ResourceIdResolver.getResourceIdByLabel(StringDecoder.decode(new byte[]{}, "")));
        if (!(tag instanceof String)) {
            return false;
        }

        try {
            // parseBoolean gives true only for "true" in any letter case, so for example "yes" or
            // "1" read as false.
            return Boolean.parseBoolean((String) tag);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Compares the view's Res.mimo_floating_layer_tag tag with a decoded marker string; a missing
     * tag compares unequal and gives false.
     */
    public static boolean isFloatingLayer(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 2755,
                new Class[]{View.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (view == null) {
            return false;
        }

        try {
            Object tag = view.getTag(Res.mimo_floating_layer_tag);
            return StringDecoder.decode(new byte[]{}, "").equals(tag);
        } catch (Exception e) {
            // Any exception is logged at debug level with its message and reported as not a
            // floating layer.
            Logger.debug(StringDecoder.decode(new byte[]{}, ""), e.getMessage());
            return false;
        }
    }

    /**
     * Null views are ignored; any earlier value under this tag key is overwritten.
     */
    public static void markAsFloatingLayer(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 2754, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        if (view == null) return;
        view.setTag(Res.mimo_floating_layer_tag, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Tags the view only when it was found and clickAreaType is non-null; a missing id returns
     * null with nothing tagged.
     */
    public static <T extends View> T findViewInActivityWithClickArea(@NonNull Activity activity, @IdRes int resId, ClickAreaType clickAreaType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Integer(resId), clickAreaType}, null,
                changeQuickRedirect, true, 2747, new Class[]{Activity.class, int.class, ClickAreaType.class},
                View.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        T view = findViewInActivity(activity, resId);
        if (view != null && clickAreaType != null) {
            setClickArea(view, clickAreaType);
        }

        return view;
    }

    /**
     * Searches the subtree rooted at view, including view itself, for the id.
     */
    public static <T extends View> T findViewInView(@NonNull View view, @IdRes int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(resId)}, null, changeQuickRedirect, true,
                2748, new Class[]{View.class, int.class}, View.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        return (T) view.findViewById(resId);
    }

    public static <T extends View> T findViewInViewWithClickArea(@NonNull View view, @IdRes int resId, ClickAreaType clickAreaType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, new Integer(resId), clickAreaType}, null,
                changeQuickRedirect, true, 2749, new Class[]{View.class, int.class, ClickAreaType.class}, View.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        T result = findViewInView(view, resId);
        if (result != null && clickAreaType != null) {
            setClickArea(result, clickAreaType);
        }

        return result;
    }

    /**
     * Stores clickAreaType.getTag() rather than the enum value itself. A null view or a null type
     * makes the call do nothing.
     */
    public static <T extends View> void setClickArea(@Nullable T view, @Nullable ClickAreaType clickAreaType) {
        if (PatchProxy.proxy(new Object[]{view, clickAreaType}, null, changeQuickRedirect, true, 2750,
                new Class[]{View.class, ClickAreaType.class}, void.class).isSupported) {
            return;
        }
        if (view == null || clickAreaType == null) return;
        view.setTag(ResourceIdResolver.getResourceIdByLabel(StringDecoder.decode(new byte[]{}, "")), clickAreaType.getTag());
    }

    /**
     * Returns null for a null view or when the tag is absent or not a String; otherwise the String
     * is mapped back by ClickAreaType.typeOf.
     */
    public static <T extends View> ClickAreaType getClickArea(@Nullable T view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 2751,
                new Class[]{View.class}, ClickAreaType.class);
        if (result.isSupported) {
            return (ClickAreaType) result.result;
        }
        if (view == null) return null;
        Object resTag = view.getTag(ResourceIdResolver.getResourceIdByLabel(StringDecoder.decode(new byte[]{}, "")));
        return !(resTag instanceof String) ? null : ClickAreaType.typeOf((String) resTag);
    }

    /**
     * Unlike setClickArea, this has no null check, so view must not be null. The flag is stored as
     * the String "true" or "false", the form isFlagged parses. The boolean is boxed as a Byte of 1
     * or 0 only for the PatchProxy argument array.
     */
    public static <T extends View> void setFlagged(@NonNull T view, boolean isGrouped) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(isGrouped ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
                2752, new Class[]{View.class, boolean.class}, void.class).isSupported) {
            return;
        }
        view.setTag(ResourceIdResolver.getResourceIdByLabel(StringDecoder.decode(new byte[]{}, "")), String.valueOf(isGrouped));
    }

    // True when the view is shown and its visible height reaches the given fraction of its measured height
    public static boolean isVisibleEnough(View view, double areaRatio) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Double(areaRatio)}, null, changeQuickRedirect, true,
                2756, new Class[]{View.class, double.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (view == null) return false;
        // isShown is false unless this view and all its ancestors are visible.
        if (!view.isShown()) return false;
        Rect globalRect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is visible, for example when
        // it is scrolled fully out of view.
        boolean isVisible = view.getGlobalVisibleRect(globalRect);
        if (!isVisible) return false;
        int measuredWidth = view.getMeasuredWidth(), measuredHeight = view.getMeasuredHeight();
        if (measuredWidth <= 0 || measuredHeight <= 0) return false;
        // Only height is compared, and against the measured height: with a measured height of 200
        // and areaRatio 0.5, a visible rectangle 100 px tall passes and one 80 px tall fails.
        // Width only has to be positive.
        int viewHeight = globalRect.bottom - globalRect.top;
        return (viewHeight >= measuredHeight * areaRatio);
    }

    /**
     * Inflates without attaching to viewGroup, which only supplies layout params, and sets no
     * click area.
     */
    public static View inflateView(ViewGroup viewGroup, int layoutId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(layoutId)}, null, changeQuickRedirect, true,
                2757, new Class[]{ViewGroup.class, int.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return inflateViewAttachedWithClickArea(viewGroup, layoutId, false, null);
    }

    public static View inflateViewWithClickArea(ViewGroup viewGroup, int layoutId, ClickAreaType clickAreaType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(layoutId), clickAreaType}, null, changeQuickRedirect,
                true, 2758, new Class[]{ViewGroup.class, int.class, ClickAreaType.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return inflateViewAttachedWithClickArea(viewGroup, layoutId, false, clickAreaType);
    }

    public static View inflateViewAttached(ViewGroup viewGroup, int layoutId, boolean isAttachedToRoot) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(layoutId),
                new Byte(isAttachedToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2759,
                new Class[]{ViewGroup.class, int.class, boolean.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return inflateViewAttachedWithClickArea(viewGroup, layoutId, isAttachedToRoot, null);
    }

    /**
     * With isAttachedToRoot false, the inflated layout root is returned. With true, LayoutInflater
     * returns viewGroup itself, so a click-area tag then lands on viewGroup rather than on the new
     * view. viewGroup must be non-null because its context drives the inflater.
     */
    public static View inflateViewAttachedWithClickArea(ViewGroup viewGroup, int layoutId, boolean isAttachedToRoot, ClickAreaType clickAreaType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(layoutId),
                new Byte(isAttachedToRoot ? (byte) 1 : (byte) 0), clickAreaType}, null, changeQuickRedirect, true, 2760,
                new Class[]{ViewGroup.class, int.class, boolean.class, ClickAreaType.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, isAttachedToRoot);
        if (view != null && clickAreaType != null) {
            setClickArea(view, clickAreaType);
        }

        return view;
    }

    /**
     * Inflates with no parent, so the layout's own root layout params are not applied and the view
     * comes back unattached.
     */
    public static View inflateContextView(Context context, int layoutId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(layoutId)}, null, changeQuickRedirect,
                true, 2761, new Class[]{Context.class, int.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return inflateIntoGroupWithClickArea(context, layoutId, null, null);
    }

    public static View inflateContextViewWithClickArea(Context context, int layoutId, ClickAreaType clickAreaType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(layoutId), clickAreaType}, null,
                changeQuickRedirect, true, 2762, new Class[]{Context.class, int.class, ClickAreaType.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return inflateIntoGroupWithClickArea(context, layoutId, null, clickAreaType);
    }

    /**
     * Attaches the inflated layout to viewGroup when viewGroup is non-null.
     */
    public static View inflateIntoGroup(Context context, int layoutId, ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(layoutId), viewGroup}, null,
                changeQuickRedirect, true, 2763, new Class[]{Context.class, int.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return inflateIntoGroupWithClickArea(context, layoutId, viewGroup, null);
    }

    public static View inflateIntoGroupWithClickArea(Context context, int layoutId, ViewGroup viewGroup, ClickAreaType clickAreaType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(layoutId), viewGroup, clickAreaType}, null,
                changeQuickRedirect, true, 2764,
                new Class[]{Context.class, int.class, ViewGroup.class, ClickAreaType.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The two-argument inflate attaches whenever viewGroup is non-null and then returns
        // viewGroup rather than the new view; with a null group it returns the inflated root. So
        // passing a container together with a ClickAreaType tags the container.
        View view = LayoutInflater.from(context).inflate(layoutId, viewGroup);
        if (view != null && clickAreaType != null) {
            setClickArea(view, clickAreaType);
        }

        return view;
    }

}
