/*
 * Decides whether a view or a view tree shows nothing: a view counts as invisible when it is not
 * VISIBLE or its text and drawable are absent or fully transparent black, and a group only when it
 * and every non-null descendant count as invisible.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ViewUtils {

    /**
     * Example: a VISIBLE layout with no background holding one TextView with text color 0xFF000000
     * returns false, since the text alpha 255 is non-zero.
     */
    public static boolean isGroupInvisible(@NonNull ViewGroup group) {
        if (!isViewInvisible(group)) {
            return false;
        }
        int childCount = group.getChildCount();
        // A group with no children is decided by its own check alone.
        if (childCount <= 0) {
            return true;
        }
        for (int i = 0; i < childCount; ++i) {
            View view = group.getChildAt(i);
            if (view == null) {
                continue;
            }
            if (view instanceof ViewGroup) {
                if (!isGroupInvisible((ViewGroup) view)) {
                    return false;
                }
            } else if (!isViewInvisible(view)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isViewInvisible(@NonNull View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return true;
        }
        Drawable drawable;
        if (view instanceof TextView) {
            // Any non fully transparent black text counts as visible
            Paint paint = ((TextView) view).getPaint();
            if (paint != null) {
                int textColor = paint.getColor();
                int alpha = Color.alpha(textColor);
                int red = Color.red(textColor);
                int green = Color.green(textColor);
                int blue = Color.blue(textColor);
                if (alpha > 0 || red > 0 || green > 0 || blue > 0) {
                    return false;
                }
            }
            drawable = view.getBackground();
        } else if (view instanceof ImageView) {
            drawable = ((ImageView) view).getDrawable();
            if (drawable == null) {
                drawable = view.getBackground();
            }
        } else {
            drawable = view.getBackground();
        }
        if (drawable == null) {
            return true;
        }
        // Only a ColorDrawable with alpha 0 and zero RGB counts as invisible; any other non-null
        // drawable counts as visible.
        if (drawable instanceof ColorDrawable) {
            int color = ((ColorDrawable) drawable).getColor();
            int alpha = ((ColorDrawable) drawable).getAlpha();
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            return alpha == 0 && red == 0 && green == 0 && blue == 0;
        }
        return false;
    }
}
