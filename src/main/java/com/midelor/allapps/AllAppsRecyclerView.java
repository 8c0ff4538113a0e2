/*
 * Fast-scrolling app list: dragging the scrollbar maps a touch fraction to a section from the
 * AppsList, then scrolls toward that section's row in ten posted steps while the section's views
 * are highlighted and undimmed. fillScrollInfo reads the first visible app row, and getSectionName
 * and updateFastScroll both build on it, so setDataProvider and applyGridLayout must run first;
 * until columnCount is set the scroll info stays at -1 and the thumb is hidden. Views touched
 * during a section pick collect in visibleViews until clearVisibleViews resets them. A fade
 * drawable, created only when the provider reports no results, is drawn before the children and
 * faded by updateScrollbarVisibility.
 */
package com.midelor.allapps;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.midelor.BaseRecyclerView;
import com.midelor.DeviceProfile;
import com.midelor.ViewUtils;
import com.midelor.R;
import com.midelor.ScrollPositionState;

import java.util.ArrayList;
import java.util.List;

public class AllAppsRecyclerView extends BaseRecyclerView {
    /**
     * Adapter position of the current section's first item, the base of every highlight range; -1
     * after resetSection.
     */
    int currentSectionPosition;
    /**
     * Section picked by the last getSectionName call; while it is null, setViewsSelected and
     * showSectionViews do nothing.
     */
    ScrollSection currentSection;

    private int spanCount = 2;

    /**
     * Item views highlighted or selected during section picks, kept without duplicates so
     * clearVisibleViews can undo them all at once.
     */
    ArrayList visibleViews = new ArrayList();
    /**
     * Holds the last scrolling flag passed to setScrollingState.
     */
    boolean fastScrolling;
    /**
     * Per-frame scroll deltas written by getSectionName; stepIndex is reset to 0 before
     * scrollRunnable is posted to play them.
     */
    final int[] scrollSteps = new int[10];
    int stepIndex;
    Runnable scrollRunnable;
    private final int initialPaddingLeft;
    private final int initialPaddingTop;
    private FadeDrawable fadeDrawable;
    private AppsList dataProvider;
    private int columnCount;
    private ScrollPositionState scrollInfo;
    /**
     * Top edge of the fade drawable's bounds, read from a dimension resource.
     */
    private int topMargin;
    /**
     * While false, dispatchTouchEvent returns false for every event, so neither the list nor its
     * children receive touches.
     */
    private boolean touchEnabled;

    public AllAppsRecyclerView(Context context) {
        this(context, null);
    }

    public AllAppsRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllAppsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Reads fastScrollEnabled and scrollbar right after super, so the base constructor must have
     * set both before the thumb is made detachable.
     */
    public AllAppsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initialPaddingLeft = 0;
        initialPaddingTop = 0;
        scrollInfo = new ScrollPositionState();
        scrollRunnable = new ScrollRunnable(this);
        touchEnabled = true;
        Resources resources = getResources();
        if (fastScrollEnabled) {
            scrollbar.enableThumbDetach();
        }

        topMargin = resources.getDimensionPixelSize(R.dimen.fast_scroller_pop_view_top_margin);
        addOnScrollListener(new ScrollStateListener(this));
    }

    /**
     * Centers the fade drawable horizontally at topMargin from its intrinsic size; a width of 1080
     * and an intrinsic width of 200 give left 440. It needs a measured width, which is why
     * onSizeChanged calls it again.
     */
    private void layoutDrawable() {
        if (fadeDrawable != null) {
            int left = (getMeasuredWidth() - fadeDrawable.getIntrinsicWidth()) / 2;
            int top = topMargin;
            fadeDrawable.setBounds(left, top, left + fadeDrawable.getIntrinsicWidth(), top + fadeDrawable.getIntrinsicHeight());
        }
    }

    /**
     * Visits positions position through position + appCount + count - 1 of the current section.
     * Positions with no holder are skipped. Each view touched is recorded once so it can be reset
     * later. Does nothing when no section is current.
     */
    private void setViewsSelected(int position, boolean dimmed, boolean animate) {
        if (currentSection != null) {
            int appCount = currentSection.appCount;
            int end = appCount + currentSection.count;
            for (int offset = 0; offset < end; offset++) {
                RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(position + offset);
                if (holder != null) {
                    ViewUtils.setSelected(holder.itemView, dimmed, animate);
                    if (!visibleViews.contains(holder.itemView)) {
                        visibleViews.add(holder.itemView);
                    }
                }
            }

        }
    }

    /**
     * Removes each recorded view's highlight with animation, then calls setSelected with true and
     * no animation, as setViewsSelected does with dimmed true, and empties the list so later picks
     * start fresh.
     */
    static void clearVisibleViews(AllAppsRecyclerView view) {
        int size = view.visibleViews.size();
        for (int i = 0; i < size; i++) {
            View child = (View) view.visibleViews.get(i);
            ViewUtils.setHighlighted(child, false, true);
            ViewUtils.setSelected(child, true, false);
        }
        view.visibleViews.clear();
    }

    static void showSectionViews(AllAppsRecyclerView view, int position) {
        view.showSectionViews(position);
    }

    /**
     * Static entry point to setViewsSelected with dimmed false.
     */
    static void undimSectionViews(AllAppsRecyclerView view, int position, boolean animate) {
        view.setViewsSelected(position, false, animate);
    }

    /**
     * Tells the adapter which section is current, then highlights with animation each bound view
     * in the section's range and records it; positions with no holder are skipped.
     */
    private void showSectionViews(int position) {
        if (currentSection != null) {
            ((AppsAdapter) getAdapter()).setCurrentSection(currentSection);
            int appCount = currentSection.appCount;
            int end = appCount + currentSection.count;
            for (int offset = 0; offset < end; offset++) {
                RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(position + offset);
                if (holder != null) {
                    ViewUtils.setHighlighted(holder.itemView, true, true);
                    if (!visibleViews.contains(holder.itemView)) {
                        visibleViews.add(holder.itemView);
                    }
                }
            }

        }
    }

    /**
     * Extra vertical offset the adapter reports for a position; fillScrollInfo subtracts it from
     * row tops and getScrollRange adds it to the range.
     */
    private int getRowOffset(int position) {
        return ((AppsAdapter) getAdapter()).getItemOffset(position);
    }

    /**
     * Only clears the highlight. Views stay in the list until clearVisibleViews empties it.
     */
    private void resetVisibleViews() {
        int size = visibleViews.size();
        for (int i = 0; i < size; i++) {
            ViewUtils.setHighlighted((View) visibleViews.get(i), false, true);
        }

    }

    @Override
    public final String getSectionName(float fraction) {
        // With no rows, returns an empty name and leaves all state untouched.
        if (dataProvider.getRowCount() == 0) {
            return "";
        }
        // Stops any fling in progress before the stepped scroll below starts.
        stopScroll();
        List list = dataProvider.getFastScrollSections();
        // The scan relies on touchFraction rising along the list; fractions 0, 0.3 and 0.6 with a
        // fraction of 0.45 pick the second section.
        FastScrollSection info = (FastScrollSection) list.get(0);
        // Keeps the last section whose touchFraction is at or below fraction. A fraction below all
        // of them keeps the first section.
        for (int i = 1; i < list.size(); i++) {
            FastScrollSection next = (FastScrollSection) list.get(i);
            if (next.touchFraction > fraction) {
                break;
            }
            info = next;
        }

        // On a change of section, the old section's views get setSelected with dimmed true and
        // every recorded highlight is cleared before the new section is set up.
        if (currentSection != info.section) {
            setViewsSelected(currentSectionPosition, true, true);
            resetVisibleViews();
        }
        currentSectionPosition = info.targetItem.position;
        currentSection = info.section;
        fillScrollInfo(scrollInfo);
        // Drops any pending step run before the steps are rewritten, so it never mixes old and
        // new step sizes.
        removeCallbacks(scrollRunnable);
        // Current offset, computed from the first visible app row that fillScrollInfo just read.
        int current = getScrollPosition(scrollInfo);
        int rowHeight = scrollInfo.rowHeight;
        int targetY = 0;
        AdapterItem item = (AdapterItem) dataProvider.getAdapterItems().get(currentSectionPosition);
        // Only item types 1, 2 and 8 get a row-based target; any other type scrolls toward 0. With
        // rowIndex 3, rowHeight 150 and top padding 20, targetY is 470, while row 0 gives 0 with
        // no padding.
        switch (item.viewType) {
            case 1:
            case 2:
            case 8:
                if (item.rowIndex > 0) {
                    targetY = getPaddingTop();
                }
                targetY += item.rowIndex * rowHeight;
                break;
        }
        // Splits the distance into ten equal steps by integer division: from 100 to 600 each step
        // is 50, and a gap of 105 gives 10 per step.
        int steps = scrollSteps.length;
        for (int i = 0; i < steps; i++) {
            scrollSteps[i] = (targetY - current) / steps;
        }

        stepIndex = 0;
        postOnAnimation(scrollRunnable);
        // Highlights and undims the new section at once, while the stepped scroll is still
        // running, using the views bound at that moment.
        showSectionViews(currentSectionPosition);
        setViewsSelected(currentSectionPosition, false, true);
        return info.sectionName;
    }

    /**
     * Sizes the recycled view pool per view type; columnCount is fixed at 4 here, and once it is
     * non-zero, fillScrollInfo and updateFastScroll do their work.
     */
    public final void applyGridLayout(DeviceProfile profile) {
        columnCount = 4;
        int availableHeight = profile.availableHeight;
        int iconSize = profile.iconSize;
        RecyclerView.RecycledViewPool pool = getRecycledViewPool();
        // rows that fit, a part row counting as one
        int rows = (int) Math.ceil((float) availableHeight / iconSize);
        int columns = columnCount;
        // With an availableHeight of 1000 and an iconSize of 96 there are 11 rows, so type 1 keeps
        // up to 44 views, types 2 and 8 keep 4, type 0 keeps 11 and the others keep 1.
        pool.setMaxRecycledViews(3, 1);
        pool.setMaxRecycledViews(4, 1);
        pool.setMaxRecycledViews(5, 1);
        pool.setMaxRecycledViews(1, columnCount * rows);
        pool.setMaxRecycledViews(2, columns);
        pool.setMaxRecycledViews(8, columns);
        pool.setMaxRecycledViews(0, rows);
        pool.setMaxRecycledViews(6, 1);
        pool.setMaxRecycledViews(7, 1);
    }

    public final void setDataProvider(AppsList apps) {
        dataProvider = apps;
    }

    @Override
    protected final void fillScrollInfo(ScrollPositionState state) {
        // All three fields stay -1 when the list is empty, columnCount is 0 or no bound child is
        // of type 1 or 2; updateFastScroll treats a negative rowIndex as having no scroll
        // information.
        state.rowIndex = -1;
        state.rowTopOffset = -1;
        state.rowHeight = -1;
        List list = dataProvider.getAdapterItems();
        if (!list.isEmpty()) {
            if (columnCount == 0) {
                return;
            }
            int childCount = getChildCount();
            int i = 0;
            do {
                if (i >= childCount) {
                    break;
                }
                View view = getChildAt(i);
                int position = getChildAdapterPosition(view);
                // Children with no adapter position are skipped.
                if (position != RecyclerView.NO_POSITION) {
                    AdapterItem item = (AdapterItem) list.get(position);
                    // The first bound child of type 1 or 2, in child order, supplies the row
                    // index, its top corrected by getRowOffset and its height as the row height.
                    if (item.viewType == 1 || item.viewType == 2) {
                        state.rowIndex = item.rowIndex;
                        state.rowTopOffset = getLayoutManager().getDecoratedTop(view) - getRowOffset(state.rowIndex);
                        state.rowHeight = view.getHeight();
                        break;
                    }
                }
                i++;
            } while (true);
        }
    }

    @Override
    public final void setScrollingState(boolean scrolling, boolean refresh) {
        ((AppsAdapter) getAdapter()).setFilterActive(scrolling, refresh);
        fastScrolling = scrolling;
    }

    @Override
    public final String scrollToSection(String section) {
        // Looks for an exact name match and replays it as a drag to that section's touchFraction,
        // returning the name; null when the list is null or no name matches.
        List list = dataProvider.getFastScrollSections();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                FastScrollSection info = (FastScrollSection) list.get(i);
                if (info.sectionName.equals(section)) {
                    getSectionName(info.touchFraction);
                    section = info.sectionName;
                    return section;
                }
            }

        }
        return null;
    }

    @Override
    protected final int getScrollRange(int rowCount, int rowHeight) {
        // Adds the adapter's offset for the position one past the last item to the base range.
        return super.getScrollRange(rowCount, rowHeight) + getRowOffset(dataProvider.getAdapterItems().size());
    }

    public final void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return super.canScrollVertically(direction);
    }

    @Override
    public final void updateFastScroll(int amount) {
        if (fastScrollEnabled) {
            // The thumb is hidden with an offset of (-1, -1) when there are no items, no columns
            // yet, no bound app row or nothing to scroll.
            if (dataProvider.getAdapterItems().isEmpty() || columnCount == 0) {
                scrollbar.setThumbOffset(-1, -1);
                return;
            }
            int rowCount = dataProvider.getRowCount();
            fillScrollInfo(scrollInfo);
            if (scrollInfo.rowIndex < 0) {
                scrollbar.setThumbOffset(-1, -1);
                return;
            }
            int barHeight = getScrollBarHeight();
            int scrollRange = getScrollRange(dataProvider.getRowCount(), scrollInfo.rowHeight);
            if (scrollRange <= 0) {
                scrollbar.setThumbOffset(-1, -1);
                return;
            }
            int scrollY = getScrollPosition(scrollInfo);

            // A padding top of 10, scrollY 500, range 2000 and bar height 800 give thumbY 10 + 200
            // = 210.
            int thumbY = backgroundPadding.top + (int) ((float) scrollY / (float) scrollRange * (float) barHeight);
            if (scrollbar.isThumbDetached()) {
                int thumbX = getThumbX();


                // While being dragged, the thumb follows the last touch Y rather than the scroll
                // position.
                if (scrollbar.isDraggingThumb()) {
                    scrollbar.setThumbOffset(thumbX, (int) scrollbar.getLastTouchY());
                } else {
                    Point point = scrollbar.getThumbOffset();
                    int offsetY = point.y;
                    int gap = thumbY - offsetY;
                    // A detached thumb moves toward its scroll-based position thumbY only when
                    // scrolling goes the same way as the gap. Each step is proportional to amount
                    // and capped at the gap, so it never overshoots.
                    if (gap * amount > 0.0F) {
                        if (amount < 0) {
                            // With offsetY 300, thumbY 200, amount -20 and gap -100, 300 * -20 /
                            // 200 is -30, larger than -100, so the thumb moves to 270.
                            offsetY += Math.max((int) ((float) (offsetY * amount) / (float) thumbY), gap);
                        } else {
                            int spaceBelow = barHeight - offsetY;
                            // With barHeight 800, offsetY 100, thumbY 300, amount 20 and gap 200,
                            // 700 * 20 / 500 is 28, below the gap, so the thumb moves to 128.
                            offsetY += Math.min((int) ((float) (spaceBelow * amount) / (float) (barHeight - thumbY)), gap);
                        }
                        // Clamped to the bar. The thumb reattaches only when it lands exactly on
                        // thumbY.
                        amount = Math.max(0, Math.min(barHeight, offsetY));
                        scrollbar.setThumbOffset(thumbX, amount);
                        if (thumbY == amount) {
                            scrollbar.reattachThumb();
                        }
                    } else {
                        // With no gap, or with scrolling away from thumbY, the thumb stays where
                        // it is.
                        scrollbar.setThumbOffset(thumbX, offsetY);
                    }
                }
            } else {
                // An attached thumb follows the scroll position through the base class.
                syncThumbToScroll(scrollInfo, rowCount);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are clipped to the area inside backgroundPadding, so rows scrolled under the
        // padding are not drawn.
        canvas.clipRect(backgroundPadding.left, backgroundPadding.top, getWidth() - backgroundPadding.right,
                getHeight() - backgroundPadding.bottom);
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return touchEnabled ? super.dispatchTouchEvent(event) : false;
    }

    public final void setSpanCount(int count) {
        spanCount = count;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawn only while visible, clipped like the children and painted before them, so rows
        // cover it.
        if (fadeDrawable != null && fadeDrawable.getAlpha() > 0) {
            canvas.clipRect(backgroundPadding.left, backgroundPadding.top, getWidth() - backgroundPadding.right,
                    getHeight() - backgroundPadding.bottom);
            fadeDrawable.draw(canvas);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registers this view as its own item touch listener once inflation is complete.
        addOnItemTouchListener(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Re-centers the fade drawable for the new width.
        layoutDrawable();
    }

    /**
     * Reattaches a detached thumb before calling scrollToPosition(0).
     */
    public final void resetScrollbar() {
        if (fastScrollEnabled) {
            if (scrollbar.isThumbDetached()) {
                scrollbar.reattachThumb();
            }
        }

        scrollToPosition(0);
    }

    @Override
    public final String[] getSectionNames() {
        List list = dataProvider.getFastScrollSections();
        if (list != null) {
            ArrayList names = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                FastScrollSection info = (FastScrollSection) list.get(i);
                // Empty names and names equal to the fixed literal below are left out, so the
                // array can be shorter than the section list and its indices need not match
                // section positions.
                if (info.sectionName.equals("") || info.sectionName == null || info.sectionName.equals("\u2219")) {
                    continue;
                }
                names.add(info.sectionName);
            }

            return (String[]) names.toArray(new String[names.size()]);
        } else {
            return new String[0];
        }
    }

    @Override
    public void setBackground(Drawable drawable) {
        super.setBackground(drawable);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        super.setBackgroundDrawable(drawable);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }

    @Override
    public void setBackgroundTintList(ColorStateList tint) {
        super.setBackgroundTintList(tint);
    }

    @Override
    public void setBackgroundTintMode(PorterDuff.Mode tintMode) {
        super.setBackgroundTintMode(tintMode);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    protected boolean verifyDrawable(Drawable drawable) {
        // Accepting the fade drawable lets its invalidateSelf calls, made through the callback set
        // in updateScrollbarVisibility, redraw this view.
        return drawable == fadeDrawable || super.verifyDrawable(drawable);
    }

    @Override
    public final void refreshCurrentSection() {
        showSectionViews(currentSectionPosition);
    }

    @Override
    public final void resetSection() {
        super.resetSection();
        // After this, setViewsSelected and showSectionViews do nothing until getSectionName picks
        // a section again.
        resetVisibleViews();
        currentSectionPosition = -1;
        currentSection = null;
    }

    public final void updateScrollbarVisibility() {
        // Always returns to the top first, reattaching a detached thumb.
        resetScrollbar();
        if (dataProvider.hasNoResults()) {

            // Created lazily at alpha 0 with this view as its callback, then positioned, so the
            // first fadeIn animates from fully transparent.
            if (fadeDrawable == null) {
                fadeDrawable = new FadeDrawable(getContext());
                fadeDrawable.setAlpha(0);
                fadeDrawable.setCallback(this);
                layoutDrawable();
            }
            fadeDrawable.fadeIn();
            return;
        }
        // When no drawable exists yet, nothing is shown, so there is nothing to fade.
        if (fadeDrawable != null) {
            fadeDrawable.fadeOut();
        }
    }
}
