/*
 * Stand-in for the MiMo SDK's touch-recording layout: a RelativeLayout that keeps where the
 * last touch on it went down and up (in its own and in screen coordinates) and its size.
 */
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.miui.zeus.mimo.sdk.AdData;

public class EventRecordRelativeLayout extends RelativeLayout {
    private AdData viewEventInfo;

    public EventRecordRelativeLayout(Context context) {
        super(context);
    }

    public EventRecordRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventRecordRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            AdData data = new AdData();
            data.downX = (int) event.getX();
            data.downY = (int) event.getY();
            data.rawDownX = (int) event.getRawX();
            data.rawDownY = (int) event.getRawY();
            data.viewWidth = getWidth();
            data.viewHeight = getHeight();
            viewEventInfo = data;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && viewEventInfo != null) {
            viewEventInfo.upX = (int) event.getX();
            viewEventInfo.upY = (int) event.getY();
            viewEventInfo.rawUpX = (int) event.getRawX();
            viewEventInfo.rawUpY = (int) event.getRawY();
        }
        return super.onInterceptTouchEvent(event);
    }

    public AdData getViewEventInfo() {
        return viewEventInfo;
    }
}
