/*
 * Registers a listener in ListenerRegistry, starts activity tracking through AppInitializer2, and
 * drives one activity through stop and restart. It checks which background and foreground states
 * reach the listener and which activity the tracker then reports as current.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {
    // The module that tracks activities tells listeners when the app goes to the background
    // (an activity stops) and when it comes back (an activity resumes after that).
    @Test
    public void listenersHearBackgroundAndForeground() {
        final List<Boolean> states = new ArrayList<>();
        RegistryListener listener = new RegistryListener() {
            @Override
            public void onStateChanged(boolean state) {
                states.add(state);
            }
        };
        ListenerRegistry.getInstance().register(listener);
        new AppInitializer2().init((Application) RuntimeEnvironment.getApplication());

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // The first launch from create to resume reports nothing, because no background state came
        // before it.
        assertEquals(0, states.size());
        controller.pause().stop();
        controller.restart().start().resume();
        assertEquals(2, states.size());
        // true arrives on stop and false on the later resume.
        assertEquals(Boolean.TRUE, states.get(0));
        assertEquals(Boolean.FALSE, states.get(1));
        assertEquals(controller.get(), ActivityTracker2.getInstance().getCurrentActivity());
        // The registry instance is shared, so the listener is removed to keep it out of later
        // tests.
        ListenerRegistry.getInstance().unregister(listener);
    }
}
