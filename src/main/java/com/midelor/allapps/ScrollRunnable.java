package com.midelor.allapps;

final class ScrollRunnable implements Runnable {

	final AllAppsRecyclerView view;

	ScrollRunnable(final AllAppsRecyclerView view) {
		this.view = view;
	}

	/**
	 * The first branch scrolls once by the sum of all offsets, so {10, 20, 30} scrolls 60. It then
	 * sets scrollOffset to the last index.
	 */
	@Override
	public void run() {
		int offset = 0;
		if (view.scrollOffset < view.offsets.length) {
			view.setFastScrollerPosition(view.currentSectionIndex, true);
			for (int i = 0; i < view.offsets.length; i++) {
				offset += view.offsets[i];
			}
			view.scrollBy(0, offset);
			view.scrollOffset = (view.offsets.length - 1);
		} else {
			view.setFastScrollerPosition(view.currentSectionIndex, false);
			view.startFastScrolling(view.currentSectionIndex);
		}
	}
}
