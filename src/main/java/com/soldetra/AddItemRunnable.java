package com.soldetra;

import android.view.View;

/**
 * Shows an item that has flown into a folder: in the folder and in the icon's preview.
 */
final class AddItemRunnable implements Runnable {
    final FolderIcon folderIcon;
    final ShortcutInfo item;

    AddItemRunnable(FolderIcon folderIcon, ShortcutInfo item) {
        this.folderIcon = folderIcon;
        this.item = item;
    }

    @Override
    public void run() {
        folderIcon.hiddenItems.remove(item);
        View view = folderIcon.folder.getViewForItem(item);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        folderIcon.invalidate();
    }
}
