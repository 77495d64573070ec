/*
 * Called per item with its position and the layout orientation, so one transformer can serve
 * horizontal and vertical carousels.
 */
package com.ixtavio.mobad.template.cmn.carousel;

import android.view.View;

/**
 * Transforms a carousel item by its signed distance from the centre, in item slots (0 is the
 * centred item, about 1 or -1 its neighbours).
 */
public interface CarouselItemTransformer {

    void transformItem(View item, float position, int orientation);
}
