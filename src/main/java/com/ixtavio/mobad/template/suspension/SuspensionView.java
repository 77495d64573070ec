/*
 * Builds a vertical, centred layout of an icon over a one-line title and sorts its clicks into
 * real and mock ones. dispatchTouchEvent records each gesture's down and up points before the view
 * handles the event; the click the framework then fires reaches onClick, which takes the recorded
 * touch and clears it. So each recorded touch backs at most one click, and a click with nothing
 * recorded, such as performClick from code, goes to the mock event listener instead.
 */
package com.ixtavio.mobad.template.suspension;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtavio.mobad.core.AdData;
import com.ixtavio.mobad.template.Template;
import com.ixtavio.mobad.template.cmn.TouchListener;
import com.ixtavio.mobad.template.cmn.baseview.MockEventListener;

/**
 * The suspension ad's view: the ad icon above its title. A finished touch goes to the touch
 * listener, a click after it to the click listener; a click that no touch made is a mock event.
 */
public class SuspensionView extends LinearLayout {

    /**
     * Event type passed to MockEventListener for a click that no touch produced.
     */
    public static final int MOCK_CLICK = 1;

    private final AdData adData;
    private final ImageView iconView;
    private final TextView titleView;
    private Template.Listener adListener;
    private TouchListener touchListener;
    private TouchListener clickListener;
    private MockEventListener mockEventListener;
    /**
     * Down point in raw screen pixels, kept until the matching up arrives.
     */
    private int downX;
    private int downY;
    /**
     * Screen points of the last finished touch as {downX, downY, upX, upY}; null until an up
     * arrives and again once a click consumes it.
     */
    private int[] lastTouch;

    public SuspensionView(Context context, AdData adData) {
        super(context);
        this.adData = adData;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        // Hidden until setIcon gives a bitmap, so without one only the title shows.
        iconView.setVisibility(GONE);
        // Height 0 with weight 1 lets the icon take whatever height the title leaves.
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f));
        titleView = new TextView(context);
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taking and clearing the touch first means a later click without a new touch
                // counts as mock, not as a repeat of this one.
                int[] touch = lastTouch;
                lastTouch = null;
                if (touch == null) {
                    if (mockEventListener != null) {
                        mockEventListener.onMockEvent(v, MOCK_CLICK, true);
                    }
                } else if (clickListener != null) {
                    // Passes the recorded points, e.g. {120, 860, 124, 858} for a short tap.
                    clickListener.onTouch(v, touch);
                }
            }
        });
    }

    public SuspensionView setAdInfo(Template.Listener adListener) {
        this.adListener = adListener;
        return this;
    }

    /**
     * Returns this so setters can be chained after construction.
     */
    public SuspensionView setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
        return this;
    }

    public SuspensionView setClickListener(TouchListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public void setMockEventListener(MockEventListener mockEventListener) {
        this.mockEventListener = mockEventListener;
    }

    public void setIcon(Bitmap icon, String title) {
        iconView.setImageBitmap(icon);
        // A null bitmap hides the icon rather than leaving an empty slot above the title.
        iconView.setVisibility(icon == null ? GONE : VISIBLE);
        titleView.setText(title);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw coordinates are screen-relative, so down and up stay comparable even if the view
            // moves during the gesture.
            downX = (int) event.getRawX();
            downY = (int) event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Built before super dispatches the up, because the click that up triggers comes
            // afterwards and reads lastTouch.
            lastTouch = new int[]{downX, downY, (int) event.getRawX(), (int) event.getRawY()};
            if (touchListener != null) {
                touchListener.onTouch(this, lastTouch);
            }
        }
        // Always passes the event on so children and the click still see it; a cancelled gesture
        // matches neither branch and records nothing.
        return super.dispatchTouchEvent(event);
    }
}
