package com.midelor;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rey.material.widget.FloatingActionMenu;

/**
 * A full-screen panel that shows its content on a card inset from its edges: it keeps the card's
 * bounds (touches beside them fall outside the card), its paddings, the search bar's state and the
 * bottom bar of the paged style.
 */
public abstract class BaseContainerView extends FrameLayout {
    /** Refreshes what the bottom bar shows. */
    public interface BottomBarUpdater {
        void update();
    }

    /** The card, in this view's coordinates; empty until laid out. */
    protected final Rect contentBounds = new Rect();
    private final Rect fixedPadding = new Rect();
    protected View bottomBar;
    protected BottomBarUpdater bottomBarUpdater;
    protected int bottomBarHeight;
    protected LinearLayout pageHeader;
    protected Button expandButton;
    protected FloatingActionMenu bottomFloatingMenu;
    private boolean searchBarEnabled;

    public BaseContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Draws the card for the panel's fixed padding. */
    protected abstract void updateBackground(Rect padding);

    public abstract BaseRecyclerView getRecyclerView();

    protected abstract AppsCustomizePagedView getPagedView();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bottomBar = findViewById(Ids.bottomBar);
        if (bottomBar != null) {
            bottomBarHeight = getResources().getDimensionPixelSize(Dimens.bottomBarHeight);
        }
    }

    /** Reads the panel's fixed padding. */
    protected void updatePaddings() {
        int padding = getResources().getDimensionPixelSize(Dimens.containerPadding);
        fixedPadding.set(padding, padding, padding, padding);
    }

    /** Recomputes the card's bounds and redraws its background. */
    protected void refreshBackground(boolean force) {
        if (force || contentBounds.isEmpty()) {
            updateBounds();
            updateBackground(new Rect(fixedPadding));
        }
    }

    private void updateBounds() {
        if (getWidth() > 0) {
            contentBounds.set(fixedPadding.left / 2, 0, getWidth() - fixedPadding.right / 2, getHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds();
    }

    protected boolean hasBottomBar() {
        return bottomBar != null;
    }

    protected boolean isBottomBarEnabled() {
        return bottomBar != null && bottomBar.getVisibility() == VISIBLE;
    }

    protected void setSearchBarEnabled(boolean enabled) {
        searchBarEnabled = enabled;
    }

    /** Whether the search bar is on. */
    protected boolean isSearchOpen() {
        return searchBarEnabled;
    }

    /** The search bar was added, removed or shown: the card moves under it. */
    protected void onSearchBarChanged() {
        requestLayout();
    }
}
