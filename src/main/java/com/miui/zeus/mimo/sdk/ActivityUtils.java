/*
 * Finds the Activity behind a view and tells whether a context or activity can no longer host UI,
 * treating null as destroyed.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

public class ActivityUtils {

    /**
     * Tries each view from the given one up to the root, unwrapping its context through
     * getBaseContext until an Activity appears; a parent that is not a View ends the search with
     * null.
     */
    public static Activity findActivity(View view) {
        while (view != null) {
            Context context = view.getContext();
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            ViewParent parent = view.getParent();
            if (!(parent instanceof View)) {
                return null;
            }
            view = (View) view.getParent();
        }
        return null;
    }

    /**
     * A non-null context that is not an Activity, such as an Application, is always reported as
     * not destroyed.
     */
    public static boolean isContextDestroyed(Context context) {
        if (context == null) {
            return true;
        }

        if (context instanceof Activity) {
            return isActivityDestroyed((Activity) context);
        }

        return false;
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null
                || activity.isFinishing()
                || activity.isDestroyed();
    }
}
