package com.soldetra;

/**
 * What a folder's icon hears from its FolderInfo: items coming and going, a new title.
 */
public interface FolderListener {
    void onItemAdded(ShortcutInfo item);

    void onItemRemoved(ShortcutInfo item);

    void setTitle(CharSequence title);

    void onDataChanged();
}
