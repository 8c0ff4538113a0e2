package com.soldetra;

import android.graphics.drawable.Drawable;

/**
 * Where a folder preview draws one item's icon: offset, scale and the white overlay's alpha.
 */
final class DrawParams {
    final FolderIcon folderIcon;
    float x;
    float y;
    float scale;
    int alpha;
    Drawable drawable;

    DrawParams(FolderIcon folderIcon, float x, float y, float scale, int alpha) {
        this.folderIcon = folderIcon;
        this.x = x;
        this.y = y;
        this.scale = scale;
        this.alpha = alpha;
    }
}
