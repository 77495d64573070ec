/*
 * Implementers are told each scroll state change, such as idle, dragging or settling.
 */
package com.ixtavio.mobad.template.cmn.carousel;

/**
 * What holds a carousel and follows its scroll state (RecyclerView.SCROLL_STATE_*).
 */
public interface CarouselHolder {

    void onScrollStateChanged(int state);
}
