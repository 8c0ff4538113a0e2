package com.midelor.allapps;

final class ScrollRunnable implements Runnable {

	final AllAppsRecyclerView view;

	ScrollRunnable(final AllAppsRecyclerView view) {
		this.view = view;
	}

	/**
	 * The first branch scrolls once by the sum of all steps, so {10, 20, 30} scrolls 60. It then
	 * sets stepIndex to the last index.
	 */
	@Override
	public void run() {
		int offset = 0;
		if (view.stepIndex < view.scrollSteps.length) {
			view.setFastScrollerPosition(view.currentSectionPosition, true);
			for (int i = 0; i < view.scrollSteps.length; i++) {
				offset += view.scrollSteps[i];
			}
			view.scrollBy(0, offset);
			view.stepIndex = (view.scrollSteps.length - 1);
		} else {
			view.setFastScrollerPosition(view.currentSectionPosition, false);
			view.startFastScrolling(view.currentSectionPosition);
		}
	}
}
