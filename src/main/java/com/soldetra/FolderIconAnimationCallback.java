package com.soldetra;

/**
 * Opens the folder when an item has hovered over its icon long enough.
 */
final class FolderIconAnimationCallback implements AnimationCallback {
    final FolderIcon folderIcon;

    FolderIconAnimationCallback(FolderIcon folderIcon) {
        this.folderIcon = folderIcon;
    }

    @Override
    public void onAlarm(FolderAnimator animator) {
        if (folderIcon.launcher != null && !folderIcon.getFolderInfo().isOpen) {
            folderIcon.launcher.openFolder(folderIcon);
        }
    }
}
