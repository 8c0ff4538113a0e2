/*
 * Measures and places the views of one cell grid, using the cell size its CellLayout sets through
 * setCellDimensions before each measure. Each child is measured exactly to its span times the cell
 * size. It is placed at its cell's pixel offset, with columns mirrored while isLayoutInverted
 * holds.
 */
package com.soldetra;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the shortcuts and folders of one CellLayout and lays each out over its cells.
 */
public class CellLayoutContainer extends ViewGroup {
    private int cellWidth;
    private int cellHeight;
    private boolean invertIfRtl;

    public CellLayoutContainer(Context context) {
        super(context);
    }

    void setCellDimensions(int cellWidth, int cellHeight) {
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
    }

    void setInvertIfRtl(boolean invert) {
        invertIfRtl = invert;
    }

    /** Whether the cells run right to left, as the hotseat's do in a right-to-left layout. */
    public boolean isLayoutInverted() {
        // Both the flag and a right-to-left layout direction are required; with a left-to-right
        // layout, the flag changes nothing.
        return invertIfRtl && getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            child.measure(MeasureSpec.makeMeasureSpec(lp.cellHSpan * cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.cellVSpan * cellHeight, MeasureSpec.EXACTLY));
        }
        // Takes the exact size CellLayout measured it with.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The column count is derived from the laid-out width. Example: 960 / 240 gives 4 columns,
        // so in inverted mode a child at cellX 0 with span 1 lands at column 4 - 0 - 1 = 3, left
        // 720.
        int countX = cellWidth > 0 ? (r - l) / cellWidth : 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            int x = isLayoutInverted() ? countX - lp.cellX - lp.cellHSpan : lp.cellX;
            int left = x * cellWidth;
            int top = lp.cellY * cellHeight;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
