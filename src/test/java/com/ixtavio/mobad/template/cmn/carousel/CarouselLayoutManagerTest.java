/*
 * Drives a CarouselLayoutManager on a 1000×300 RecyclerView of five 300-wide items and checks the
 * pixel layout, the snapping and the callbacks. setUp builds the view and adapter. attach makes a
 * manager whose selection listener and item transformer write into the shared selected and
 * positions fields. Each test scrolls, runs the looper with idle, then reads left edges through
 * leftOf, so that the requested layout and scrolls have already run.
 */
package com.ixtavio.mobad.template.cmn.carousel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CarouselLayoutManagerTest {

    private RecyclerView recyclerView;
    /**
     * Every selection the manager reports, in order, so a test can check the exact sequence.
     */
    private final List<Integer> selected = new ArrayList<>();
    /**
     * The last offset the transformer gave each adapter position; a later call overwrites it. A
     * centred item reads 0, and the one a slot away reads 1.
     */
    private final Map<Integer, Float> positions = new HashMap<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        FrameLayout root = new FrameLayout(activity);
        // The fixed 1000 width sets the expected edges: a centred 300-wide item starts at (1000 −
        // 300) / 2 = 350.
        root.addView(recyclerView, new FrameLayout.LayoutParams(1000, 300));
        activity.setContentView(root);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(300, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
    }

    private CarouselLayoutManager attach(boolean circular) {
        final CarouselLayoutManager manager = new CarouselLayoutManager(RecyclerView.HORIZONTAL, circular, false, 0.2f);
        manager.setSelectionListener(selected::add);
        manager.setItemTransformer((item, position, orientation) ->
                positions.put(manager.getPosition(item), position));
        manager.attachToRecyclerView(recyclerView);
        return manager;
    }

    private void idle() {
        // Advances the paused main looper by two seconds and runs what was posted in that time, so
        // smooth scrolls and the snap after them finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private int leftOf(CarouselLayoutManager manager, int position) {
        // Throws NullPointerException when the item is not laid out, which fails the test.
        return manager.findViewByPosition(position).getLeft();
    }

    @Test
    public void centresTheRequestedItemAndSnapsToTheNearestAfterAScroll() {
        CarouselLayoutManager manager = attach(false);
        manager.scrollToPosition(3);
        idle();

        // 1000 wide, items 300 with a 60 gap: item 3 at 350, its neighbours one slot away.
        assertEquals(350, leftOf(manager, 3));
        // One slot is 360 wide here: 350 − 360 = −10 and 350 + 360 = 710.
        assertEquals(-10, leftOf(manager, 2));
        assertEquals(710, leftOf(manager, 4));
        assertEquals(0f, positions.get(3), 0f);
        assertEquals(1f, positions.get(4), 0.01f);
        assertEquals(List.of(3), selected);

        // Scrolled 250 on, item 4 is nearer the centre than item 3: the carousel snaps to it.
        recyclerView.smoothScrollBy(250, 0);
        idle();
        // After 250 px, item 4's left is 460, 110 from 350, while item 3's is 100, 250 away. Item
        // 4 wins and is brought back to 350.
        assertEquals(350, leftOf(manager, 4));
        assertEquals(List.of(3, 4), selected);
    }

    @Test
    public void circularCarouselWrapsAroundTheEnds() {
        CarouselLayoutManager manager = attach(true);
        manager.scrollToPosition(0);
        idle();

        assertEquals(350, leftOf(manager, 0));
        // With wrapping, the last item fills the slot left of item 0 that a non-circular list
        // leaves empty.
        assertEquals(-10, leftOf(manager, 4));
        assertEquals(710, leftOf(manager, 1));
    }
}
