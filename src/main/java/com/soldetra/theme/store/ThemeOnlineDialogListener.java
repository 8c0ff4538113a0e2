/*
 * Dialog click listener that holds a download URL and a target directory, and starts that download
 * on the online view when any dialog button is tapped.
 */
package com.soldetra.theme.store;

import android.content.DialogInterface;

final class ThemeOnlineDialogListener implements DialogInterface.OnClickListener {
    final ThemeOnlineView onlineView;
    final String downloadUrl;
    final String targetDir;

    ThemeOnlineDialogListener(ThemeOnlineView view, String downloadUrl,
            String targetDir) {
        this.onlineView = view;
        this.downloadUrl = downloadUrl;
        this.targetDir = targetDir;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button that routes here starts the download.
        onlineView.downloadTheme(this.downloadUrl, this.targetDir);
    }
}
