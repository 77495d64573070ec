/*
 * Lays out RecyclerView items in one row or column: the anchor item is centered and its neighbours
 * sit before and after it, separated by a gap of scaleFactor times the anchor's main-axis size.
 * Scrolling shifts the children, recycles views pushed past the bounds and fills the exposed edge;
 * non-circular mode stops at the first and last item, and circular mode wraps positions. After
 * each layout or fill, every child goes to the CarouselItemTransformer with its signed distance
 * from center, measured in item pitches. When scrolling stops, the nested CenterSnapScrollListener
 * snaps the nearest item to center, stores its position in pendingPosition and reports it.
 * attachToRecyclerView must install the manager, because it registers that listener and sets the
 * RecyclerView reference that snapping uses.
 */
package com.ixtavio.mobad.template.cmn.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 轮播-carousel-布局管理器
 */
class CarouselLayoutManager extends RecyclerView.LayoutManager {

    /**
     * RecyclerView.HORIZONTAL or VERTICAL. It picks the OrientationHelper, the layout and fill
     * paths, and the one axis that may scroll; any value other than HORIZONTAL takes the vertical
     * paths.
     */
    private int orientation;
    /**
     * Spacing between items as a fraction of the main-axis size. For example, 0.1 with 300 px
     * items gives a 30 px gap, and smoothScrollToPosition then assumes a pitch of 330 px per item.
     */
    private final float scaleFactor;
    /**
     * When true, forward fills wrap from the last position to 0, backward fills wrap from 0 to the
     * last position, and scrollByOffset skips its end clamps.
     */
    private boolean circular;
    /**
     * When true, the end clamps in scrollByOffset let the first or last item travel a third of the
     * total space past the center.
     */
    private final boolean edgeSpacing;
    /**
     * Items to keep laid out beyond each horizontal bound; setOverScrollItems keeps it at 0 or
     * more.
     */
    private int overScrollItems;
    /**
     * Both helpers are created lazily by getOrientationHelper, which returns the one that matches
     * orientation.
     */
    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;
    /**
     * Adapter position of the leftmost or topmost attached child. Backward fills and leading
     * recycling keep it current, wrapping in circular mode.
     */
    private int firstPosition = 0;
    /**
     * Adapter position of the rightmost or bottommost attached child, kept current by forward
     * fills and trailing recycling.
     */
    private int lastPosition = 0;
    /**
     * Position placed at the center on a full layout; resetAnchor sets it from pendingPosition and
     * clamps it to the item range.
     */
    private int anchorPosition = 0;
    /**
     * canScrollHorizontally also checks orientation, so this flag can turn scrolling off on the
     * main axis but cannot enable the cross axis.
     */
    private boolean horizontalScrollable;
    private boolean verticalScrollable;
    /**
     * Set by scrollToPosition before a layout, cleared by resetAnchor, then set by the snap
     * listener to the centered item once scrolling settles.
     */
    private int pendingPosition = RecyclerView.NO_POSITION;
    /**
     * Pixel gap between neighbours, recomputed from the anchor's size on every full layout; it
     * also widens the recycle bounds and the pitch in computeScale.
     */
    private int itemSpacing;
    /**
     * Pixels added beyond each horizontal bound when filling and recycling; the vertical paths
     * ignore it.
     */
    private int extraLayoutSpace;
    private CarouselItemTransformer itemTransformer;
    private LayoutState layoutState;
    /**
     * Set only in attachToRecyclerView; the snap listener scrolls through it via recyclerViewOf.
     */
    private RecyclerView recyclerView;
    /**
     * A single instance lets attachToRecyclerView remove it before adding it, so it stays
     * registered once.
     */
    private final CenterSnapScrollListener scrollListener = new CenterSnapScrollListener();
    private CarouselHolder holder;
    private CarouselSelectionListener selectionListener;

    // 构造函数
    public CarouselLayoutManager(int orientation, boolean circular, boolean edgeSpacing, float scaleFactor) {

        this.orientation = orientation;
        this.scaleFactor = scaleFactor;
        this.circular = circular;
        this.edgeSpacing = edgeSpacing;

        // Only the axis matching orientation starts out scrollable.
        if (orientation == RecyclerView.HORIZONTAL) {
            horizontalScrollable = true;
            verticalScrollable = false;
        } else {
            horizontalScrollable = false;
            verticalScrollable = true;
        }
    }

    // 入口
    public void attachToRecyclerView(@NonNull final RecyclerView recyclerView) {

        this.recyclerView = recyclerView;

        recyclerView.setLayoutManager(this);

        // Removing the listener first keeps a repeated attach from registering it twice.
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void scrollToPosition(int position) {

        // Children are not moved directly. On the next onLayoutChildren, resetAnchor takes this
        // position as the anchor, and the pendingLayout flag forces every child to be rebuilt
        // around it.
        pendingPosition = position;
        getLayoutState().pendingLayout = true;
        requestLayout();
    }

    public void setItemTransformer(CarouselItemTransformer itemTransformer) {

        this.itemTransformer = itemTransformer;

        // Copies pendingPosition into the anchor and forces a full relayout so that every child is
        // transformed again. With no pending position this stores NO_POSITION, which resetAnchor
        // clamps to 0 when items exist.
        anchorPosition = pendingPosition;
        getLayoutState().pendingLayout = true;
        requestLayout();
    }

    public void setHolder(CarouselHolder holder) {

        this.holder = holder;
    }

    public void setSelectionListener(CarouselSelectionListener selectionListener) {

        this.selectionListener = selectionListener;
    }

    public void setHorizontalScrollable(boolean horizontalScrollable) {

        this.horizontalScrollable = horizontalScrollable;
    }

    public void setVerticalScrollable(boolean verticalScrollable) {

        this.verticalScrollable = verticalScrollable;
    }

    public void setCircular(boolean circular) {

        this.circular = circular;

        // Same relayout sequence as setItemTransformer, so the rebuilt layout applies the new
        // wrapping rule.
        anchorPosition = pendingPosition;
        getLayoutState().pendingLayout = true;
        requestLayout();
    }

    public void setOverScrollItems(int overScrollItems) {

        // The count takes effect on the next horizontal full layout, where it sets
        // extraLayoutSpace.
        this.overScrollItems = overScrollItems < 0 ? 0 : overScrollItems;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Once scrolling settles, this holds the centered position that was reported as selected.
     */
    public int getPendingPosition() {
        return pendingPosition;
    }

    @NonNull
    private LayoutState getLayoutState() {
        if (layoutState == null) {
            layoutState = new LayoutState();
        }

        return layoutState;
    }

    @NonNull
    public OrientationHelper getOrientationHelper() {
        if (orientation == RecyclerView.HORIZONTAL) {
            if (horizontalHelper == null) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(this);
            }

            return horizontalHelper;

        } else {
            if (verticalHelper == null) {
                verticalHelper = OrientationHelper.createVerticalHelper(this);
            }

            return verticalHelper;
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        // True only when scrolling is enabled and the orientation is horizontal;
        // canScrollVertically mirrors this for the vertical axis.
        return horizontalScrollable && orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return verticalScrollable && orientation == RecyclerView.VERTICAL;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // By default, items fill the cross axis and wrap their content along the main axis.
        if (orientation == RecyclerView.VERTICAL) {
            return new CarouselLayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
        } else {
            return new CarouselLayoutParams(
                    RecyclerView.LayoutParams.WRAP_CONTENT,
                    RecyclerView.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // RecyclerView converts params that fail this check through generateLayoutParams, so every
        // child ends up with CarouselLayoutParams.
        return lp instanceof CarouselLayoutParams;
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // Margin params go through the margin-copying constructor, so item margins survive the
        // conversion.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new CarouselLayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else {
            return new CarouselLayoutParams(lp);
        }
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new CarouselLayoutParams(c, attrs);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        // With no items, resetAnchor clamps the anchor to -1 (min of 0 and count - 1) and clears
        // pendingPosition before every view is recycled.
        if (this.getItemCount() == 0) {
            resetAnchor();
            removeAndRecycleAllViews(recycler);
            // 没有条目时回收所有视图
        } else if (!state.isPreLayout()) {
            // 数量为零、结构变化或有待布局请求时重新布局
            if (state.getItemCount() == 0 || state.didStructureChange() || getLayoutState().pendingLayout) {

                // Pre-layout passes, and layouts with none of these triggers, leave the children
                // where scrolling put them. A rebuild scraps all children and lays out again from
                // the anchor, which discards the current scroll offset.
                resetAnchor();
                detachAndScrapAttachedViews(recycler);

                layoutItems(recycler);

                // Clearing the flag only after the rebuild makes later plain layout passes keep
                // the scrolled positions until another setter or scrollToPosition sets it again.
                getLayoutState().pendingLayout = false;
            }
        }
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        if (orientation == RecyclerView.HORIZONTAL) {
            layoutHorizontal(recycler);
        } else {
            layoutVertical(recycler);
        }

        if (itemTransformer != null) {
            for (int i = 0, n = getChildCount(); i < n; ++i) {
                View view = getChildAt(i);
                if (view == null) {
                    continue;
                }

                // An offset of 0 is used because the children already sit at their final
                // positions.
                float scale = computeScale(view, 0f);
                itemTransformer.transformItem(view, scale, orientation);
            }
        }
    }

    private void layoutHorizontal(RecyclerView.Recycler recycler) {
        OrientationHelper helper = getOrientationHelper();

        // These bounds use the extraLayoutSpace left by the previous layout (0 the first time).
        // The value computed below applies from the next fillHorizontal.
        int start = helper.getStartAfterPadding() - extraLayoutSpace;
        int end = helper.getEndAfterPadding() + extraLayoutSpace;

        final int anchor = anchorPosition;
        final int contentWidth = getContentWidth();
        final int contentHeight = getContentHeight();

        View anchorView = recycler.getViewForPosition(anchor);
        addView(anchorView, 0);
        measureChildWithMargins(anchorView, 0, 0);

        int mainSize = helper.getDecoratedMeasurement(anchorView);
        int crossSize = helper.getDecoratedMeasurementInOther(anchorView);

        // Centers the anchor in the padded area. For example, a content width of 900, an item of
        // 300 and left padding 0 give left 300 and right 600.
        int left = (int) (getPaddingLeft() + (contentWidth - mainSize) / 2f);
        int top = (int) (getPaddingTop() + (contentHeight - crossSize) / 2f);
        int right = left + mainSize;
        int bottom = top + crossSize;

        layoutDecoratedWithMargins(anchorView, left, top, right, bottom);

        lastPosition = anchor;
        firstPosition = anchor;

        // Spacing comes from the anchor alone. With mainSize 300, scaleFactor 0.1 and
        // overScrollItems 2, itemSpacing is 30 and extraLayoutSpace is 2 * 330 = 660.
        itemSpacing = (int) (scaleFactor * mainSize);
        extraLayoutSpace = overScrollItems * (mainSize + itemSpacing);

        // The backward fill grows from the anchor's left edge and the forward fill from its right
        // edge; prepending in the backward fill keeps child 0 the leftmost view.
        fillHorizontalBackward(recycler, anchor - 1, left, start);
        fillHorizontalForward(recycler, anchor + 1, right, end);
    }

    private void layoutVertical(RecyclerView.Recycler recycler) {
        OrientationHelper helper = getOrientationHelper();

        // Unlike the horizontal path, these bounds carry no extraLayoutSpace, so only items within
        // the padded area are filled.
        int start = helper.getStartAfterPadding();
        int end = helper.getEndAfterPadding();

        final int anchor = anchorPosition;
        final int contentWidth = getContentWidth();
        final int contentHeight = getContentHeight();

        View anchorView = recycler.getViewForPosition(anchor);
        addView(anchorView, 0);
        measureChildWithMargins(anchorView, 0, 0);

        int mainSize = helper.getDecoratedMeasurement(anchorView);
        int crossSize = helper.getDecoratedMeasurementInOther(anchorView);

        // Centers the anchor across the content width and along the content height.
        int left = (int) (getPaddingLeft() + (contentWidth - crossSize) / 2f);
        int top = (int) (getPaddingTop() + (contentHeight - mainSize) / 2f);
        int right = left + crossSize;
        int bottom = top + mainSize;

        layoutDecoratedWithMargins(anchorView, left, top, right, bottom);

        lastPosition = anchor;
        firstPosition = anchor;
        itemSpacing = (int) (scaleFactor * mainSize);

        fillVerticalBackward(recycler, anchor - 1, top, start);
        fillVerticalForward(recycler, anchor + 1, bottom, end);
    }

    /**
     * Called by scrollByOffset before the caller shifts the children, so offset is the distance
     * they are about to move.
     */
    private void fillByOffset(RecyclerView.Recycler recycler, int offset) {
        if (getItemCount() == 0) {
            return;
        }

        if (orientation == RecyclerView.HORIZONTAL) {
            fillHorizontal(recycler, offset);
        } else {
            fillVertical(recycler, offset);
        }

        if (itemTransformer != null) {
            for (int i = 0, n = getChildCount(); i < n; ++i) {
                View view = getChildAt(i);
                if (view == null) {
                    continue;
                }

                // Subtracting the offset gives each child's distance from center after the pending
                // shift, so each transform matches the view's final place.
                float scale = computeScale(view, offset);
                itemTransformer.transformItem(view, scale, orientation);
            }
        }
    }

    private void fillHorizontal(RecyclerView.Recycler recycler, int delta) {
        OrientationHelper helper = getOrientationHelper();

        int start = helper.getStartAfterPadding() - extraLayoutSpace;
        int end = helper.getEndAfterPadding() + extraLayoutSpace;

        // 我们想要回收
        if (getChildCount() > 0) {
            // Children have not moved yet, so the bounds are shifted by delta instead. For delta
            // 50, a view whose end plus spacing lies before start + 50 will be off the start edge
            // after the shift.
            if (delta >= 0) {
                recycleLeadingViews(recycler, start + delta);

            } else {
                recycleTrailingViews(recycler, end + delta);
            }
        }

        // 是否需要填充
        if (delta >= 0) {
            // With no children left, the forward fill starts at firstPosition from edge -1.
            int anchor = firstPosition;
            int nextEdge = -1;

            if (getChildCount() != 0) {
                View view = getChildAt(getChildCount() - 1);

                if (view != null) {
                    anchor = getPosition(view) + 1;
                    nextEdge = helper.getDecoratedEnd(view);
                }
            }

            // Fills until the content reaches end + delta, which becomes the end bound once the
            // children move by delta.
            fillHorizontalForward(recycler, anchor, nextEdge, end + delta);

        } else {
            int anchor = firstPosition;
            int nextEdge = -1;

            if (getChildCount() > 0) {
                View view = getChildAt(0);

                if (view != null) {
                    // Continues from the position before the first child, ending at that child's
                    // start edge.
                    anchor = getPosition(view) - 1;
                    nextEdge = helper.getDecoratedStart(view);
                }
            }

            fillHorizontalBackward(recycler, anchor, nextEdge, start + delta);
        }
    }

    private void fillVertical(RecyclerView.Recycler recycler, int delta) {
        OrientationHelper helper = getOrientationHelper();

        // Same steps as fillHorizontal, but the bounds are only the padded area.
        int start = helper.getStartAfterPadding();
        int end = helper.getEndAfterPadding();

        // 我们想要回收
        if (getChildCount() > 0) {
            if (delta >= 0) {
                recycleLeadingViews(recycler, start + delta);

            } else {
                recycleTrailingViews(recycler, end + delta);
            }
        }

        // 是否需要填充
        if (delta >= 0) {
            int anchor = firstPosition;
            int nextEdge = -1;

            if (getChildCount() != 0) {
                View view = getChildAt(getChildCount() - 1);

                if (view != null) {
                    anchor = getPosition(view) + 1;
                    nextEdge = helper.getDecoratedEnd(view);
                }
            }

            fillVerticalForward(recycler, anchor, nextEdge, end + delta);
        } else {
            int anchor = firstPosition;
            int nextEdge = -1;

            if (getChildCount() > 0) {
                View view = getChildAt(0);

                if (view != null) {
                    anchor = getPosition(view) - 1;
                    nextEdge = helper.getDecoratedStart(view);
                }
            }

            fillVerticalBackward(recycler, anchor, nextEdge, start + delta);
        }
    }

    private void fillHorizontalBackward(RecyclerView.Recycler recycler, int anchor, int nextEdge, int end) {
        OrientationHelper helper = getOrientationHelper();
        int contentHeight = getContentHeight();

        int start = nextEdge;
        int position = anchor;

        int childSize;
        int crossSize;
        int childTop;

        // Here end is the lower bound. The loop runs while the free edge is past it, so the last
        // view placed may extend beyond it.
        while (start > end) {
            if (position < 0) {
                if (!circular) {
                    break;
                }

                // Circular mode continues from the last item; otherwise filling stops at position
                // 0.
                position = getItemCount() - 1;
            }

            View view = recycler.getViewForPosition(position);
            // Inserting at index 0 keeps child order equal to on-screen order, which the recycling
            // loops and edge lookups rely on.
            addView(view, 0);

            measureChildWithMargins(view, 0, 0);

            childSize = helper.getDecoratedMeasurement(view);
            crossSize = helper.getDecoratedMeasurementInOther(view);

            // Each view ends itemSpacing before the previous left edge. For example, edge 300,
            // spacing 30 and width 300 give left -30 and right 270.
            int right = start - itemSpacing;
            int left = right - childSize;

            // Each view is centered across the content height on its own, whatever the size of the
            // anchor.
            childTop = (int) (getPaddingTop() + (contentHeight - crossSize) / 2f);

            layoutDecoratedWithMargins(view, left, childTop, right, childTop + crossSize);
            start = left;
            firstPosition = position;
            position--;
        }
    }

    private void fillHorizontalForward(RecyclerView.Recycler recycler, int anchor, int nextEdge, int end) {
        int itemCount = getItemCount();
        OrientationHelper helper = getOrientationHelper();
        int contentHeight = getContentHeight();

        int start = nextEdge;
        int position = anchor;

        int childSize;
        int crossSize;
        int childTop;

        while (start < end) {
            // Circular mode continues from position 0; otherwise filling stops after the last
            // item.
            if (position >= itemCount) {
                if (!circular) {
                    break;
                }

                position = 0;
            }

            View view = recycler.getViewForPosition(position);
            addView(view);

            measureChildWithMargins(view, 0, 0);

            childSize = helper.getDecoratedMeasurement(view);
            crossSize = helper.getDecoratedMeasurementInOther(view);

            // For example, a previous right edge of 600, spacing 30 and width 300 give left 630
            // and right 930.
            int left = start + itemSpacing;
            int right = left + childSize;

            childTop = (int) (getPaddingTop() + (contentHeight - crossSize) / 2f);

            layoutDecoratedWithMargins(view, left, childTop, right, childTop + crossSize);

            start = right;
            lastPosition = position;
            position++;
        }
    }

    private void fillVerticalBackward(RecyclerView.Recycler recycler, int anchor, int nextEdge, int end) {
        OrientationHelper helper = getOrientationHelper();
        int contentWidth = getContentWidth();

        int start = nextEdge;
        int position = anchor;

        int childSize;
        int crossSize;
        int childLeft;

        // Vertical mirror of fillHorizontalBackward: views are prepended above the free edge until
        // it passes the lower bound.
        while (start > end) {
            if (position < 0) {
                if (!circular) {
                    break;
                }

                position = getItemCount() - 1;
            }

            View view = recycler.getViewForPosition(position);
            addView(view, 0);

            measureChildWithMargins(view, 0, 0);

            childSize = helper.getDecoratedMeasurement(view);
            crossSize = helper.getDecoratedMeasurementInOther(view);

            childLeft = (int) (getPaddingLeft() + (contentWidth - crossSize) / 2f);

            // The bottom sits itemSpacing above the previous top edge.
            int bottom = start - itemSpacing;
            int top = bottom - childSize;

            layoutDecoratedWithMargins(view, childLeft, top, childLeft + crossSize, bottom);

            start = top;
            firstPosition = position;
            position--;
        }
    }

    private void fillVerticalForward(RecyclerView.Recycler recycler, int anchor, int nextEdge, int end) {
        OrientationHelper helper = getOrientationHelper();
        int contentWidth = getContentWidth();
        int itemCount = getItemCount();

        int start = nextEdge;
        int position = anchor;

        int childSize;
        int crossSize;
        int childLeft;

        // Vertical mirror of fillHorizontalForward: views are appended below the free edge.
        while (start < end) {
            if (position >= itemCount) {
                if (!circular) {
                    break;
                }

                position = 0;
            }

            View view = recycler.getViewForPosition(position);
            addView(view);

            measureChildWithMargins(view, 0, 0);

            childSize = helper.getDecoratedMeasurement(view);
            crossSize = helper.getDecoratedMeasurementInOther(view);

            int top = start + itemSpacing;
            int bottom = top + childSize;

            childLeft = (int) (getPaddingLeft() + (contentWidth - crossSize) / 2f);

            layoutDecoratedWithMargins(view, childLeft, top, childLeft + crossSize, bottom);

            start = bottom;
            lastPosition = position;
            position++;
        }
    }

    private void recycleTrailingViews(RecyclerView.Recycler recycler, int end) {
        OrientationHelper helper = getOrientationHelper();

        // Walks from the last child toward the first and stops at the first view that still lies
        // inside, since children are ordered along the axis.
        for (int i = getChildCount() - 1; i >= 0; --i) {
            View view = getChildAt(i);
            if (view == null) {
                return;
            }

            int decoratedStart = helper.getDecoratedStart(view);
            // A view is recycled once its start, less the gap before it, lies past the bound.
            if (decoratedStart - itemSpacing > end) {
                // 需要回收
                removeAndRecycleView(view, recycler);

                // 重置回收之间的位置
                if (circular && lastPosition == 0) {
                    // In circular mode the last item precedes position 0, so 0 wraps to the count
                    // and the decrement gives count - 1. For example, with 5 items, 0 becomes 4.
                    lastPosition = getItemCount();
                }

                lastPosition--;

            } else {
                return;
            }
        }
    }

    private void recycleLeadingViews(RecyclerView.Recycler recycler, int start) {
        OrientationHelper helper = getOrientationHelper();

        for (int i = 0, n = getChildCount(); i < n; ++i) {
            // Always reads index 0, because each removal shifts the next view into that slot; n
            // caps the number of checks.
            View view = getChildAt(0);
            if (view == null) {
                continue;
            }

            int decoratedEnd = helper.getDecoratedEnd(view);
            if (decoratedEnd + itemSpacing < start) {
                // 需要回收
                removeAndRecycleView(view, recycler);

                // 重置回收之间的位置
                if (circular && firstPosition >= getItemCount() - 1) {
                    // Wraps the last position to -1 so the increment yields 0. For example, with 5
                    // items, 4 becomes 0.
                    firstPosition = -1;
                }

                firstPosition++;
            } else {
                return;
            }
        }
    }

    private int scrollByOffset(int delta, RecyclerView.Recycler recycler) {
        // The signed amount the children will move, which is -delta unless an end clamp applies.
        int scrolled = -delta;
        OrientationHelper helper = getOrientationHelper();

        int start = helper.getStartAfterPadding();
        int end = helper.getEndAfterPadding();
        int center = start + (end - start) / 2;

        if (delta > 0) {
            // 停止滚动到最后一个项目
            View lastView = getChildAt(getChildCount() - 1);
            // The clamp applies only in non-circular mode, once the adapter's last item is
            // attached.
            if (lastView != null
                    && lastPosition == getItemCount() - 1
                    && !circular) {

                int viewCenter = helper.getDecoratedStart(lastView) + helper.getDecoratedMeasurement(lastView) / 2;
                int distance = viewCenter - center;
                int endSpacing = edgeSpacing ? helper.getTotalSpace() / 3 : 0;
                // Total space 900, center 450, last item centered at 600, delta 400: with no edge
                // spacing, min(400, 150) gives -150, so the last item stops at the center; with
                // edge spacing, 150 + 300 allows the full 400.
                scrolled = -Math.max(0, Math.min(delta, distance + endSpacing));
            }

        } else {
            // 停止滚动到第一项
            View firstView = getChildAt(0);
            if (firstPosition == 0
                    && firstView != null
                    && !circular) {

                int viewCenter = helper.getDecoratedStart(firstView) + helper.getDecoratedMeasurement(firstView) / 2;
                int distance = viewCenter - center;
                int startSpacing = edgeSpacing ? helper.getTotalSpace() / 3 : 0;
                // Center 450, first item centered at 300, delta -400: with no edge spacing,
                // max(-400, -150) gives 150, so the first item stops at the center.
                scrolled = -Math.min(0, Math.max(delta, distance - startSpacing));
            }
        }

        getLayoutState().offset = -scrolled;
        // Fills with the consumed distance before the caller moves the children; see fillByOffset.
        fillByOffset(recycler, -scrolled);

        return scrolled;
    }

    @Override
    public int scrollHorizontallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (orientation == RecyclerView.VERTICAL) {
            return 0;
        }

        // With no children or no movement, nothing is consumed.
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }

        int scrolled = scrollByOffset(delta, recycler);
        // Moves all children by the clamped amount. The returned -scrolled carries delta's sign,
        // and a result smaller than delta tells RecyclerView an end was reached.
        offsetChildrenHorizontal(scrolled);

        return -scrolled;
    }

    @Override
    public int scrollVerticallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (orientation == RecyclerView.HORIZONTAL) {
            return 0;
        }

        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }

        int scrolled = scrollByOffset(delta, recycler);
        offsetChildrenVertical(scrolled);

        return -scrolled;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // With no attached children there is no reference view, so the method jumps with
        // scrollToPosition instead.
        View view = findCenterView();
        if (view == null) {
            scrollToPosition(position);
            return;
        }

        int current = getPosition(view);

        int direction;
        int distance;

        // In circular mode the shorter way round is taken, forward on ties. With 10 items, from 8
        // to 2: 6 back versus 2 + 10 - 8 = 4 forward, so it moves 4 forward.
        if (position >= current) {
            if (circular) {
                distance = position - current;
                int reverse = current + getItemCount() - position;

                if (distance > reverse) {
                    distance = reverse;
                    direction = -1;

                } else {
                    direction = 1;
                }

            } else {
                direction = 1;
                distance = position - current;
            }

        } else {
            if (!circular) {
                direction = -1;
                distance = current - position;

            } else {
                direction = -1;
                distance = current - position;
                int reverse = position + getItemCount() - current;

                // The tie goes forward here too. With 10 items, from 2 to 8: 6 forward versus 4
                // back, so it moves 4 back.
                if (distance >= reverse) {
                    distance = reverse;
                    direction = 1;
                }
            }
        }

        OrientationHelper helper = getOrientationHelper();
        int childSize = helper.getDecoratedMeasurement(view);
        // Assumes every item has the centered view's size and a gap of scaleFactor times it; 300
        // px items with 0.1 give a pitch of 330.
        int divSize = childSize + ((int) (childSize * scaleFactor));
        int dStart = distance * divSize;

        int start = (direction == 1) ? helper.getDecoratedEnd(view) : helper.getDecoratedStart(view);

        int center = (int) ((helper.getTotalSpace() + (childSize * direction)) / 2f);

        // Total space 900 with the center view at 300 to 600, moving 2 forward: start 600, center
        // (900 + 300) / 2 = 600, so delta = 660 - 0 = 660.
        int delta = dStart - (center - start) * direction;

        if (orientation == RecyclerView.HORIZONTAL) {
            // Scrolls the RecyclerView passed in, not the stored one.
            recyclerView.smoothScrollBy(direction * delta, 0);

        } else {
            recyclerView.smoothScrollBy(0, direction * delta);
        }
    }

    @Nullable
    public View findCenterView() {
        OrientationHelper helper = getOrientationHelper();
        int childCount = getChildCount();
        if (childCount == 0) {
            return null;
        }

        // Center of the padded area along the main axis.
        int center = helper.getStartAfterPadding() + (helper.getTotalSpace() / 2);
        View centerView = null;
        int minDistance = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; ++i) {
            View view = getChildAt(i);
            int childStart = helper.getDecoratedStart(view);
            int childCenter = childStart + (helper.getDecoratedMeasurement(view) / 2);

            int delta = Math.abs(childCenter - center);
            // The strict comparison keeps the earlier child when two are equally close.
            if (delta < minDistance) {
                centerView = view;
                minDistance = delta;
            }
        }

        return centerView;
    }

    /**
     * Returns a signed distance from center in item pitches. With item 300, spacing 30 and
     * distance 330 the result is 1.0, and a centered view gives 0.
     */
    private float computeScale(View view, float offset) {
        float distance = computeDistanceFromCenter(view, offset);

        OrientationHelper helper = getOrientationHelper();
        int childSize = helper.getDecoratedMeasurement(view) + itemSpacing;

        return distance * 1f / childSize;
    }

    /**
     * 计算从目标视图到中心的距离
     */
    private int computeDistanceFromCenter(View v, float offset) {
        OrientationHelper helper = getOrientationHelper();

        float center = helper.getTotalSpace() / 2f + helper.getStartAfterPadding();

        int childSize = helper.getDecoratedMeasurement(v);

        // Positive when the view's center lies toward the end side; the int cast truncates toward
        // zero.
        return (int) (helper.getDecoratedStart(v) + (childSize / 2f) - center - offset);
    }

    private int getContentWidth() {
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    private int getContentHeight() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    private void resetAnchor() {
        if (pendingPosition != RecyclerView.NO_POSITION) {
            anchorPosition = pendingPosition;
        }

        // Clamps the anchor to 0 through count - 1. For example, 12 with 5 items becomes 4, and -1
        // becomes 0.
        anchorPosition = Math.min(Math.max(0, anchorPosition), getItemCount() - 1);
        firstPosition = anchorPosition;
        lastPosition = anchorPosition;
        pendingPosition = RecyclerView.NO_POSITION;
    }

    /**
     * A distinct type lets checkLayoutParams tell params built by this manager from any others.
     */
    public static class CarouselLayoutParams extends RecyclerView.LayoutParams {

        public CarouselLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public CarouselLayoutParams(int width, int height) {
            super(width, height);
        }

        public CarouselLayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public CarouselLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * pendingLayout forces the next onLayoutChildren to rebuild; offset holds the last amount
     * consumed by scrollByOffset.
     */
    public static class LayoutState {

        boolean pendingLayout = false;
        int offset = 0;

        public LayoutState() {
        }
    }

    /**
     * Snaps the nearest item to center once a scroll ends and reports the resulting position and
     * scroll state.
     */
    public class CenterSnapScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Set by any movement and cleared on the next idle, so snapping follows a real scroll
         * only.
         */
        private boolean scrolledSinceIdle = false;

        private CenterSnapScrollListener() {
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (dx != 0 || dy != 0) {
                scrolledSinceIdle = true;

            } else {
                // RecyclerView calls onScrolled with dx and dy both 0 after a layout pass rather
                // than a movement.
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm == null) {
                    return;
                }

                View centerView = findCenterView();
                if (centerView == null) {
                    return;
                }

                int position = lm.getPosition(centerView);
                // Selects the centered item only while no pending position is set, which is the
                // state resetAnchor leaves after a full layout.
                if (pendingPosition == RecyclerView.NO_POSITION && findViewByPosition(pendingPosition) == null) {
                    settleOnPosition(position);
                }
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolledSinceIdle) {
                scrolledSinceIdle = false;

                // A started snap moves the children, sets scrolledSinceIdle again and reaches idle
                // once more; that second idle finds distance 0 and falls through to selection.
                if (smoothScrollToCenter()) {
                    return;
                }
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm == null) {
                    notifyScrollState(newState);
                    return;
                }

                View centerView = findCenterView();
                if (centerView == null) {
                    notifyScrollState(newState);
                    return;
                }

                int position = lm.getPosition(centerView);
                // A differing pending position is kept only if its view is attached and overlaps
                // the central band checked below.
                if (position != pendingPosition) {
                    View pendingView = findViewByPosition(pendingPosition);
                    if (pendingView == null) {
                        settleOnPosition(position);
                        return;
                    }

                    OrientationHelper helper = getOrientationHelper();

                    int pendingViewStart = helper.getDecoratedStart(pendingView);
                    int pendingViewEnd = helper.getDecoratedEnd(pendingView);

                    int centerSpaceStart = helper.getStartAfterPadding();
                    int centerSpaceEnd = helper.getEndAfterPadding();

                    int centerViewSize = helper.getDecoratedMeasurement(centerView);
                    // Space 0 to 900, center view 300 and spacing 30 give offset (900 - 300) / 2 -
                    // 30 = 270, so the band is 270 to 630.
                    int centerSpaceOffset = (int) ((centerSpaceEnd - centerSpaceStart - centerViewSize) / 2f - itemSpacingOf(CarouselLayoutManager.this));

                    // True when the pending view lies wholly before the band (start below it and
                    // end at or before it) or wholly after it (start at or beyond its end and end
                    // past it). For example, 630 to 930 settles, while 600 to 900 keeps the
                    // pending position.
                    if (!(pendingViewStart >= centerSpaceStart + centerSpaceOffset
                            || pendingViewEnd > centerSpaceStart + centerSpaceOffset)
                            || !(pendingViewStart < centerSpaceEnd - centerSpaceOffset
                            || pendingViewEnd <= centerSpaceEnd - centerSpaceOffset)) {

                        settleOnPosition(position);
                        return;
                    }
                }

                notifyScrollState(newState);

            } else {
                notifyScrollState(newState);
            }
        }

        /**
         * 平稳地将一个项目放到中心
         */
        public boolean smoothScrollToCenter() {
            if (recyclerViewOf(CarouselLayoutManager.this) == null) {
                return false;
            }

            View centerView = findCenterView();
            if (centerView == null) {
                return false;
            }

            // Positive when the center view sits toward the end, so scrolling by it brings that
            // view's center to the middle.
            int distance = computeDistanceOf(CarouselLayoutManager.this, centerView, 0f);
            if (distance != 0) {
                if (orientationOf(CarouselLayoutManager.this) == RecyclerView.HORIZONTAL) {
                    recyclerViewOf(CarouselLayoutManager.this).smoothScrollBy(distance, 0, new DecelerateInterpolator());
                } else {
                    recyclerViewOf(CarouselLayoutManager.this).smoothScrollBy(0, distance, new DecelerateInterpolator());
                }

                return true;
            }

            return false;
        }

        private void settleOnPosition(int position) {
            // Stores the position, reports it to the selection listener, then tells the holder
            // that scrolling is idle.
            pendingPosition = setPendingPositionOf(CarouselLayoutManager.this, position);

            if (selectionListener != null) {
                selectionListener.onItemSelected(pendingPositionOf(CarouselLayoutManager.this));
            }

            notifyScrollState(RecyclerView.SCROLL_STATE_IDLE);
        }

        private void notifyScrollState(int state) {
            if (holder != null) {
                holderOf(CarouselLayoutManager.this).onScrollStateChanged(state);
            }
        }
    }

    /**
     * Static accessors that expose one manager's private state; the snap listener reaches its
     * outer manager through them.
     */
    public static int orientationOf(CarouselLayoutManager carouselLayoutManager) {
        return carouselLayoutManager.orientation;
    }

    public static RecyclerView recyclerViewOf(CarouselLayoutManager carouselLayoutManager) {
        return carouselLayoutManager.recyclerView;
    }

    public static int computeDistanceOf(CarouselLayoutManager carouselLayoutManager, View view, float offset) {
        return carouselLayoutManager.computeDistanceFromCenter(view, offset);
    }

    public static int setPendingPositionOf(CarouselLayoutManager carouselLayoutManager, int position) {
        // Writes the value and then returns it, so the caller can assign and read in one step.
        carouselLayoutManager.pendingPosition = position;
        return carouselLayoutManager.pendingPosition;
    }

    public static int pendingPositionOf(CarouselLayoutManager carouselLayoutManager) {
        return carouselLayoutManager.pendingPosition;
    }

    public static int itemSpacingOf(CarouselLayoutManager carouselLayoutManager) {
        return carouselLayoutManager.itemSpacing;
    }

    public static CarouselHolder holderOf(CarouselLayoutManager carouselLayoutManager) {
        return carouselLayoutManager.holder;
    }

    public static CarouselSelectionListener selectionListenerOf(CarouselLayoutManager carouselLayoutManager) {
        return carouselLayoutManager.selectionListener;
    }
}
