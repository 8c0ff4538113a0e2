/*
 * Arranges views on a grid of countX by countY equal cells. The only direct child is a
 * CellLayoutContainer that holds the placed views. onMeasure divides the padded area into cells
 * and passes the cell size to the container, which sizes and positions each child from its
 * LayoutParams; onLayout then places the container inside the padding. The layout also draws
 * registered PreviewBackground objects and maps points to cells. setGridSize must come before
 * children are added, because addViewToCellLayout refuses any span beyond the counts, which start
 * at zero.
 */
package com.soldetra;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * One grid of cells: a desktop page or the hotseat. Its shortcuts and folders sit in a
 * CellLayoutContainer, each at its cellX and cellY.
 */
public class CellLayout extends ViewGroup {
    private int countX;
    private int countY;
    private final CellLayoutContainer shortcutsAndWidgets;
    /**
     * Starts at -1 until a screen id is assigned.
     */
    long screenId = -1;
    private final ArrayList<PreviewBackground> previewBackgrounds = new ArrayList<>();

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shortcutsAndWidgets = new CellLayoutContainer(context);
        addView(shortcutsAndWidgets);
        // A ViewGroup skips onDraw by default; this call is what lets the preview backgrounds be
        // drawn.
        setWillNotDraw(false);
    }

    public void setGridSize(int columns, int rows) {
        countX = columns;
        countY = rows;
        requestLayout();
    }

    public int getCountX() {
        return countX;
    }

    public int getCountY() {
        return countY;
    }

    public CellLayoutContainer getShortcutsAndWidgets() {
        return shortcutsAndWidgets;
    }

    void setInvertIfRtl(boolean invert) {
        shortcutsAndWidgets.setInvertIfRtl(invert);
    }

    /** Adds the view at its cells, unless they lie outside the grid. */
    public boolean addViewToCellLayout(View child, int index, int childId, LayoutParams params, boolean markCells) {
        // Rejects spans that leave the grid. For example, on a 4-column grid, cellX 3 with
        // cellHSpan 2 reaches column 5, which is greater than 4, so the method returns false and
        // adds nothing.
        if (params.cellX < 0 || params.cellY < 0 || params.cellX + params.cellHSpan > countX
                || params.cellY + params.cellVSpan > countY) {
            return false;
        }
        child.setId(childId);
        // Children always go into the container, never directly into this layout.
        shortcutsAndWidgets.addView(child, index, params);
        return true;
    }

    /** The view at a cell, or null when the cell is empty. */
    public View getChildAt(int x, int y) {
        // A linear search over the container's children. A view spanning several cells is found
        // from any cell it covers, and the first match wins.
        for (int i = 0; i < shortcutsAndWidgets.getChildCount(); i++) {
            View child = shortcutsAndWidgets.getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (x >= lp.cellX && x < lp.cellX + lp.cellHSpan && y >= lp.cellY && y < lp.cellY + lp.cellVSpan) {
                return child;
            }
        }
        return null;
    }

    void addPreviewBackground(PreviewBackground background) {
        // Ignores a duplicate registration, but asks for a redraw either way.
        if (!previewBackgrounds.contains(background)) {
            previewBackgrounds.add(background);
        }
        invalidate();
    }

    void removePreviewBackground(PreviewBackground background) {
        previewBackgrounds.remove(background);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (PreviewBackground background : previewBackgrounds) {
            background.draw(canvas);
        }
    }

    /** The cell under a point given in this layout's coordinates, clamped to the grid. */
    void pointToCell(int x, int y, int[] result) {
        // The max guards avoid dividing by zero before the first layout or with a zero count.
        // Example: a container 400 wide with countX 4 gives cellWidth 100; x 250 with left padding
        // 10 gives (240 / 100) = column 2, and an inverted layout turns that into 4 - 1 - 2 =
        // column 1.
        int cellWidth = Math.max(1, shortcutsAndWidgets.getWidth() / Math.max(1, countX));
        int cellHeight = Math.max(1, shortcutsAndWidgets.getHeight() / Math.max(1, countY));
        int cellX = (x - getPaddingLeft()) / cellWidth;
        if (shortcutsAndWidgets.isLayoutInverted()) {
            cellX = countX - 1 - cellX;
        }
        // Clamping maps points beyond the grid to the nearest edge cell.
        result[0] = Math.max(0, Math.min(countX - 1, cellX));
        result[1] = Math.max(0, Math.min(countY - 1, (y - getPaddingTop()) / cellHeight));
    }

    /** Lays the cells out again after their contents changed. */
    public void refreshCells() {
        shortcutsAndWidgets.requestLayout();
        shortcutsAndWidgets.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Integer division drops the remainder. For example, a width of 1003 minus 40 of padding
        // gives 963 / 4 = 240 per cell, so the container is 960 wide and 3 pixels stay unused.
        int cellWidth = countX > 0 ? (width - getPaddingLeft() - getPaddingRight()) / countX : 0;
        int cellHeight = countY > 0 ? (height - getPaddingTop() - getPaddingBottom()) / countY : 0;
        shortcutsAndWidgets.setCellDimensions(cellWidth, cellHeight);
        shortcutsAndWidgets.measure(
                MeasureSpec.makeMeasureSpec(cellWidth * countX, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(cellHeight * countY, MeasureSpec.EXACTLY));
        // The layout itself always takes the full size it was offered, whatever the cells use.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        shortcutsAndWidgets.layout(getPaddingLeft(), getPaddingTop(),
                getPaddingLeft() + shortcutsAndWidgets.getMeasuredWidth(),
                getPaddingTop() + shortcutsAndWidgets.getMeasuredHeight());
    }

    /**
     * Where a child sits: its first cell and how many cells it spans.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int cellX;
        public int cellY;
        public int cellHSpan = 1;
        public int cellVSpan = 1;

        public LayoutParams(int cellX, int cellY) {
            this(cellX, cellY, 1, 1);
        }

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            // The container ignores these width and height values and sizes each child from its
            // spans and the cell size.
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }
    }
}
