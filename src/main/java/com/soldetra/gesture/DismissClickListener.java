/*
 * Dismisses the given dialog when the view it is set on is clicked; the lock screen hint sets it
 * on its layout.
 */
package com.soldetra.gesture;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class DismissClickListener implements View.OnClickListener {
    final MaterialDialog dialog;

    DismissClickListener(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
