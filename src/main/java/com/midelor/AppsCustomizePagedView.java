/*
 * Lays app icons out on full-width grid pages placed side by side, and turns between them by
 * scrolling. Each change to the app lists rebuilds every page through resetPages, which reads the
 * grid size for the current orientation from SettingsStore. Touches pass to the icons until a
 * horizontal move passes the touch slop. From then on the view drags the pages and, on release,
 * snaps to a page chosen by distance or speed. currentPage is the page snapToPage last settled on,
 * and each layout and rebuild scrolls back to it.
 */
package com.midelor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.midelor.allapps.AllAppsContainerView;
import com.midelor.settings.SettingsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's horizontal style: the apps on pages of the drawer grid (ui_drawer_portrait_grid_rows
 * by ..._columns, or the landscape ones), the recommended apps first. A swipe turns the page; with
 * infinite scrolling the last page turns to the first.
 */
public class AppsCustomizePagedView extends ViewGroup {
    /**
     * Becomes each icon's click and long-click listener when resetPages builds it, so icons built
     * before it is set keep the earlier value.
     */
    private AllAppsContainerView container;
    private final ArrayList apps = new ArrayList();
    private final ArrayList recentApps = new ArrayList();
    private final ArrayList featuredApps = new ArrayList();
    private Drawable pageBackground;
    /**
     * Read only by snapToPage: true wraps the page index instead of clamping it.
     */
    private boolean infiniteScrolling;
    private int currentPage;
    private final int touchSlop;
    private float downX;
    /**
     * The scroll offset at the down event; a drag moves the pages relative to it.
     */
    private int downScroll;
    /**
     * Set once the finger passes the slop; while true, onInterceptTouchEvent takes the gesture
     * from the icons.
     */
    private boolean dragging;
    private VelocityTracker velocityTracker;

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setContainer(AllAppsContainerView container) {
        this.container = container;
    }

    public void setInfiniteScrolling(boolean infinite) {
        infiniteScrolling = infinite;
    }

    /**
     * Replaces the list; like every change to the lists here, it rebuilds all pages.
     */
    public void setRecentApps(List list) {
        recentApps.clear();
        recentApps.addAll(list);
        resetPages();
    }

    public void setFeaturedApps(List list) {
        featuredApps.clear();
        featuredApps.addAll(list);
        resetPages();
    }

    public void setApps(ArrayList list) {
        apps.clear();
        apps.addAll(list);
        resetPages();
    }

    /** Adds the apps, or takes their new version. */
    public void addApps(ArrayList list) {
        // Matching is by getKey: an app with a known key takes its old place and a new one goes to
        // the end, each found by a linear search.
        for (Object o : list) {
            int index = indexOf((ItemInfo) o);
            if (index >= 0) {
                apps.set(index, o);
            } else {
                apps.add(o);
            }
        }
        resetPages();
    }

    /**
     * Same as addApps: replaces by key, else appends.
     */
    public void updateApps(ArrayList list) {
        addApps(list);
    }

    public void removeApps(ArrayList list) {
        // Items whose key is not present are ignored.
        for (Object o : list) {
            int index = indexOf((ItemInfo) o);
            if (index >= 0) {
                apps.remove(index);
            }
        }
        resetPages();
    }

    private int indexOf(ItemInfo info) {
        for (int i = 0; i < apps.size(); i++) {
            if (((ItemInfo) apps.get(i)).getKey().equals(info.getKey())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Each page gets its own drawable from the constant state, so pages don't share one drawable's
     * bounds and state; the stored background is reused for pages built later.
     */
    public void setPageBackground(Drawable background) {
        pageBackground = background;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackground(background.getConstantState().newDrawable());
        }
    }

    /** Builds the pages again from the apps and the grid size. */
    public void resetPages() {
        // Every page is thrown away and built anew, so icon views kept from before no longer show.
        removeAllViews();
        boolean landscape = getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        // Defaults are 5 rows by 4 columns in portrait and 4 by 5 in landscape.
        int rows = SettingsStore.getInt(getContext(), landscape ? "ui_drawer_landscape_grid_rows" : "ui_drawer_portrait_grid_rows", landscape ? 4 : 5);
        int columns = SettingsStore.getInt(getContext(), landscape ? "ui_drawer_landscape_grid_columns" : "ui_drawer_portrait_grid_columns", landscape ? 5 : 4);
        ArrayList all = new ArrayList();
        // Featured apps come first, then recent ones not already listed; contains compares with
        // equals.
        for (Object o : featuredApps) {
            if (!all.contains(o)) {
                all.add(o);
            }
        }
        for (Object o : recentApps) {
            if (!all.contains(o)) {
                all.add(o);
            }
        }
        all.addAll(apps);
        int perPage = rows * columns;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Example: 4 columns and 5 rows give 20 icons per page; item 27 falls on page 1 at slot 7,
        // row 7/4 = 1, column 7%4 = 3.
        for (int start = 0; start < all.size(); start += perPage) {
            GridLayout page = new GridLayout(getContext());
            page.setColumnCount(columns);
            page.setRowCount(rows);
            for (int i = start; i < Math.min(all.size(), start + perPage); i++) {
                BubbleTextView icon = (BubbleTextView) inflater.inflate(Layouts.app_icon, page, false);
                icon.applyFromItemInfo(getContext(), (ItemInfo) all.get(i), true);
                icon.setOnClickListener(container);
                icon.setOnLongClickListener(container);
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                        GridLayout.spec((i - start) / columns, 1f), GridLayout.spec((i - start) % columns, 1f));
                // Zero size with weight 1 in both specs lets the cells share the page's width and
                // height evenly.
                lp.width = 0;
                lp.height = 0;
                page.addView(icon, lp);
            }
            if (pageBackground != null) {
                page.setBackground(pageBackground.getConstantState().newDrawable());
            }
            addView(page);
        }
        // Keeps the page in range when fewer pages remain: with one page left, page 2 becomes 0;
        // with none, it becomes 0 too.
        currentPage = Math.min(currentPage, Math.max(0, getChildCount() - 1));
        scrollTo(currentPage * getWidth(), 0);
    }

    /** Shows the icons of a page again, with their current titles and icons. */
    public void updatePage(int index) {
        // The index must name an existing page; only icons tagged with an ItemInfo, as
        // applyFromItemInfo tags them, are refreshed.
        ViewGroup page = (ViewGroup) getChildAt(index);
        for (int i = 0; i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            if (child instanceof BubbleTextView && child.getTag() instanceof ItemInfo) {
                ((BubbleTextView) child).applyFromItemInfo(getContext(), (ItemInfo) child.getTag(), true);
            }
        }
    }

    /** Shows the pages from the first. */
    public void expand() {
        snapToPage(0);
    }

    public void reset() {
        snapToPage(0);
    }

    int getCurrentPage() {
        return currentPage;
    }

    /**
     * With no pages nothing changes, not even currentPage.
     */
    void snapToPage(int page) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        if (infiniteScrolling) {
            // Wraps one step past either end: with 3 pages, -1 becomes 2 and 3 becomes 0.
            page = (page + count) % count;
        } else {
            // Clamped instead: with 3 pages, -1 becomes 0 and 3 becomes 2.
            page = Math.max(0, Math.min(count - 1, page));
        }
        currentPage = page;
        scrollTo(page * getWidth(), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Every page is measured to exactly the view's size minus its padding.
        int w = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            // Pages sit one view width apart, so page i starts at scroll x i*width.
            int left = i * width + getPaddingLeft();
            page.layout(left, getPaddingTop(), left + page.getMeasuredWidth(), getPaddingTop() + page.getMeasuredHeight());
        }
        // Applies the current page again after a resize, since the scroll offset depends on the
        // width.
        scrollTo(currentPage * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Down is recorded here as well, because once the gesture is intercepted
                // onTouchEvent may never see the down event.
                downX = ev.getX();
                downScroll = getScrollX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returns true from the first move past the slop, taking the rest of the gesture from the
        // icons.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downScroll = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Follows the finger: moving it left by 100 px scrolls 100 px further right.
                scrollTo(downScroll - (int) (ev.getX() - downX), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                float dx = ev.getX() - downX;
                int page = currentPage;
                // A left swipe beyond a third of the width, or faster than 1000 px/s, goes to the
                // next page, and a right one to the previous page; with width 900, dx -350 passes
                // -300. Otherwise the page stays.
                if (dx < -getWidth() / 3f || velocity < -1000) {
                    page++;
                } else if (dx > getWidth() / 3f || velocity > 1000) {
                    page--;
                }
                snapToPage(page);
                // The tracker goes back to the pool, and a new one is obtained at the next touch.
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
