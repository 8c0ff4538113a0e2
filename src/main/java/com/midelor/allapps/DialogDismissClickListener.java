/*
 * Dismiss button for a dialog: ends the container's guide animation if one exists, then closes the
 * dialog.
 */
package com.midelor.allapps;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    final AllAppsContainerView container;
    final Dialog dialog;

    DialogDismissClickListener(AllAppsContainerView container, Dialog dialog) {
        this.container = container;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Skipped when no guide animation was started.
        if (this.container.guideAnimation != null) {
            this.container.endGuideAnimation();
        }
        this.dialog.dismiss();
    }
}
