package com.soldetra;

import java.util.ArrayList;

/**
 * A folder on the desktop or in the hotseat, and the shortcuts it holds.
 */
public class FolderInfo extends ItemInfo {
    public final ArrayList<ShortcutInfo> items = new ArrayList<>();
    public boolean isOpen;
    public boolean isLocked;
    private final ArrayList<FolderListener> listeners = new ArrayList<>();

    public FolderInfo() {
        itemType = Favorites.ITEM_TYPE_FOLDER;
    }

    /** A folder whose last item has gone is removed. */
    public boolean isRemoved() {
        return items.isEmpty();
    }

    public void add(ShortcutInfo item) {
        items.add(item);
        for (FolderListener listener : new ArrayList<>(listeners)) {
            listener.onItemAdded(item);
        }
    }

    public void remove(ShortcutInfo item) {
        items.remove(item);
        for (FolderListener listener : new ArrayList<>(listeners)) {
            listener.onItemRemoved(item);
        }
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        for (FolderListener listener : new ArrayList<>(listeners)) {
            listener.setTitle(title);
        }
    }

    void setFolderIcon(FolderIcon icon) {
        addListener(icon);
    }

    void addListener(FolderListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
