/*
 * Scroll listener for the all-apps view. It calls cancelPreviewHideRunnable on every state change.
 * When scrolling turns idle while fastScrolling is set, it restarts fast scrolling at the current
 * section position.
 */
package com.midelor.allapps;

import android.support.v7.widget.RecyclerView;

final class ScrollStateListener extends RecyclerView.OnScrollListener {

	final AllAppsRecyclerView view;

	public ScrollStateListener(final AllAppsRecyclerView view) {
		this.view = view;
	}

	@Override
	public void onScrollStateChanged(final RecyclerView recyclerView,
			final int newState) {
		view.cancelPreviewHideRunnable();
		switch (newState) {
		case RecyclerView.SCROLL_STATE_IDLE:
			if (view.fastScrolling) {
				view.startFastScrolling(view.currentSectionPosition);
				view.setFastScrollerPosition(view.currentSectionPosition, true);
			}
			break;
		}
	}
}
