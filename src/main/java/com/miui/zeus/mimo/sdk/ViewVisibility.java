/*
 * Static helpers that measure how much of a view is on screen and whether views drawn after it, at
 * its own level or higher in the hierarchy, cover it. Visibility comes from the view's global
 * visible rect compared with its full size. Covering is found by walking up the parents and
 * checking the children that follow the view's branch at each level. The ratio and obscured checks
 * share isVisibleInRect and the overlap helpers, and every method first asks PatchProxy.proxy,
 * returning its result when that result reports isSupported.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class ViewVisibility {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewVisibility() {
    }

    public static boolean isVisibleByRatio(View view, @FloatRange(from = 0.0D, to = 1.0D) float rate) {
        Class[] paramTypes = new Class[]{View.class, Float.TYPE};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, rate}, (Object)null, changeQuickRedirect, true, 2736, paramTypes, Boolean.TYPE);
        // Passes a null rect, so isVisibleInRect allocates its own.
        return result.isSupported ? ((Boolean)result.result).booleanValue() : isVisibleInRect(view, (Rect)null, rate);
    }

    public static boolean isVisibleRoot(View view) {
        Class[] paramTypes = new Class[]{View.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object)null, changeQuickRedirect, true, 2738, paramTypes, Boolean.TYPE);
        // Passing no ancestor type lets the obscured check climb until a parent is not a
        // ViewGroup, so later siblings at every level count.
        return result.isSupported ? ((Boolean)result.result).booleanValue() : !isObscuredBy(view, (Class<?>)null);
    }

    public static boolean isVisibleInRect(View view, Rect rect, @FloatRange(from = 0.0D, to = 1.0D) float rate) {
        boolean visible = false;
        Class[] paramTypes = new Class[]{View.class, Rect.class, Float.TYPE};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, rect, rate}, (Object)null, changeQuickRedirect, true, 2737, paramTypes, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        } else if (view == null) {
            return false;
        } else if (!view.isShown()) {
            return false;
        } else {
            // rect is also an output: when the caller passes one, it receives the view's global
            // visible rect.
            if (rect == null) {
                rect = new Rect();
            }

            if (!view.getGlobalVisibleRect(rect)) {
                return false;
            } else {
                // The ratio multiplies the visible fractions of height and width. A 200x100 view
                // showing 200x50 gives 0.5, which passes for any rate up to 0.5.
                float ratio = ((float)rect.height() / (float)view.getHeight() * ((float)rect.width() / (float)view.getWidth()));
                if (ratio >= rate) {
                    visible = true;
                }

                return visible;
            }
        }
    }

    public static boolean isObscuredBy(View view, Class<?> ancestorType) {
        Class[] paramTypes = new Class[]{View.class, Class.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, ancestorType}, (Object)null, changeQuickRedirect, true, 2739, paramTypes, Boolean.TYPE);
        // A chasing rate of 0 requires the view to be fully visible and treats any positive
        // overlap as covering.
        return result.isSupported ? ((Boolean)result.result).booleanValue() : isObscuredAbove(view, ancestorType, 0.0F);
    }

    public static boolean isObscuredAbove(View view, Class<?> ancestorType, @FloatRange(from = 0.0D, to = 1.0D) float chasingRate) {
        Class[] paramTypes = new Class[]{View.class, Class.class, Float.TYPE};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, ancestorType, chasingRate}, (Object)null, changeQuickRedirect, true, 2740, paramTypes, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        } else {
            Rect rect = new Rect();
            // Failing the visibility test counts as obscured. With a chasing rate of 0.3 the view
            // must be at least 70 percent visible, and rect now holds its visible part, which
            // later overlaps are measured against.
            if (!isVisibleInRect(view, rect, 1.0F - chasingRate)) {
                return true;
            } else {
                Rect overlapRect = new Rect();

                // Walk up the hierarchy, checking siblings drawn above the view at each level
                while(view != null) {
                    if (!(view.getParent() instanceof ViewGroup)) {
                        return false;
                    }

                    ViewGroup parentView = (ViewGroup)view.getParent();
                    int index = parentView.indexOfChild(view);
                    // A view missing from its parent's child list is treated as obscured.
                    if (index < 0) {
                        return true;
                    }

                    // In default drawing order only children after the view's index are drawn over
                    // it. A sibling counts when it is VISIBLE, has a visible rect and covers more
                    // than the chasing rate of rect.
                    for(int i = index + 1; i < parentView.getChildCount(); ++i) {
                        View chasingView = parentView.getChildAt(i);
                        if (chasingView.getVisibility() == 0 && chasingView.getGlobalVisibleRect(overlapRect) && isOverlapRatioAbove(rect, overlapRect, chasingRate)) {
                            return true;
                        }
                    }

                    // The given ancestor type bounds the walk: its level is still checked, but
                    // nothing above it.
                    if (ancestorType != null && ancestorType.isInstance(parentView)) {
                        return false;
                    }

                    view = parentView;
                }

                return false;
            }
        }
    }

    private static boolean isOverlapRatioAbove(Rect originRect, Rect overlapRect, @FloatRange(from = 0.0D, to = 1.0D) float rate) {
        Class[] paramTypes = new Class[]{Rect.class, Rect.class, Float.TYPE};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originRect, overlapRect, rate}, (Object)null, changeQuickRedirect, true, 2741, paramTypes, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        } else if (originRect != null && overlapRect != null) {
            if (!Rect.intersects(originRect, overlapRect)) {
                return false;
            } else {
                // A 100x100 origin overlapped by a 50x40 region gives 2000 / 10000 = 0.2, which is
                // above 0.1 but not above 0.2, since the test is strict.
                float originArea = (float)(originRect.width() * originRect.height());
                float overlapWidth = (float)(Math.min(originRect.right, overlapRect.right) - Math.max(originRect.left, overlapRect.left));
                float overlapHeight = (float)(Math.min(originRect.bottom, overlapRect.bottom) - Math.max(originRect.top, overlapRect.top));
                float overlapArea = overlapWidth * overlapHeight;
                float ratio = overlapArea / originArea;
                return ratio > rate;
            }
        } else {
            return false;
        }
    }

    public static float getVisibleFraction(View view, boolean withCovered) {
        Class[] paramTypes = new Class[]{View.class, Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, withCovered ? (byte)1 : (byte)0}, (Object)null, changeQuickRedirect, true, 2742, paramTypes, Float.TYPE);
        if (result.isSupported) {
            return ((Float)result.result).floatValue();
        } else if (view == null) {
            return 0.0F;
        } else {
            Rect rect = new Rect();
            if (!view.getGlobalVisibleRect(rect)) {
                return 0.0F;
            } else {
                // This is visible area over full area. With withCovered the result is capped by
                // the uncovered share, so 0.8 visible and 0.3 covered returns min(0.8, 0.7) = 0.7.
                float fraction = 1.0F * (float)(rect.height() * rect.width()) / (float)(view.getHeight() * view.getWidth());
                if (!withCovered) {
                    return fraction;
                } else {
                    float sub2 = 1.0F - getCoveredFraction(view, rect);
                    return Math.min(fraction, sub2);
                }
            }
        }
    }

    public static float getCoveredFraction(@NonNull View view, @NonNull Rect rect) {
        Class[] paramTypes = new Class[]{View.class, Rect.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, rect}, (Object)null, changeQuickRedirect, true, 2743, paramTypes, Float.TYPE);
        if (result.isSupported) {
            return ((Float)result.result).floatValue();
        } else {
            Rect overlapRect = new Rect();
            int depth = 0;

            // Only the nearest five ancestor levels are inspected
            while(view.getParent() instanceof ViewGroup && depth < 5) {
                ++depth;
                ViewGroup parentView = (ViewGroup)view.getParent();
                int index = parentView.indexOfChild(view);
                // A view detached from its parent's child list reports no coverage.
                if (index < 0) {
                    return 0.0F;
                }

                // The first later sibling with a positive overlap decides the result; the overlaps
                // of other siblings are not added, and views that isIgnoredView flags are skipped.
                for(int i = index + 1; i < parentView.getChildCount(); ++i) {
                    View chasingView = parentView.getChildAt(i);
                    if (chasingView.getVisibility() == 0 && !isIgnoredView(chasingView)) {
                        // The rect is fetched before isVisible is checked, so the ratio may be
                        // computed from an old rect, but it is used only when the sibling has a
                        // visible rect.
                        boolean isVisible = chasingView.getGlobalVisibleRect(overlapRect);
                        float overlapRatio = getOverlapRatio(rect, overlapRect);
                        if (isVisible && overlapRatio > 0.0F) {
                            return overlapRatio;
                        }
                    }
                }

                view = parentView;
            }

            return 0.0F;
        }
    }

    private static float getOverlapRatio(Rect originRect, Rect overlapRect) {
        Class[] paramTypes = new Class[]{Rect.class, Rect.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originRect, overlapRect}, (Object)null, changeQuickRedirect, true, 2744, paramTypes, Float.TYPE);
        if (result.isSupported) {
            return ((Float)result.result).floatValue();
        } else if (originRect != null && overlapRect != null) {
            if (!Rect.intersects(originRect, overlapRect)) {
                return 0.0F;
            } else {
                float originArea = (float)(originRect.width() * originRect.height());
                float overlapWidth = (float)(Math.min(originRect.right, overlapRect.right) - Math.max(originRect.left, overlapRect.left));
                float overlapHeight = (float)(Math.min(originRect.bottom, overlapRect.bottom) - Math.max(originRect.top, overlapRect.top));
                float overlapArea = overlapWidth * overlapHeight;
                float ratio = overlapArea / originArea;
                // The ratio is clamped to the 0..1 range, unlike isOverlapRatioAbove, which
                // compares the raw ratio.
                return Math.min(Math.max(ratio, 0.0F), 1.0F);
            }
        } else {
            return 0.0F;
        }
    }

    private static boolean isIgnoredView(View view) {
        Class[] paramTypes = new Class[]{View.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object)null, changeQuickRedirect, true, 2745, paramTypes, Boolean.TYPE);
        // Delegates to ViewUtils2.isFloatingLayer; views it flags never count as covering in
        // getCoveredFraction.
        return result.isSupported ? ((Boolean)result.result).booleanValue() : ViewUtils2.isFloatingLayer(view);
    }
}
