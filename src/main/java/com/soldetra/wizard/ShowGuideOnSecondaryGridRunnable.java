/*
 * Shows the configured guide overlay when getView posts it one second after secondary-grid layout.
 */
package com.soldetra.wizard;

final class ShowGuideOnSecondaryGridRunnable implements Runnable {
    final ResolveAdapter owner;

    ShowGuideOnSecondaryGridRunnable(ResolveAdapter owner) {
      this.owner = owner;
    }

    @Override
    public final void run() {
      owner.owner.guideView.show();
    }
  }
