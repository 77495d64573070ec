/*
 * Stand-in for the ixtavio template API: an ad template the host renders and shows, and the
 * listener the host hands in.
 */
package com.ixtavio.mobad.template;

import android.view.View;

import com.ixtavio.mobad.template.data.ShowRequest;

public interface Template {

    interface Listener {
        void onShow();

        void onClick(View view, int[] event);

        void onError(int code);
    }

    void setListener(Listener listener);

    View getView();

    boolean isClickable();

    boolean isFocusable();

    void render(ShowRequest request);

    void release();
}
