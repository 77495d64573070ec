/*
 * Stand-in for the MiMo SDK's click data: where a touch went down and up (view and raw
 * coordinates) and the size of the view touched.
 */
package com.miui.zeus.mimo.sdk;

public class AdData {
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public int rawDownX;
    public int rawDownY;
    public int rawUpX;
    public int rawUpY;
    public int viewWidth;
    public int viewHeight;
}
