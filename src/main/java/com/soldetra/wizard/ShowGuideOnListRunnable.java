/*
 * Shows the configured guide overlay when getView posts it one second after list layout.
 */
package com.soldetra.wizard;

final class ShowGuideOnListRunnable implements Runnable {
    final ResolveAdapter owner;

    ShowGuideOnListRunnable(ResolveAdapter owner) {
      this.owner = owner;
    }

    @Override
    public final void run() {
      owner.owner.guideView.show();

    }
  }
