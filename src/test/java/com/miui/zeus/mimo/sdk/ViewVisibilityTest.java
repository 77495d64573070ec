/*
 * Checks ViewVisibility against a real laid-out hierarchy: a 200x200 ad view plus a 100x200
 * sibling that covers its left half. setUp attaches both to a Robolectric activity and idles the
 * main looper, so layout has run and the bounds are set before any test reads them.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewVisibilityTest {
    private View ad;
    private View cover;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        ad = new View(activity);
        cover = new View(activity);
        root.addView(ad, new FrameLayout.LayoutParams(200, 200));
        // Added second, so FrameLayout draws it above the ad. 100 of the ad's 200 px width is
        // covered, which is where 0.5 comes from.
        root.addView(cover, new FrameLayout.LayoutParams(100, 200));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // An ad view half covered by a sibling drawn above it counts as half visible and obscured;
    // once the cover is gone it is fully visible again.
    @Test
    public void coveredPartCountsAgainstTheAdsVisibility() {
        assertEquals(1f, ViewVisibility.getVisibleFraction(ad, false), 0.001f);
        // With the flag false, covering siblings are ignored and the fraction is 1. With it true,
        // the covered half is subtracted: 1 minus 0.5.
        assertEquals(0.5f, ViewVisibility.getVisibleFraction(ad, true), 0.001f);
        // The covered share is 0.5: above the 0.3 threshold, so obscured, and below 0.6, so not.
        assertTrue(ViewVisibility.isObscuredAbove(ad, null, 0.3f));
        assertFalse(ViewVisibility.isObscuredAbove(ad, null, 0.6f));
        assertFalse(ViewVisibility.isVisibleRoot(ad));

        cover.setVisibility(View.GONE);
        assertEquals(1f, ViewVisibility.getVisibleFraction(ad, true), 0.001f);
        assertFalse(ViewVisibility.isObscuredAbove(ad, null, 0.3f));
        assertTrue(ViewVisibility.isVisibleRoot(ad));
    }

    @Test
    public void hiddenViewIsNotVisibleInRect() {
        assertTrue(ViewVisibility.isVisibleInRect(ad, null, 0.9f));
        ad.setVisibility(View.INVISIBLE);
        // Same geometry as above, but INVISIBLE fails even at 0.1, so the view's own visibility
        // flag is checked, not only its bounds.
        assertFalse(ViewVisibility.isVisibleInRect(ad, null, 0.1f));
    }
}
