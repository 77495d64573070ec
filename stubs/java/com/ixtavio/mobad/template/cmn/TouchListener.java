/*
 * Stand-in for the ixtavio template TouchListener: told of each finished touch on a view, with
 * the raw down and up points {downX, downY, upX, upY}.
 */
package com.ixtavio.mobad.template.cmn;

import android.view.MotionEvent;
import android.view.View;

public abstract class TouchListener {

    public abstract void onTouch(View view, int[] event);

    public static void setTouchListener(View view, final TouchListener listener) {
        view.setOnTouchListener(new View.OnTouchListener() {
            private final int[] down = new int[2];

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    down[0] = (int) e.getRawX();
                    down[1] = (int) e.getRawY();
                } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
                    listener.onTouch(v, new int[]{down[0], down[1], (int) e.getRawX(), (int) e.getRawY()});
                }
                return false;
            }
        });
    }
}
