/*
 * Wraps a rendered view with an optional pivot: setPivot stores both coordinates and sets
 * mHasPivot, which tells a real pivot of (0, 0) from none.
 */
package com.ixtavio.mob.template.dynamic.engine.node;

import android.view.View;

/**
 * A template widget node: the view it renders to and its pivot in dp, if the template defines one.
 */
public class ViewNode {

    private final View view;
    /**
     * Public and set only by setPivot; nothing in this class clears it again.
     */
    public boolean mHasPivot;
    private float pivotX;
    private float pivotY;

    public ViewNode(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void setPivot(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.mHasPivot = true;
    }

    public float getPivotX() {
        return pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }
}
