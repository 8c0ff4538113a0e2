/*
 * Closes the ClearAdDialogActivity it was built with whenever the view is clicked.
 */
package com.soldetra.widget.afastview;

import android.view.View;

final class FinishClickListener implements View.OnClickListener{
    final ClearAdDialogActivity activity;

    FinishClickListener(ClearAdDialogActivity clearAdDialogActivity) {
        activity = clearAdDialogActivity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }
}
