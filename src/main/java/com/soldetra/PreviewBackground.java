package com.soldetra;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The circle drawn behind a folder icon while an item hovers over it, to show it will be dropped
 * in.
 */
final class PreviewBackground {
    static int padding = 0;
    final FolderIcon folderIcon;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    CellLayout cellLayout;
    int cellX;
    int cellY;
    private boolean shown;

    PreviewBackground(Launcher launcher, FolderIcon folderIcon) {
        this.folderIcon = folderIcon;
        paint.setColor(launcher.getResources().getColor(R.color.folder_preview_background));
    }

    void setCell(int cellX, int cellY) {
        this.cellX = cellX;
        this.cellY = cellY;
    }

    void show() {
        shown = true;
    }

    void hide() {
        shown = false;
        if (cellLayout != null) {
            cellLayout.removePreviewBackground(this);
        }
    }

    /** Draws the circle over the folder icon's cell, in the CellLayout's coordinates. */
    void draw(Canvas canvas) {
        if (!shown) {
            return;
        }
        float radius = Math.min(folderIcon.getWidth(), folderIcon.getHeight()) / 2f;
        float x = cellLayout.getPaddingLeft() + folderIcon.getLeft() + folderIcon.getWidth() / 2f;
        float y = cellLayout.getPaddingTop() + folderIcon.getTop() + radius;
        canvas.drawCircle(x, y, radius, paint);
    }
}
