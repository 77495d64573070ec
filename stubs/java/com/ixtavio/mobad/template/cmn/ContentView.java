/*
 * Stand-in for the ixtavio template ContentView: the frame a template's content goes in.
 */
package com.ixtavio.mobad.template.cmn;

import android.content.Context;
import android.widget.FrameLayout;

public class ContentView extends FrameLayout {
    public ContentView(Context context) {
        super(context);
    }
}
