/*
 * Stand-in for the ixtavio template listener told of touch events that no input device made.
 */
package com.ixtavio.mobad.template.cmn.baseview;

import android.view.View;

public interface MockEventListener {
    void onMockEvent(View view, int event, boolean disallowed);
}
