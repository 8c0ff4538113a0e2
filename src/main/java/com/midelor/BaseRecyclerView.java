package com.midelor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.midelor.ui.RulerView;

/**
 * A list with a fast scroller: touching the ruler of letters over its trailing edge, or the thumb
 * beside it, and dragging along it, jumps to the section of the letter under the finger and lights
 * that letter.
 */
public abstract class BaseRecyclerView extends RecyclerView implements RecyclerView.OnItemTouchListener {
    private static final int PREVIEW_HIDE_DELAY = 1000;

    public boolean fastScrollEnabled = true;
    public boolean scrollbarShown = true;
    public final BaseRecyclerViewScrollbar scrollbar;
    /** The thumb the user drags; the same object as the scrollbar. */
    public final BaseRecyclerViewScrollbar fastScroller;
    protected final Rect backgroundPadding = new Rect();
    private RulerView rulerView;
    private ScrollAware menuScrollListener;
    private String lastSection;
    private final Runnable previewHide = new Runnable() {
        @Override
        public void run() {
            if (!fastScroller.isDragging()) {
                scrollbar.hide();
            }
        }
    };

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scrollbar = new BaseRecyclerViewScrollbar(this);
        fastScroller = scrollbar;
    }

    /** Jumps to the section at the fraction (0..1) of the bar and returns its name. */
    public abstract String getSectionName(float fraction);

    protected abstract void fillScrollInfo(ScrollPositionState state);

    public abstract String[] getSectionNames();

    /** Whether a fast scroll is under way; refresh redraws the items at once. */
    public void setScrollingState(boolean scrolling, boolean refresh) {
    }

    public String scrollToSection(String section) {
        return null;
    }

    public void updateFastScroll(int dy) {
    }

    public void refreshCurrentSection() {
    }

    /** Ends a fast scroll: the ruler lights the letters on screen again. */
    public void resetSection() {
        lastSection = null;
    }

    /** How far the list can scroll, for rowCount rows of rowHeight. */
    protected int getScrollRange(int rowCount, int rowHeight) {
        int visible = getHeight() - backgroundPadding.top - backgroundPadding.bottom;
        return getPaddingTop() + rowCount * rowHeight + getPaddingBottom() - visible;
    }

    protected int getScrollPosition(ScrollPositionState state) {
        return getPaddingTop() + state.rowIndex * state.rowHeight - state.rowTopOffset;
    }

    /** The height the thumb travels. */
    protected int getScrollBarHeight() {
        return getHeight() - backgroundPadding.top - backgroundPadding.bottom - scrollbar.getThumbHeight();
    }

    /** Puts the thumb where the scroll position is. */
    protected void syncThumbToScroll(ScrollPositionState state, int rowCount) {
        int range = getScrollRange(rowCount, state.rowHeight);
        if (range <= 0) {
            scrollbar.setThumbOffset(-1, -1);
            return;
        }
        int y = backgroundPadding.top + (int) ((float) getScrollPosition(state) / range * getScrollBarHeight());
        scrollbar.setThumbOffset(getThumbX(), y);
    }

    /** The thumb's left edge: at the card's trailing edge, the left one in right-to-left layouts. */
    protected int getThumbX() {
        return Utilities.isRtl(getResources()) ? backgroundPadding.left
                : getWidth() - backgroundPadding.right - scrollbar.getThumbWidth();
    }

    public void cancelPreviewHideRunnable() {
        removeCallbacks(previewHide);
    }

    /** Brings the item at the position to the top of the list. */
    public void startFastScrolling(int position) {
        if (position >= 0 && getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    /** Shows the thumb for the section at the position, or hides it after a while. */
    public void setFastScrollerPosition(int position, boolean show) {
        cancelPreviewHideRunnable();
        if (show) {
            scrollbarShown = true;
            invalidate();
        } else {
            postDelayed(previewHide, PREVIEW_HIDE_DELAY);
        }
    }

    public void setRulerView(RulerView rulerView) {
        this.rulerView = rulerView;
    }

    public void setScrollCallback(OnScrollListener listener) {
        addOnScrollListener(listener);
    }

    public void setMenuScrollListener(ScrollAware listener) {
        menuScrollListener = listener;
    }

    /** Follows the scroll with the thumb and the floating menu. */
    public void setUp() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollbarShown = true;
                updateFastScroll(dy);
                if (fastScroller.isDragging()) {
                    // the jump brought the section's items in: light them
                    refreshCurrentSection();
                }
                if (menuScrollListener != null) {
                    menuScrollListener.updateFabVisibility(recyclerView);
                }
            }
        });
    }

    public void setBackgroundPadding(Rect padding) {
        backgroundPadding.set(padding);
    }

    public int getScrollbarWidth() {
        return scrollbar.getThumbWidth();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        scrollbar.draw(canvas);
    }

    /** Where the ruler lies in this list: its left and top edges. */
    private int[] rulerOffset() {
        int[] list = new int[2];
        int[] ruler = new int[2];
        getLocationInWindow(list);
        rulerView.getLocationInWindow(ruler);
        return new int[] {ruler[0] - list[0], ruler[1] - list[1]};
    }

    /** On the ruler, on the thumb where it is drawn, or between the two. */
    private boolean inFastScrollZone(float x) {
        int left = rulerOffset()[0];
        int thumb = getThumbX();
        return x >= Math.min(left, thumb)
                && x < Math.max(left + rulerView.getWidth(), thumb + scrollbar.getThumbWidth());
    }

    private boolean handleTouch(MotionEvent ev) {
        if (!fastScrollEnabled) {
            return false;
        }
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!inFastScrollZone(ev.getX())) {
                    return false;
                }
                fastScroller.startDrag(y);
                // a drag along the ruler is no pull to search
                getParent().requestDisallowInterceptTouchEvent(true);
                // the items are dimmed as they are bound: a refresh now would lose the positions
                // the jump is measured from
                setScrollingState(true, false);
                // fall through: the down point is a first jump
            case MotionEvent.ACTION_MOVE:
                if (!fastScroller.isDragging()) {
                    return false;
                }
                fastScroller.moveDrag(y);
                String section = scrollToSection(rulerView.getTextAt(y - rulerOffset()[1]));
                if (section != null && !section.equals(lastSection)) {
                    rulerView.setAlpha(1f);
                    rulerView.setHighlight(section, section);
                }
                lastSection = section;
                setFastScrollerPosition(0, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!fastScroller.isDragging()) {
                    return false;
                }
                fastScroller.endDrag();
                setScrollingState(false, true);
                resetSection();
                setFastScrollerPosition(0, false);
                return true;
            default:
                return fastScroller.isDragging();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent ev) {
        return handleTouch(ev);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent ev) {
        handleTouch(ev);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }
}
