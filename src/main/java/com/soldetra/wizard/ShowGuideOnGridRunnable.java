/*
 * Shows the configured guide overlay when getView posts it one second after grid layout.
 */
package com.soldetra.wizard;

final class ShowGuideOnGridRunnable implements Runnable {
    final ResolveAdapter owner;

    ShowGuideOnGridRunnable(ResolveAdapter owner) {
      this.owner = owner;
    }

    @Override
    public final void run() {
      owner.owner.guideView.show();

    }
  }
