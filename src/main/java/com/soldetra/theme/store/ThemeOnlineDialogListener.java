package com.soldetra.theme.store;

import android.content.DialogInterface;

final class ThemeOnlineDialogListener implements DialogInterface.OnClickListener {
    final ThemeOnlineView onlineView;
    final String packageName;
    final String themeName;

    ThemeOnlineDialogListener(ThemeOnlineView view, String packageName,
            String themeName) {
        this.onlineView = view;
        this.packageName = packageName;
        this.themeName = themeName;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        onlineView.downloadTheme(this.packageName, this.themeName);
    }
}
