package com.soldetra;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.soldetra.settings.LauncherPrefs;

/**
 * The desktop: its CellLayout pages side by side, one shown at a time, turned by a swipe.
 */
public class Workspace extends ViewGroup {
    public static boolean swipeGestureEnabled = true;
    public static boolean pinchGestureEnabled = true;
    public static boolean twoFingerSwipeGestureEnabled = true;
    public static boolean rotateGestureEnabled = true;
    public static boolean doubleTapGestureEnabled = true;

    private int currentPage;
    private boolean inLayout;
    private boolean layoutFrozen;
    private float downX;
    private boolean paging;
    private boolean overviewMode;
    private final int touchSlop;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        swipeGestureEnabled = LauncherPrefs.isSwipeGestureEnabled(context);
        pinchGestureEnabled = LauncherPrefs.isPinchGestureEnabled(context);
        twoFingerSwipeGestureEnabled = LauncherPrefs.isTwoFingersVerticalGestureEnabled(context);
        rotateGestureEnabled = LauncherPrefs.isTwoFingersRotateGestureEnabled(context);
    }

    /** The page that shows the given screen, or null when there is none. */
    CellLayout getScreenWithId(long screenId) {
        for (int i = 0; i < getChildCount(); i++) {
            CellLayout page = (CellLayout) getChildAt(i);
            if (page.screenId == screenId) {
                return page;
            }
        }
        return null;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int page) {
        currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        scrollTo(currentPage * getWidth(), 0);
    }

    /** Turns to the page that holds the item, when it is on one. */
    public void scrollToItem(long itemId) {
        for (int i = 0; i < getChildCount(); i++) {
            CellLayoutContainer cells = ((CellLayout) getChildAt(i)).getShortcutsAndWidgets();
            for (int j = 0; j < cells.getChildCount(); j++) {
                Object tag = cells.getChildAt(j).getTag();
                if (tag instanceof ItemInfo && ((ItemInfo) tag).id == itemId) {
                    setCurrentPage(i);
                    return;
                }
            }
        }
    }

    public void setInLayout(boolean inLayout) {
        this.inLayout = inLayout;
    }

    /** Keeps the pages where they are while a folder measures where an item lands. */
    public void freezeLayout() {
        layoutFrozen = true;
    }

    public void unfreezeLayout() {
        layoutFrozen = false;
        requestLayout();
    }

    @Override
    public void requestLayout() {
        if (!layoutFrozen && !inLayout) {
            super.requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            page.layout(i * width, 0, (i + 1) * width, b - t);
        }
        scrollTo(currentPage * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            paging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            paging = true;
        }
        return paging || overviewMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollTo((int) (currentPage * getWidth() + downX - ev.getX()), 0);
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > getWidth() / 4f) {
                    setCurrentPage(currentPage + (dx < 0 ? 1 : -1));
                } else {
                    setCurrentPage(currentPage);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setCurrentPage(currentPage);
                return true;
            default:
                return true;
        }
    }

    /**
     * The overview of the pages: true shows them shrunk, and the desktop then takes every touch
     * (the pages turn, the items don't start); false shows them at full size again.
     */
    public void changeScreenMode(boolean overview) {
        overviewMode = overview;
        float scale = (overview ? WorkspaceState.OVERVIEW : WorkspaceState.NORMAL).getStateTarget().workspaceScale;
        setScaleX(scale);
        setScaleY(scale);
    }
}
