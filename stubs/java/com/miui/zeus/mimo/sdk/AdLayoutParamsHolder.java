/*
 * Stand-in for the MiMo SDK's guide mask: a full-size layer that dims everything in a colour
 * and alpha except the target rectangle (with padding and rounded corners), and that holds
 * the guide's own views. It takes clicks when told to intercept them.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.FrameLayout;

class AdLayoutParamsHolder extends FrameLayout {
    static class AdLayoutParams extends FrameLayout.LayoutParams {
        int marginLeft;
        int marginTop;
        int marginRight;
        int marginBottom;

        AdLayoutParams(int width, int height) {
            super(width, height);
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect targetRect = new Rect();
    private int fullingColor = Color.BLACK;
    private int fullingAlpha = 150;
    private int cornerRadius;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private boolean overlayTarget;
    private boolean interceptClickEvent;

    AdLayoutParamsHolder(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    void setFullingColor(int color) {
        fullingColor = color;
    }

    void setFullingAlpha(int alpha) {
        fullingAlpha = alpha;
    }

    void setHighTargetBorderBlurMask(boolean blur) {
    }

    void setLayout(int width, int height, int radius, int strokeWidth) {
        cornerRadius = radius;
    }

    void setPadding(int padding) {
        paddingLeft = paddingTop = paddingRight = paddingBottom = padding;
    }

    void setPaddingLeft(int padding) {
        paddingLeft = padding;
    }

    void setPaddingTop(int padding) {
        paddingTop = padding;
    }

    void setPaddingRight(int padding) {
        paddingRight = padding;
    }

    void setPaddingBottom(int padding) {
        paddingBottom = padding;
    }

    void setHighTargetGraphStyle(int style) {
    }

    void setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
    }

    void setInterceptClickEvent(boolean intercept) {
        interceptClickEvent = intercept;
    }

    void setTargetRect(Rect rect) {
        targetRect.set(rect);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        if (!overlayTarget && !targetRect.isEmpty()) {
            Path hole = new Path();
            hole.addRoundRect(new RectF(targetRect.left - paddingLeft, targetRect.top - paddingTop,
                    targetRect.right + paddingRight, targetRect.bottom + paddingBottom),
                    cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipOutPath(hole);
        }
        paint.setColor(fullingColor);
        paint.setAlpha(fullingAlpha);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        canvas.restore();
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return interceptClickEvent || super.onTouchEvent(event);
    }
}
