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

/**
 * List view for the all-apps grid. It drives fast-scroll section highlighting and the scrollbar
 * thumb, and shows a fade drawable while the list has no results.
 */
public class AllAppsRecyclerView extends BaseRecyclerView {
    int currentSectionIndex;
    ScrollSection currentSection;

    private int spanCount = 2;

    ArrayList visibleViews = new ArrayList();
    boolean fastScrolling;
    /**
     * Step sizes for the animated jump to a section. getSectionName writes the same value into all
     * 10 slots: (target - current) / 10. Integer division drops the remainder, so a 505 px jump
     * becomes ten 50 px steps.
     */
    final int[] offsets = new int[10];
    int scrollOffset;
    Runnable scrollRunnable;
    private final int initialPaddingLeft;
    private final int initialPaddingTop;
    private FadeDrawable fadeDrawable;
    private AppsList dataProvider;
    private int columnCount;
    private ScrollPositionState scrollInfo;
    private int topMargin;
    private boolean touchEnabled;

    public AllAppsRecyclerView(Context context) {
        this(context, null);
    }

    public AllAppsRecyclerView(Context context, AttributeSet attributeset) {
        this(context, attributeset, 0);
    }

    public AllAppsRecyclerView(Context context, AttributeSet attributeset, int i) {
        this(context, attributeset, i, 0);
    }

    public AllAppsRecyclerView(Context context, AttributeSet attributeset, int i, int j) {
        super(context, attributeset, i);
        initialPaddingLeft = 0;
        initialPaddingTop = 0;
        scrollInfo = new ScrollPositionState();
        scrollRunnable = new ScrollRunnable(this);
        touchEnabled = true;
        Resources resources = getResources();
        // Thumb detaching is turned on only when fast scrolling is enabled. updateFastScroll
        // relies on it to let the thumb drift back into place.
        if (fastScrollEnabled) {
            scrollbar.enableThumbDetach();
        }

        topMargin = resources.getDimensionPixelSize(R.dimen.fast_scroller_pop_view_top_margin);
        addOnScrollListener(new ScrollStateListener(this));
    }

    /**
     * Centres the drawable horizontally, with its top at topMargin. For example, width 1080 and
     * intrinsic width 200 give left 440 and right 640.
     */
    private void layoutDrawable() {
        if (fadeDrawable != null) {
            int i = (getMeasuredWidth() - fadeDrawable.getIntrinsicWidth()) / 2;
            int k = topMargin;
            fadeDrawable.setBounds(i, k, i + fadeDrawable.getIntrinsicWidth(), k + fadeDrawable.getIntrinsicHeight());
        }
    }

    /**
     * Visits positions i through i + start + count - 1 of the current section. Positions with no
     * holder are skipped. Each view touched is recorded once so it can be reset later. Does
     * nothing when no section is current.
     */
    private void setViewsSelected(int i, boolean flag, boolean flag1) {
        if (currentSection != null) {
            int j = currentSection.start;
            int k = j + currentSection.count;
            for (int l = 0; l < k; l++) {
                RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(i + l);
                if (holder != null) {
                    ViewUtils.setSelected(holder.itemView, flag, flag1);
                    if (!visibleViews.contains(holder.itemView)) {
                        visibleViews.add(holder.itemView);
                    }
                }
            }

        }
    }

    /**
     * Unhighlights and reselects every tracked view, then empties the list so the next section
     * starts with no leftovers.
     */
    static void access$2500(AllAppsRecyclerView view) {
        int size = view.visibleViews.size();
        for (int i = 0; i < size; i++) {
            View child = (View) view.visibleViews.get(i);
            ViewUtils.setHighlighted(child, false, true);
            ViewUtils.setSelected(child, true, false);
        }
        view.visibleViews.clear();
    }

    /**
     * Static entry point to the private showSectionViews.
     */
    static void access$3100(AllAppsRecyclerView view, int i) {
        view.showSectionViews(i);
    }

    /**
     * Static entry point to setViewsSelected with the first flag false.
     */
    static void access$3200(AllAppsRecyclerView view, int i, boolean flag) {
        view.setViewsSelected(i, false, flag);
    }

    /**
     * Hands the current section to the adapter before highlighting. Walks the same range as
     * setViewsSelected and records each view it touches.
     */
    private void showSectionViews(int i) {
        if (currentSection != null) {
            ((AppsAdapter) getAdapter()).setSections(currentSection);
            int j = currentSection.start;
            int k = j + currentSection.count;
            for (int l = 0; l < k; l++) {
                RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(i + l);
                if (holder != null) {
                    ViewUtils.setHighlighted(holder.itemView, true, true);
                    if (!visibleViews.contains(holder.itemView)) {
                        visibleViews.add(holder.itemView);
                    }
                }
            }

        }
    }

    private int getRowOffset(int i) {
        return ((AppsAdapter) getAdapter()).getItemOffset(i);
    }

    /**
     * Only clears the highlight. Views stay in the list until access$2500 empties it.
     */
    private void resetVisibleViews() {
        int i = visibleViews.size();
        for (int j = 0; j < i; j++) {
            ViewUtils.setHighlighted((View) visibleViews.get(j), false, true);
        }

    }

    /**
     * Maps a touch fraction to a section name and starts the animated jump there. Returns "" when
     * there are no rows. Otherwise the section list must be non-empty and sorted by ascending
     * touchFraction.
     */
    @Override
    public final String getSectionName(float f) {
        if (dataProvider.getRowCount() == 0) {
            return "";
        }
        stopScroll();
        List list = dataProvider.getFastScrollSections();
        FastScrollSection info = (FastScrollSection) list.get(0);
        // Keeps the last section whose touchFraction is at or below f. A fraction below all of
        // them keeps the first section.
        for (int i = 1; i < list.size(); i++) {
            FastScrollSection next = (FastScrollSection) list.get(i);
            if (next.touchFraction > f) {
                break;
            }
            info = next;
        }

        // On a section change, the old section's views are reselected and unhighlighted before the
        // new one is taken. The call does nothing when the current section is null, for example
        // after resetSection.
        if (currentSection != ((FastScrollSection) (info)).section) {
            setViewsSelected(currentSectionIndex, true, true);
            resetVisibleViews();
        }
        currentSectionIndex = ((FastScrollSection) (info)).targetItem.position;
        currentSection = ((FastScrollSection) (info)).section;
        fillScrollInfo(scrollInfo);
        int j = currentSectionIndex;
        Object obj = scrollInfo;
        // Drops any pending step run before the offsets are rewritten, so it never mixes old and
        // new step sizes.
        removeCallbacks(scrollRunnable);
        int k = getScrollPosition(((ScrollPositionState) (obj)));
        int l = ((ScrollPositionState) (obj)).rowHeight;
        int i1 = 0;
        AdapterItem item = (AdapterItem) dataProvider.getAdapterItems().get(j);
        // A target offset is computed only for view types 1, 2 and 8. Any other type targets 0.
        // For example, rowIndex 3, row height 200 and top padding 16 give 616.
        switch (item.viewType) {
            case 1:
            case 2:
            case 8:
                if (item.rowIndex > 0) {
                    i1 = getPaddingTop();
                }
                i1 += item.rowIndex * l;
                break;
        }
        j = i1;
        l = offsets.length;
        for (i1 = 0; i1 < l; i1++) {
            offsets[i1] = (j - k) / l;
        }

        // The runnable is posted again from a zero offset, after all steps are set.
        scrollOffset = 0;
        postOnAnimation(scrollRunnable);
        showSectionViews(currentSectionIndex);
        setViewsSelected(currentSectionIndex, false, true);
        return ((FastScrollSection) (info)).sectionName;
    }

    /**
     * The column count is fixed at 4 whatever the profile says.
     */
    public final void applyGridLayout(DeviceProfile profile) {
        columnCount = 4;
        int i = profile.availableHeight;
        int j = profile.iconSize;
        RecyclerView.RecycledViewPool _tmp = getRecycledViewPool();
        // rows that fit, a part row counting as one
        int k = (int) Math.ceil((float) i / j);
        int l = columnCount;
        RecyclerView.RecycledViewPool da1 = _tmp;
        da1.setMaxRecycledViews(3, 1);
        da1.setMaxRecycledViews(4, 1);
        da1.setMaxRecycledViews(5, 1);
        da1.setMaxRecycledViews(1, columnCount * k);
        da1.setMaxRecycledViews(2, l);
        da1.setMaxRecycledViews(8, l);
        da1.setMaxRecycledViews(0, k);
        da1.setMaxRecycledViews(6, 1);
        da1.setMaxRecycledViews(7, 1);
    }

    public final void setDataProvider(AppsList apps) {
        dataProvider = apps;
    }

    @Override
    protected final void fillScrollInfo(ScrollPositionState state) {
        state.rowIndex = -1;
        state.rowTopOffset = -1;
        state.rowHeight = -1;
        List list = dataProvider.getAdapterItems();
        if (!list.isEmpty()) {
            if (columnCount == 0) {
                return;
            }
            int i = getChildCount();
            int j = 0;
            do {
                if (j >= i) {
                    break;
                }
                View view = getChildAt(j);
                int k = getChildAdapterPosition(view);
                if (k != -1) {
                    AdapterItem item = (AdapterItem) list.get(k);
                    if (item.viewType == 1 || item.viewType == 2) {
                        state.rowIndex = item.rowIndex;
                        // The view's offset minus the adapter's offset for that row.
                        state.rowTopOffset = getLayoutManager().getDecoratedTop(view) - getRowOffset(state.rowIndex);
                        state.rowHeight = view.getHeight();
                        break;
                    }
                }
                j++;
            } while (true);
        }
    }

    @Override
    public final void setScrollingState(boolean flag, boolean flag1) {
        ((AppsAdapter) getAdapter()).setFilterActive(flag, flag1);
        fastScrolling = flag;
    }

    /**
     * Needs an exact name match. Jumps through getSectionName using the section's own fraction.
     * Returns null when there is no match or no section list.
     */
    @Override
    public final String scrollToSection(String s) {
        List list = dataProvider.getFastScrollSections();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                FastScrollSection info = (FastScrollSection) list.get(i);
                if (info.sectionName.equals(s)) {
                    getSectionName(info.touchFraction);
                    s = ((FastScrollSection) (info)).sectionName;
                    return s;
                }
            }

        }
        return null;
    }

    @Override
    protected final int getScrollRange(int i, int j) {
        // Adds the adapter's offset past the last item, at index size().
        return super.getScrollRange(i, j) + getRowOffset(dataProvider.getAdapterItems().size());
    }

    public final void setTouchEnabled(boolean flag) {
        touchEnabled = flag;
    }

    @Override
    public boolean canScrollVertically(int i) {
        return super.canScrollVertically(i);
    }

    @Override
    public final void updateFastScroll(int amount) {
        if (fastScrollEnabled) {
            if (dataProvider.getAdapterItems().isEmpty() || columnCount == 0) {
                scrollbar.setThumbOffset(-1, -1);
                return;
            }
            AppsList apps = dataProvider;
            int rowCount = apps.getRowCount();
            fillScrollInfo(scrollInfo);
            if (scrollInfo.rowIndex < 0) {
                scrollbar.setThumbOffset(-1, -1);
                return;
            }
            int barHeight = getScrollBarHeight();
            int l = getScrollRange(dataProvider.getRowCount(), scrollInfo.rowHeight);
            if (l <= 0) {
                scrollbar.setThumbOffset(-1, -1);
                return;
            }
            int i2 = getScrollPosition(scrollInfo);

            // Thumb y follows the scroll fraction. For example, position 500 of range 2000 on a
            // 1000 px bar with top padding 10 gives 10 + 250 = 260.
            int j2 = backgroundPadding.top + (int) ((float) i2 / (float) l * (float) barHeight);
            if (scrollbar.isThumbDetached()) {
                // In right-to-left layouts the thumb sits at the left edge.
                int k2 = getThumbX();


                // While being dragged, the thumb follows the finger instead of the scroll
                // position.
                if (scrollbar.isDraggingThumb()) {
                    scrollbar.setThumbOffset(k2, (int) scrollbar.getLastTouchY());
                } else {
                    Point point = scrollbar.getThumbOffset();
                    int i1 = point.y;
                    int j1 = j2 - i1;
                    // A detached thumb moves toward its scroll-based position j2 only when
                    // scrolling goes the same way as the gap. Each step is proportional to amount
                    // and capped at the gap, so it never overshoots.
                    if (j1 * amount > 0.0F) {
                        if (amount < 0) {
                            i1 += Math.max((int) ((float) (i1 * amount) / (float) j2), j1);
                        } else {
                            int k1 = barHeight - i1;
                            i1 += Math.min((int) ((float) (k1 * amount) / (float) (barHeight - j2)), j1);
                        }
                        // Clamped to the bar. The thumb reattaches only when it lands exactly on
                        // j2.
                        amount = Math.max(0, Math.min(barHeight, i1));
                        scrollbar.setThumbOffset(k2, amount);
                        if (j2 == amount) {
                            scrollbar.reattachThumb();
                        }
                    } else {
                        scrollbar.setThumbOffset(k2, i1);
                    }
                }
            } else {
                syncThumbToScroll(scrollInfo, rowCount);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are clipped to the area inside the background padding.
        canvas.clipRect(backgroundPadding.left, backgroundPadding.top, getWidth() - backgroundPadding.right,
                getHeight() - backgroundPadding.bottom);
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionevent) {
        // While touch is disabled, every event is reported as unhandled and children receive
        // nothing.
        return touchEnabled ? super.dispatchTouchEvent(motionevent) : false;
    }

    public final void setSpanCount(int i) {
        spanCount = i;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawn only while partly visible, under the same clip as the children.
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
        addOnItemTouchListener(this);
    }

    @Override
    protected void onSizeChanged(int i, int j, int k, int l) {
        layoutDrawable();
    }

    /**
     * Reattaches a detached thumb before calling a(0).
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
            ArrayList arraylist = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                FastScrollSection info = (FastScrollSection) list.get(i);
                if (info.sectionName.equals("") || info.sectionName == null || info.sectionName.equals("\u2219")) {
                    continue;
                }
                arraylist.add((info.sectionName));
            }

            return (String[]) arraylist.toArray(new String[arraylist.size()]);
        } else {
            return new String[0];
        }
    }

    @Override
    public void setBackground(Drawable drawable) {
        super.setBackground(drawable);
    }

    @Override
    public void setBackgroundColor(int i) {
        super.setBackgroundColor(i);
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        super.setBackgroundDrawable(drawable);
    }

    @Override
    public void setBackgroundResource(int i) {
        super.setBackgroundResource(i);
    }

    @Override
    public void setBackgroundTintList(ColorStateList colorstatelist) {
        super.setBackgroundTintList(colorstatelist);
    }

    @Override
    public void setBackgroundTintMode(PorterDuff.Mode mode) {
        super.setBackgroundTintMode(mode);
    }

    @Override
    public void setPadding(int i, int j, int k, int l) {
        super.setPadding(i, j, k, l);
    }

    @Override
    public void setPaddingRelative(int i, int j, int k, int l) {
        super.setPaddingRelative(i, j, k, l);
    }

    @Override
    public void setVisibility(int i) {
        super.setVisibility(i);
    }

    @Override
    protected boolean verifyDrawable(Drawable drawable) {
        // The fade drawable must be accepted here, or its invalidateSelf calls would not redraw
        // this view.
        return drawable == fadeDrawable || super.verifyDrawable(drawable);
    }

    @Override
    public final void refreshCurrentSection() {
        showSectionViews(currentSectionIndex);
    }

    @Override
    public final void resetSection() {
        super.resetSection();
        resetVisibleViews();
        // Index -1 and a null section mean nothing is current. The highlight methods do nothing
        // until getSectionName picks a section.
        currentSectionIndex = -1;
        currentSection = null;
    }

    public final void updateScrollbarVisibility() {
        resetScrollbar();
        if (dataProvider.hasNoResults()) {

            // Created lazily at alpha 0 so the first fadeIn animates from invisible. The callback
            // is set before layout so bound changes redraw this view.
            if (fadeDrawable == null) {
                fadeDrawable = new FadeDrawable(getContext());
                fadeDrawable.setAlpha(0);
                fadeDrawable.setCallback(this);
                layoutDrawable();
            }
            fadeDrawable.fadeIn();
            return;
        }
        if (fadeDrawable != null) {
            fadeDrawable.fadeOut();
        }
    }
}
