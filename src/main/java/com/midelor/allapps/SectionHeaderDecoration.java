/*
 * Draws dividers and section names beneath the grid items without adding space around them. onDraw
 * clips to the adapter's contentPadding, then walks the attached children in order, skipping
 * removed or out-of-range ones. A child that isSectionHeader accepts gets the single divider.
 * Otherwise an icon row that starts a section gets its name drawn in the side column, and the loop
 * then jumps past that section's remaining children. Label positions chain from one label to the
 * next so they do not overlap, and all paints and sizes come from AppsAdapter fields.
 */
package com.midelor.allapps;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.List;

/**
 * Draws one divider under the first section-header row and, beside the first row of each section,
 * its name, centred in a side column sectionNamesWidth wide.
 */
public final class SectionHeaderDecoration extends RecyclerView.ItemDecoration {

    final AppsAdapter adapter;
    /**
     * Maps each section name to a PointF of measured width (x) and bounds height (y). Entries are
     * only added, so a later change of textPaint size does not reach names already cached.
     */
    private HashMap labelCache = new HashMap();
    private Rect textBounds = new Rect();

    public SectionHeaderDecoration(final AppsAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Leaves outRect unchanged, so items get no extra space from this decoration.
     */
    @Override
    public void getItemOffsets(final Rect outRect, final View view,
            final RecyclerView parent, final RecyclerView.State state) {
    }

    @Override
    public void onDraw(final Canvas canvas,
            final RecyclerView parent) {
        // Set clip bounds
        canvas.clipRect(adapter.contentPadding.left, adapter.contentPadding.top,
                parent.getWidth() - adapter.contentPadding.right, parent.getHeight()
                        - adapter.contentPadding.bottom);
        
        if (adapter.model.hasFilter()) {
            return;
        }

		// A zero column count would make the modulo below throw ArithmeticException.
		if (adapter.columnCount == 0) {
			return;
		}

        // A sectionNamesWidth of 0 turns off section names but not the divider.
        boolean canDrawText = (adapter.sectionNamesWidth > 0);
        final List<AdapterItem> apps = adapter.model.getAdapterItems();
        
        // Baseline and height of the last label drawn, used to push the next label down when it
        // would overlap.
        int previousTextY = 0;
        int previousTextHeight = 0;
        boolean hasDrawnLine = false;
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {

            final View child = parent.getChildAt(i);
            final AppsViewHolder holder =
                    (AppsViewHolder) parent.getChildViewHolder(child);
            if (!isValidChild(holder, child, apps)) {
                continue;
            }

			// Only the first header child in this pass gets a divider, drawn dividerOffset below
			// its bottom edge.
			if (isSectionHeader(holder, apps) && !hasDrawnLine) {
				hasDrawnLine = true;
				final float lineY = child.getTop() + child.getHeight()
						+ adapter.dividerOffset;
				canvas.drawLine(adapter.contentPadding.left, lineY,
						parent.getWidth() - adapter.contentPadding.right,
						lineY, adapter.dividerPaint);

				if (adapter.model.dividerEnabled) {
				}
			} else {
				if (canDrawText) {
					final int position = holder.getAdapterPosition();
					final AdapterItem app = apps.get(position);

					// Draw the section name beside the first row of a section
					if (app.viewType == 1
							|| app.viewType == 2
							|| app.viewType == 8) {
						// A section starts at an icon whose previous row has type 0. Because this
						// reads position - 1, an icon row is expected never to be at position 0.
						final AdapterItem prevInfo = apps.get(position - 1);
						final int prevType = prevInfo.viewType;
						if (prevType == 0) {
							final int paddingTop = child.getPaddingTop();
							// Baseline offset is twice the child's top padding plus the label
							// height; top padding 8 and label height 20 give 36.
							int baselineOffset = paddingTop * 2;
							final int appIndex = holder.getAdapterPosition();
							final AdapterItem info = apps.get(appIndex);
							final ScrollSection section = info.section;
							final String sectionName = info.sectionName;
							PointF labelSize = (PointF) labelCache.get(sectionName);
							if (labelSize == null) {
								adapter.textPaint.getTextBounds(
										sectionName, 0, sectionName.length(), textBounds);
								labelSize = new PointF(
										adapter.textPaint
												.measureText(sectionName),
										textBounds.height());
								labelCache.put(sectionName, labelSize);
							}
							baselineOffset = (int) (baselineOffset + labelSize.y);
							int left = adapter.rightToLeft ?
									(parent.getWidth() - adapter.contentPadding.left - adapter.sectionNamesWidth) :
										adapter.contentPadding.left;
							// Centres the label in the side column: a column width of 60 and a
							// label width of 30 put x at left + 15.
							int x = (int) ((adapter.sectionNamesWidth - labelSize.x) / 2.0f) + left;
							// Check for the last letter of the section name
							boolean hasNextLetter = false;
							// Type 1 labels follow the row and may be pushed down by the previous
							// label; types 2 and 8 pin the baseline half a text size above the
							// child's top.
							if (info.viewType != 2
									&& info.viewType != 8) {
								int y = child.getTop() + baselineOffset;
								final int column = apps
										.get(appIndex).sectionAppIndex;
								// Looks up the item at appIndex + columnCount - (sectionAppIndex %
								// columnCount), clamped to the last index. With appIndex 10, four
								// columns and sectionAppIndex 0 that is 14. A different section
								// name there sets hasNextLetter.
								final String endLetter = apps
										.get(Math.min(
												apps.size() - 1,
												appIndex
														+ adapter.columnCount
														- column
														% adapter.columnCount))
										.sectionName;
								if (!sectionName.equals(endLetter)) {
									hasNextLetter = true;
								}
								if (!hasNextLetter) {
									// Without a next section, keeps the baseline at least
									// baselineOffset below the view's top as the row scrolls up.
									y = Math.max(baselineOffset, y);
								}
								// Shift the floating text if necessary based on the last time we drew
								if (previousTextHeight > 0
										&& (y <= previousTextY
												+ previousTextHeight)) {
									previousTextY = y
											+ ((previousTextY - y) + previousTextHeight);
								} else {
									previousTextY = y;
								}
							} else {
								previousTextY = child.getTop()
										- ((int) adapter.textPaint
												.getTextSize() / 2);
							}

							// When the row's end item belongs to another section, the label fades
							// in proportion to previousTextY / baselineOffset. For example, 18 / 36
							// gives alpha 127.
							int alpha = 255;
							if (hasNextLetter) {
								alpha = Math
										.min(255,
												(int) (255f * ((float) Math
														.max(0, previousTextY) / baselineOffset)));
							}
							adapter.textPaint.setAlpha(alpha);
							canvas.drawText(sectionName, x, previousTextY,
									adapter.textPaint);

							// The next label must clear this label's height plus sectionSpacing.
							previousTextHeight = (int) (labelSize.y + adapter.sectionSpacing);

							// Skips the children of this section's remaining items, one child per
							// item. With appCount 7 and sectionAppIndex 0, i moves from 2 to 9 and
							// the loop continues at 10.
							i += section.appCount - info.sectionAppIndex;
							// The section's last item, by adapter position, is the one shown by child i - 1.
							final int last = appIndex + section.appCount - info.sectionAppIndex - 1;
							
							// When the section ends in a type 2 or 8 row, child i - 1 is tested as
							// a header, so the divider can still be drawn if it has not been.
							if (apps.get(last).viewType == 8 || apps.get(last).viewType == 2 ) {
								try {
									final int pos = i-1;
									final View lastChild = parent.getChildAt(pos);
									final AppsViewHolder lastHolder = (AppsViewHolder) parent.getChildViewHolder(lastChild);
									if (isValidChild(lastHolder, lastChild, apps)
										&& isSectionHeader(lastHolder, apps) 
											&& !hasDrawnLine) {
		
										hasDrawnLine = true;
										final float lineY = lastChild.getTop() + lastChild.getHeight()
												+ adapter.dividerOffset;
										canvas.drawLine(adapter.contentPadding.left, lineY,
												parent.getWidth() - adapter.contentPadding.right,
												lineY, adapter.dividerPaint);
									}
								} catch (NullPointerException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}
        }
    }

    /**
     * True only when the child is not being removed, has a holder, and its adapter position lies
     * in [0, apps.size()). The layout params cast needs children laid out by a GridLayoutManager.
     */
    private static boolean isValidChild(final AppsViewHolder holder,
            final View child, final List<AdapterItem> apps) {
        return !(((GridLayoutManager.LayoutParams) child.getLayoutParams()).isItemRemoved()
                || holder == null
                || !((holder.getAdapterPosition() >= 0) && (holder.getAdapterPosition() < apps.size())));
    }

	/**
	 * Type 2 counts as a header in category 1, or in category 0 when section.appCount is at most
	 * columnCount. Type 8 counts only in category 0 when section.appCount is at most 2.
	 */
	private boolean isSectionHeader(AppsViewHolder holder, List<AdapterItem> apps) {
		final AdapterItem item = apps.get(holder.getAdapterPosition());
		if (item.viewType == 2) {
			if (item.category == 0 && item.section.appCount <= adapter.columnCount
					|| item.category == 1) {
				return true;
			}
		} else if (item.viewType == 8) {
			if (item.category == 0 && item.section.appCount <= 2) {
				return true;
			}
		}
		return false;
	}

}
