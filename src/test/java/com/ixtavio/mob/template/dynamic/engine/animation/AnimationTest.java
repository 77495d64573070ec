package com.ixtavio.mob.template.dynamic.engine.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.ixtavio.mob.template.dynamic.engine.EngineContext;
import com.ixtavio.mob.template.dynamic.engine.animation.frame.AlphaFrame;
import com.ixtavio.mob.template.dynamic.engine.animation.frame.PositionFrame;
import com.ixtavio.mob.template.dynamic.engine.animation.frame.RotationFrame;
import com.ixtavio.mob.template.dynamic.engine.animation.frame.ScaleFrame;
import com.ixtavio.mob.template.dynamic.engine.node.ViewNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class AnimationTest {

    private View view;
    private ViewNode node;

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        EngineContext.getInstance().init(RuntimeEnvironment.getApplication());
        view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 100, 50);
        node = new ViewNode(view);
    }

    @After
    public void tearDown() {
        ShadowChoreographer.setPaused(false);
    }

    /** Runs the animation frames of the next millis, one frame each 10 ms. */
    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void alphaBlendsBetweenKeyFramesAndEndsOnTheLast() {
        AlphaFrame first = new AlphaFrame(0);
        first.setAlpha(0.2f);
        AlphaFrame last = new AlphaFrame(1000);
        last.setAlpha(1f);
        new AlphaAnimation(node, 0, Arrays.asList(first, last)).start();
        idle(500);
        assertEquals(0.6f, view.getAlpha(), 0.1f);
        idle(1000);
        assertEquals(1f, view.getAlpha(), 0f);
    }

    @Test
    public void positionFramesInAnyOrderMoveTheViewInPixels() {
        PositionFrame last = new PositionFrame(1000);
        last.setX(10);
        last.setY(20);
        PositionFrame first = new PositionFrame(0);
        new PositionAnimation(node, 0, Arrays.asList(last, first)).start();

        idle(500);
        assertEquals(10f, view.getX(), 3f);
        idle(1000);
        assertEquals(20f, view.getX(), 0f);
        assertEquals(40f, view.getY(), 0f);
    }

    @Test
    public void rotationTurnsTheAxisItsFramesName() {
        RotationFrame first = new RotationFrame(0);
        first.setType("rotationY");
        RotationFrame last = new RotationFrame(1000);
        last.setType("rotationY");
        last.setValue(90);
        new RotationAnimation(node, 0, Arrays.asList(first, last)).start();

        idle(500);
        assertEquals(45f, view.getRotationY(), 10f);
        idle(1000);
        assertEquals(90f, view.getRotationY(), 0f);
        assertEquals(0f, view.getRotation(), 0f);
    }

    @Test
    public void scaleTurnsDpSizesIntoScaleFactorsAroundThePivot() {
        node.setPivot(10, 5);
        ScaleFrame first = new ScaleFrame(0);
        first.setX(50);
        first.setY(25);
        ScaleFrame last = new ScaleFrame(1000);
        last.setX(100);
        last.setY(50);
        new ScaleAnimation(node, 0, Arrays.asList(first, last)).start();

        idle(500);
        assertTrue(view.getScaleX() > 1f && view.getScaleX() < 2f);
        idle(1000);
        assertEquals(2f, view.getScaleX(), 0f);
        assertEquals(2f, view.getScaleY(), 0f);
        assertEquals(20f, view.getPivotX(), 0f);
        assertEquals(10f, view.getPivotY(), 0f);
    }
}
