/*
 * Keeps the thumb's position, size and drag state for a BaseRecyclerView, and draws it as a filled
 * rectangle in that view's draw pass. The list sets the offset from its scroll and drives a drag
 * through startDrag, moveDrag and endDrag. hide clears the list's scrollbarShown flag.
 */
package com.midelor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

/**
 * The thumb at the list's edge: it follows the scroll position, or the finger while it is dragged.
 * A detached thumb stays where a drag left it until the scroll catches up with it.
 */
public final class BaseRecyclerViewScrollbar {
    private final BaseRecyclerView view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 on either axis means no position, and draw skips the thumb.
     */
    private final Point thumbOffset = new Point(-1, -1);
    private final int thumbWidth;
    private final int thumbHeight;
    private boolean detachEnabled;
    private boolean detached;
    private boolean dragging;
    private float lastTouchY;

    BaseRecyclerViewScrollbar(BaseRecyclerView view) {
        this.view = view;
        float density = view.getResources().getDisplayMetrics().density;
        // 4 by 48 density-independent pixels: at density 2, that is 8 by 96 px.
        thumbWidth = (int) (4 * density);
        thumbHeight = (int) (48 * density);
        paint.setColor(0xFF1976D2);
    }

    public void enableThumbDetach() {
        detachEnabled = true;
    }

    public boolean isThumbDetached() {
        return detached;
    }

    public void reattachThumb() {
        detached = false;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    public Point getThumbOffset() {
        return thumbOffset;
    }

    public void setThumbOffset(int x, int y) {
        // Redraws only when the offset changes.
        if (thumbOffset.x != x || thumbOffset.y != y) {
            thumbOffset.set(x, y);
            view.invalidate();
        }
    }

    public boolean isDraggingThumb() {
        return dragging;
    }

    public boolean isDragging() {
        return dragging;
    }

    public float getLastTouchY() {
        return lastTouchY;
    }

    /** Stops drawing the thumb until the list scrolls again. */
    public void hide() {
        view.scrollbarShown = false;
        view.invalidate();
    }

    void startDrag(float y) {
        dragging = true;
        // The thumb detaches only if enableThumbDetach was called first.
        detached = detachEnabled;
        lastTouchY = y;
    }

    void moveDrag(float y) {
        lastTouchY = y;
    }

    void endDrag() {
        dragging = false;
    }

    void draw(Canvas canvas) {
        // Skipped while hidden or before an offset is set.
        if (!view.scrollbarShown || thumbOffset.x < 0 || thumbOffset.y < 0) {
            return;
        }
        Rect thumb = new Rect(thumbOffset.x, thumbOffset.y, thumbOffset.x + thumbWidth,
                thumbOffset.y + thumbHeight);
        canvas.drawRect(thumb, paint);
    }
}
