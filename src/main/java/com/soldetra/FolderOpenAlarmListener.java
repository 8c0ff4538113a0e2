package com.soldetra;

/**
 * Opens the folder when an item has hovered over its icon long enough.
 */
final class FolderOpenAlarmListener implements OnAlarmListener {
    final FolderIcon folderIcon;

    FolderOpenAlarmListener(FolderIcon folderIcon) {
        this.folderIcon = folderIcon;
    }

    @Override
    public void onAlarm(Alarm alarm) {
        if (folderIcon.launcher != null && !folderIcon.getFolderInfo().isOpen) {
            folderIcon.launcher.openFolder(folderIcon);
        }
    }
}
