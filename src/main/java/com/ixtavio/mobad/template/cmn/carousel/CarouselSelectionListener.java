/*
 * A single method, so Java and Kotlin callers can pass a lambda for it.
 */
package com.ixtavio.mobad.template.cmn.carousel;

/**
 * Told the adapter position of the item the carousel settles on at its centre.
 */
public interface CarouselSelectionListener {

    void onItemSelected(int position);
}
