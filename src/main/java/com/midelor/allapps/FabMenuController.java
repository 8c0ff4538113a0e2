/*
 * Runs the floating sort menu and its scroll button: the two sort buttons call the container's
 * callback handler and close the menu, and updateFabVisibility shows or hides the scroll button
 * from the list's first visible position. Shows are posted 800 ms later through FabShowRunnable
 * and hides at once through FabHideRunnable; each removes the other's pending post, and their end
 * listeners enable or disable the menu. scrollFabShown records the last request. Only the
 * three-argument constructor finds the scroll button and registers for scroll events.
 */
package com.midelor.allapps;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midelor.R;
import com.midelor.ScrollAware;
import com.rey.material.widget.FloatingActionButton;
import com.rey.material.widget.FloatingActionMenu;

public final class FabMenuController extends RecyclerView.OnScrollListener implements View.OnClickListener, ScrollAware {
    FloatingActionButton scrollFab;
    FloatingActionMenu menu;

    private AllAppsContainerView container;

    private FloatingActionButton sortByNameButton;
    private FloatingActionButton sortCustomButton;

    private RecyclerView recyclerView;

    /**
     * Starts true, so the first call past position 1 posts a hide.
     */
    private boolean scrollFabShown = true;
    Runnable showRunnable = new FabShowRunnable(this);
    Runnable hideRunnable = new FabHideRunnable(this);

    /**
     * This constructor leaves scrollFab and recyclerView unset, while the show and hide runnables
     * animate scrollFab.
     */
    public FabMenuController(AllAppsContainerView container, FloatingActionMenu fabMenu) {
        this.menu = fabMenu;
        this.container = container;
        sortByNameButton = (FloatingActionButton) this.menu.findViewById(R.id.fab_sort_by_name);
        sortCustomButton = (FloatingActionButton) this.menu.findViewById(R.id.fab_sort_custom);
        sortByNameButton.setOnClickListener(this);
        sortCustomButton.setOnClickListener(this);
    }

    public FabMenuController(AllAppsContainerView container, FloatingActionMenu fabMenu, RecyclerView recyclerView) {
        this.menu = fabMenu;
        this.container = container;
        this.recyclerView = recyclerView;
        scrollFab = (FloatingActionButton) this.menu.findViewById(R.id.fab_scroll_top);
        sortByNameButton = (FloatingActionButton) menu.findViewById(R.id.fab_sort_by_name);
        sortCustomButton = (FloatingActionButton) menu.findViewById(R.id.fab_sort_custom);
        sortByNameButton.setOnClickListener(this);
        sortCustomButton.setOnClickListener(this);
        this.recyclerView.addOnScrollListener(this);
    }

    @Override
    public final void updateFabVisibility(RecyclerView recyclerView) {
        // The list must use a LinearLayoutManager or the cast throws; an empty list reports
        // position -1 and so takes the hide path.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // When the first visible position is 0 or 1 and the button was hidden, the show is posted
        // 800 ms later. If the button is already shown, nothing happens.
        if (linearLayoutManager.findFirstVisibleItemPosition() == 0 || linearLayoutManager.findFirstVisibleItemPosition() == 1) {
            if (!this.scrollFabShown) {
                this.scrollFabShown = true;
                this.menu.postDelayed(this.showRunnable, 800);
                return;
            }
            return;
        }
        // Past position 1, an enabled menu forces the flag true, so a hide is posted, and again on
        // each call until its animation disables the menu. For example, at position 5 with the
        // menu enabled a hide is posted; at position 6 after it finished, the flag is false and
        // the menu disabled, so nothing happens.
        if ((linearLayoutManager.findFirstVisibleItemPosition() != 0 || linearLayoutManager.findFirstVisibleItemPosition() != 1) && this.menu != null && this.menu.isEnabled()) {
            this.scrollFabShown = true;
        }
        if (this.scrollFabShown) {
            this.scrollFabShown = false;
            this.menu.post(this.hideRunnable);
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (linearLayoutManager.findFirstVisibleItemPosition() != 0) {
                linearLayoutManager.findFirstVisibleItemPosition();
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    /**
     * Both checks run on every click; without a callback handler the menu stays open.
     */
    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fab_sort_by_name && this.container.callbackHandler != null) {
            this.container.callbackHandler.onSortByName();
            this.menu.close();
        }
        if (id == R.id.fab_sort_custom && this.container.callbackHandler != null) {
            this.container.callbackHandler.onSortByCustomOrder();
            this.menu.close();
        }
    }
}
