/*
 * Turns D-pad and paging keys into focus targets on a grid of cell layouts. The create* methods
 * build an int[x][y] matrix in which each slot holds the index of the child placed there, or -1
 * when empty. getNextFocus searches such a matrix from the slot holding cellIndex and returns
 * either another child index or a negative NEXT_FOCUS_* code that sends focus to another page or
 * area.
 */
package com.soldetra.util;

import android.view.KeyEvent;

import com.soldetra.CellLayout;
import com.soldetra.CellLayoutContainer;

import java.util.Arrays;

/**
 * Provides methods for navigating CellLayout's through D Pad.
 */
public final class DpadNavigator {

	/**
	 * Key events from rows and columns outside of a potential view's bounds
	 * will return this value.
	 */
	private static final int INVALID_CELL = -1;

	/**
	 * Key event could not be dispatched.
	 */
	public static final int NEXT_FOCUS_ERROR = -1;

	/**
	 * Child indices are 0 or more, so these negative codes cannot be confused with a cell target.
	 * NEXT_FOCUS_ERROR and INVALID_CELL share the value -1.
	 */
	public static final int NEXT_FOCUS_PREV_PAGE = -2;
	public static final int NEXT_FOCUS_CURR_PAGE_FIRST_ROW = -3;
	public static final int NEXT_FOCUS_PREV_PAGE_LAST_ROW = -5;
	public static final int NEXT_FOCUS_MENU = -6;
	public static final int NEXT_FOCUS_WORKSPACE = -7;
	public static final int NEXT_FOCUS_NEXT_PAGE = -8;
	public static final int NEXT_FOCUS_NEXT_PAGE_FIRST_ROW = -9;
	public static final int NEXT_FOCUS_NEXT_PAGE_HOTSEAT = -10;

	/**
	 * The arrow keys search the matrix, while the page keys look only at screen and totalScreen.
	 * The starting value NEXT_FOCUS_WORKSPACE is what MOVE_END returns, and also PAGE_DOWN on the
	 * last screen.
	 */
	public static int getNextFocus(int direction, int maxRows, int maxCols, int[][] matrix, int cellIndex,
			int screen, int totalScreen, boolean foldersOnly) {
		int nextFocus = NEXT_FOCUS_WORKSPACE;
		switch (direction) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// With foldersOnly set, a left press that finds no cell goes to the previous page. On
			// screen 0 of several it goes to the next page's hotseat, e.g. screen 0 of 3 gives
			// NEXT_FOCUS_NEXT_PAGE_HOTSEAT. Without foldersOnly the -1 is returned as is.
			nextFocus = findHorizontalTarget(cellIndex, maxRows, maxCols, matrix, -1);
			if (foldersOnly && nextFocus == INVALID_CELL && screen > 0) {
				nextFocus = NEXT_FOCUS_PREV_PAGE;
			} else if (foldersOnly && nextFocus == INVALID_CELL && screen < totalScreen - 1) {
				nextFocus = NEXT_FOCUS_NEXT_PAGE_HOTSEAT;
			}
			break;

		case KeyEvent.KEYCODE_DPAD_RIGHT:
			// Mirrors the left case: with no target, focus goes to the next page's first row, or
			// on the last page to the previous page's last row.
			nextFocus = findHorizontalTarget(cellIndex, maxRows, maxCols, matrix, 1);
			if (foldersOnly && nextFocus == INVALID_CELL && screen < totalScreen - 1) {
				nextFocus = NEXT_FOCUS_NEXT_PAGE_FIRST_ROW;
			} else if (foldersOnly && nextFocus == INVALID_CELL && screen > 0) {
				nextFocus = NEXT_FOCUS_PREV_PAGE_LAST_ROW;
			}
			break;

		case KeyEvent.KEYCODE_DPAD_DOWN:
			nextFocus = findVerticalTarget(cellIndex, maxRows, maxCols, matrix, 1);
			break;

		case KeyEvent.KEYCODE_DPAD_UP:
			nextFocus = findVerticalTarget(cellIndex, maxRows, maxCols, matrix, -1);
			break;

		case KeyEvent.KEYCODE_PAGE_UP:
			if (screen > 0) {
				nextFocus = NEXT_FOCUS_CURR_PAGE_FIRST_ROW;
			} else {
				nextFocus = NEXT_FOCUS_MENU;
			}
			break;
		case KeyEvent.KEYCODE_PAGE_DOWN:
			if (screen < totalScreen - 1) {
				nextFocus = NEXT_FOCUS_NEXT_PAGE;
			}
			break;
		case KeyEvent.KEYCODE_MOVE_HOME:
			nextFocus = NEXT_FOCUS_MENU;
			break;
		case KeyEvent.KEYCODE_MOVE_END:
			break;
		// Any other key gives NEXT_FOCUS_ERROR, including the DEL keys that isNavigationKey
		// accepts.
		default:
			nextFocus = NEXT_FOCUS_ERROR;
			break;
		}
		return nextFocus;
	}

	/**
	 * Matrices are indexed [x][y], so a vertical move steps the second index. The search first
	 * looks straight along the same x. Failing that, it widens by i on both sides, trying x +
	 * i*dir before x - i*dir at each y, starting i steps ahead. Example moving down from [2][1]: y
	 * 2, 3… at x 2, then x 3 and x 1 from y 2, then x 4 and x 0 from y 3.
	 */
	private static int findVerticalTarget(int cellIndex, int maxRows, int maxColumns, int[][] matrix,
			int rowDirection) {
		if (matrix == null ) {
			throw new IllegalStateException("Dpad navigation requires a matrix.");
		}

		int row = -1;
		int col = -1;
		// The scan has no early exit, so if cellIndex appears more than once the last slot wins.
		// If it is absent, row and col stay -1.
		for (int r = 0; r < maxRows; r++) {
			for (int c = 0; c < maxColumns; c++) {
				if (matrix[r][c] == cellIndex) {
					row = r;
					col = c;
				}
			}
		}

		int returnCell = INVALID_CELL;
		int currentCol = col + rowDirection;
		while (currentCol >= 0 && currentCol < maxColumns) {
			if (currentCol < 0) {
				break;
			}
			int cell = getCellIndex(row, currentCol, maxRows, maxColumns, matrix);
			if (cell != INVALID_CELL) {
				returnCell = cell;
				break;
			}
			currentCol += rowDirection;
		}
		if (returnCell != INVALID_CELL) {
			return returnCell;
		}

		for (int i = 1; i < maxRows; i++) {
			int rowIndexUp = row + (i * rowDirection);
			int rowIndexDown = row - (i * rowDirection);
			currentCol = col + (i * rowDirection);
			while (currentCol >= 0 && currentCol < maxColumns) {
				int cellUp = getCellIndex(rowIndexUp, currentCol, maxRows, maxColumns, matrix);
				if (cellUp != INVALID_CELL) {
					returnCell = cellUp;
					break;
				}
				int cellDown = getCellIndex(rowIndexDown, currentCol, maxRows, maxColumns, matrix);
				if (cellDown != INVALID_CELL) {
					returnCell = cellDown;
					break;
				}
				currentCol += rowDirection;
			}
			if (returnCell != INVALID_CELL) {
				break;
			}
		}
		return returnCell;
	}

	/**
	 * Runs the same two-phase search as findVerticalTarget with the axes swapped: it steps x, then
	 * fans out along y, trying y + i*dir before y - i*dir. Any exception in either phase returns
	 * INVALID_CELL.
	 */
	private static int findHorizontalTarget(int cellIndex, int maxRows, int maxCols, int[][] matrix,
			int colDirection) {
		if (matrix == null) {
			throw new IllegalStateException("Dpad navigation requires a matrix.");
		}
		int row = -1;
		int col = -1;

		try {
			for (int r = 0; r < maxRows; r++) {
				for (int c = 0; c < maxCols; c++) {
					if (isInBounds(matrix, r, c)) {
						if (matrix[r][c] == cellIndex) {
							row = r;
							col = c;
						}
					}
				}
			}
		} catch (Exception e) {
			return INVALID_CELL;
		}

		int returnCell = INVALID_CELL;
		int currentRow = row + colDirection;
		try {
			while (currentRow >= 0 && currentRow < maxRows) {
				if (currentRow < 0) {
					break;
				}
				int cell = getCellIndex(currentRow, col, maxRows, maxCols, matrix);
				if (cell != INVALID_CELL) {
					returnCell = cell;
					break;
				}
				currentRow += colDirection;
			}
			if (returnCell != INVALID_CELL) {
				return returnCell;
			}

			for (int i = 1; i < maxCols; i++) {
				int colIndexRight = col + (i * colDirection);
				int colIndexLeft = col - (i * colDirection);
				currentRow = row + (i * colDirection);
				while (currentRow >= 0 && currentRow < maxRows) {
					int cellRight = getCellIndex(currentRow, colIndexRight, maxRows, maxCols, matrix);
					if (cellRight != INVALID_CELL) {
						returnCell = cellRight;
						break;
					}
					int cellLeft = getCellIndex(currentRow, colIndexLeft, maxRows, maxCols, matrix);
					if (cellLeft != INVALID_CELL) {
						returnCell = cellLeft;
						break;
					}
					currentRow += colDirection;
				}
				if (returnCell != INVALID_CELL) {
					break;
				}
			}
		} catch (Exception e) {
			return INVALID_CELL;
		}
		return returnCell;
	}

	/**
	 * DEL and FORWARD_DEL count as navigation keys here, but getNextFocus answers them with
	 * NEXT_FOCUS_ERROR.
	 */
	public static boolean isNavigationKey(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
				|| keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
				|| keyCode == KeyEvent.KEYCODE_MOVE_HOME || keyCode == KeyEvent.KEYCODE_MOVE_END
				|| keyCode == KeyEvent.KEYCODE_PAGE_UP || keyCode == KeyEvent.KEYCODE_PAGE_DOWN
				|| keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_FORWARD_DEL;
	}

	private static boolean isInBounds(int[][] matrix, int row, int col) {
		// Width is read from matrix[0], so all rows are assumed equal length.
		return matrix != null && row >= 0 && col >= 0 && matrix.length > row && matrix[0].length > col;
	}

	/**
	 * Checks both the caller's logical size and the real array size, and returns INVALID_CELL for
	 * empty slots. This lets the search loops probe past the edges.
	 */
	private static int getCellIndex(int row, int col, int maxRows, int maxColumns, int[][] matrix) {
		int returnCell = INVALID_CELL;
		if (row >= 0 && row < maxRows && col >= 0 && col < maxColumns) {
			if (isInBounds(matrix, row, col)) {
				if (matrix[row][col] != INVALID_CELL) {
					returnCell = matrix[row][col];
				}
			}
		}
		return returnCell;
	}

	/**
	 * Every slot starts at -1, so any slot left unfilled reads as empty during the searches.
	 */
	private static int[][] createCellMatrix(int cellX, int cellY) {
		int[][] matrix = new int[cellX][cellY];
		for (int i = 0; i < cellX; i++) {
			Arrays.fill(matrix[i], INVALID_CELL);
		}
		return matrix;
	}

	/**
	 * Only each child's cellX, cellY origin is marked, since spans are not read. Children outside
	 * the grid are skipped, and a later child overwrites an earlier one in the same slot. With an
	 * inverted layout x is mirrored, so with 5 columns cellX 0 lands at x 4.
	 */
	public static int[][] createOccupancyMatrix(CellLayout cell) {
		CellLayoutContainer hotseat = cell.getShortcutsAndWidgets();
		int cellX = cell.getCountX();
		int cellY = cell.getCountY();
		boolean isHotseat = hotseat.isLayoutInverted();
		int[][] matrix = createCellMatrix(cellX, cellY);
		for (int i = 0; i < hotseat.getChildCount(); i++) {
			int childCellX = ((CellLayout.LayoutParams)hotseat.getChildAt(i).getLayoutParams()).cellX;
			int childCellY = ((CellLayout.LayoutParams)hotseat.getChildAt(i).getLayoutParams()).cellY;
			if (isInBounds(matrix, isHotseat ? cellX - childCellX - 1 : childCellX, childCellY)) {
				if (isHotseat) {
					childCellX = cellX - childCellX - 1;
				}
				matrix[childCellX][childCellY] = i;
			}
		}
		return matrix;
	}

	/**
	 * The matrix is one column wider than the layout. A negative rowGap shifts every child right
	 * by -rowGap and puts 100 at [0][colGap]; otherwise children keep their x and 100 goes to
	 * [rowGap][colGap]. Writes here are not bounds-checked, so every index must fall inside the
	 * matrix. The 100 is written last and replaces any child index already in that slot.
	 */
	public static int[][] createMatrixWithGap(CellLayout cell, int rowGap, int colGap) {
		CellLayoutContainer viewHotseat = cell.getShortcutsAndWidgets();
		int cellX = cell.getCountX();
		int cellY = cell.getCountY();
		int[][] matrix = createCellMatrix(cellX + 1, cellY);

		for (int i = 0; i < viewHotseat.getChildCount(); i++) {
			int c = ((CellLayout.LayoutParams)viewHotseat.getChildAt(i).getLayoutParams()).cellX;
			int r = ((CellLayout.LayoutParams)viewHotseat.getChildAt(i).getLayoutParams()).cellY;
			final int rInMatrix;
			final int cInMatrix;
			if (rowGap < 0) {
				rInMatrix = c - rowGap;
			} else {
				rInMatrix = c;
			}
			cInMatrix = r;
			matrix[rInMatrix][cInMatrix] = i;
		}
		final int r;
		if (rowGap < 0) {
			r = 0;
		} else {
			r = rowGap;
		}

		matrix[r][colGap] = 100;
		return matrix;
	}

	/**
	 * The second layout's children go into an extra row (y = cellOne.getCountY()) when
	 * isHorizontal, otherwise into an extra column (x = cellOne.getCountX()). They are stored
	 * offset by container1's child count, e.g. with 4 first-layout children, second-layout child 2
	 * is stored as 6.
	 */
	public static int[][] createCombinedMatrix(CellLayout cellOne, CellLayout cellTwo, boolean isHorizontal,
			int index, boolean isScreenLarge) {
		CellLayoutContainer container1 = cellOne.getShortcutsAndWidgets();
		CellLayoutContainer container2 = cellTwo.getShortcutsAndWidgets();
		int[][] matrix;

		if (isHorizontal) {
			matrix = createCellMatrix(cellOne.getCountX(), cellOne.getCountY() + cellTwo.getCountY());
		} else {
			matrix = createCellMatrix(cellOne.getCountX() + cellTwo.getCountX(), cellOne.getCountY());
		}

		for (int i = 0; i < container1.getChildCount(); i++) {
			int c = ((CellLayout.LayoutParams)container1.getChildAt(i).getLayoutParams()).cellX;
			int r = ((CellLayout.LayoutParams)container1.getChildAt(i).getLayoutParams()).cellY;

			if (isInBounds(matrix, c, r)) {
				matrix[c][r] = i;
			}
		}
		// Child 0 is skipped unless isScreenLarge. Children at or past index (large screens) or
		// past index (otherwise) move back one slot, e.g. index 2, not large: cellX 3 lands at 2.
		// Iterating downward means the lower index wins a shared slot.
		for (int i = container2.getChildCount() - 1; i >= (isScreenLarge ? 0 : 1); i--) {
			int offSet = 0;
			if (isHorizontal) {
				int c = ((CellLayout.LayoutParams)container2.getChildAt(i).getLayoutParams()).cellX;
				if (isScreenLarge && c >= index || !isScreenLarge && c > index) {
					offSet = -1;
				}
				if (isInBounds(matrix, c + offSet, cellOne.getCountY())) {
					matrix[c + offSet][cellOne.getCountY()] = container1.getChildCount() + i;
				}
			} else {
				int r = ((CellLayout.LayoutParams)container2.getChildAt(i).getLayoutParams()).cellY;

				if (isScreenLarge && r >= index || !isScreenLarge && r > index) {
					offSet = -1;
				}
				if (isInBounds(matrix, cellOne.getCountX(), r + offSet)) {
					matrix[cellOne.getCountX()][r + offSet] = container1.getChildCount() + i;
				}
			}
		}
		return matrix;
	}
}
