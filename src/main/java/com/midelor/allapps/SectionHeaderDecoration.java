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
 * its name, centred in a side column itemHeight wide.
 */
public final class SectionHeaderDecoration extends RecyclerView.ItemDecoration {

    final AppsAdapter adapter;
    /**
     * Maps a section name to its measured width (x) and text height (y). Entries are kept for the
     * decoration's lifetime.
     */
    private HashMap labelCache = new HashMap();
    private Rect textBounds = new Rect();

    public SectionHeaderDecoration(final AppsAdapter adapter) {
        this.adapter = adapter;
    }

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
        
        // Nothing is drawn while a filter is active.
        if (adapter.model.hasFilter()) {
            return;
        }

		if (adapter.columnCount == 0) {
			return;
		}

        // An itemHeight of 0 turns off section names but not the divider.
        boolean canDrawText = (adapter.itemHeight > 0);
        final List<AdapterItem> apps = adapter.model.getAdapterItems();
        
        int previousScrollY = 0;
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

			// At most one divider per frame.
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
						// Requires position at least 1, since the first row of a section is
						// recognised by a type 0 item before it.
						final AdapterItem prevInfo = apps.get(position - 1);
						final int prevType = prevInfo.viewType;
						if (prevType == 0) {
							final int headerHeight = child.getPaddingTop();
							// Baseline is twice the top padding plus the text height. For example,
							// padding 8 and height 20 give 36.
							int scrollY = headerHeight * 2;
							final int appIndex = holder.getAdapterPosition();
							final AdapterItem info = apps.get(appIndex);
							final ScrollSection section = info.section;
							final String sectionName = info.sectionName;
							PointF rect = (PointF) labelCache.get(sectionName);
							if (rect == null) {
								adapter.textPaint.getTextBounds(
										sectionName, 0, sectionName.length(), textBounds);
								rect = new PointF(
										adapter.textPaint
												.measureText(sectionName),
										textBounds.height());
								labelCache.put(sectionName, rect);
							}
							scrollY = (int) (scrollY + rect.y);
							int left = adapter.rightToLeft ?
									(parent.getWidth() - adapter.contentPadding.left - adapter.itemHeight) :
										adapter.contentPadding.left;
							// Centres the label in the column. Width 60 and text width 30 give
							// left + 15.
							int x = (int) ((adapter.itemHeight - rect.x) / 2.0f) + left;
							// Check for the last letter of the section name
							boolean hasNextLetter = false;
							if (info.viewType != 2
									&& info.viewType != 8) {
								int y = child.getTop() + scrollY;
								final int column = ((AdapterItem) apps
										.get(appIndex)).sectionAppIndex;
								// Index of the last item in the same grid row, clamped to the list
								// end. % binds before -, so with 4 columns, column 5 and appIndex
								// 20 it is 20 + 4 - 1 = 23.
								final String endLetter = ((AdapterItem) apps
										.get(Math.min(
												apps.size() - 1,
												appIndex
														+ adapter.columnCount
														- column
														% adapter.columnCount)))
										.sectionName;
								if (!sectionName.equals(endLetter)) {
									hasNextLetter = true;
								}
								if (!hasNextLetter) {
									y = Math.max(scrollY, y);
								}
								// Shift the floating text if necessary based on the last time we drew
								if (previousTextHeight > 0
										&& (y <= previousScrollY
												+ previousTextHeight)) {
									previousScrollY = y
											+ ((previousScrollY - y) + previousTextHeight);
								} else {
									previousScrollY = y;
								}
							} else {
								previousScrollY = child.getTop()
										- ((int) adapter.textPaint
												.getTextSize() / 2);
							}

							// When the row's end item belongs to another section, the label fades
							// in proportion to previousScrollY / scrollY. For example, 18 / 36
							// gives alpha 127.
							int alpha = 255;
							if (hasNextLetter) {
								alpha = Math
										.min(255,
												(int) (255f * ((float) Math
														.max(0, previousScrollY) / scrollY)));
							}
							adapter.textPaint.setAlpha(alpha);
							canvas.drawText(sectionName, x, previousScrollY,
									adapter.textPaint);

							previousTextHeight = (int) (rect.y + adapter.sectionSpacing);

							i += section.start - info.sectionAppIndex;
							// The section's last item, by adapter position, is the one shown by child i - 1.
							final int last = appIndex + section.start - info.sectionAppIndex - 1;
							
							if (((AdapterItem) apps.get(last)).viewType == 8 || ((AdapterItem) apps.get(last)).viewType == 2 ) {
								try {
									final int pos = i-1;
									final View chi = parent.getChildAt(pos);
									final AppsViewHolder holder2 = (AppsViewHolder) parent.getChildViewHolder(chi);
									if (isValidChild(holder2, chi, apps)
										&& isSectionHeader(holder2, apps) 
											&& !hasDrawnLine) {
		
										hasDrawnLine = true;
										final float lineY = chi.getTop() + chi.getHeight()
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
     * Rejects null holders, positions outside the item list, and children flagged by their layout
     * params.
     */
    private static boolean isValidChild(final AppsViewHolder holder,
            final View child, final List<AdapterItem> apps) {
        return !(((GridLayoutManager.LayoutParams) child.getLayoutParams()).isItemRemoved()
                || holder == null
                || !((holder.getAdapterPosition() >= 0) && (holder.getAdapterPosition() < apps.size())));
    }

	/**
	 * Type 2 counts as a header in category 1, or in category 0 when section.start is at most
	 * columnCount. Type 8 counts only in category 0 with start at most 2.
	 */
	private boolean isSectionHeader(AppsViewHolder holder, List<AdapterItem> apps) {
		final AdapterItem apps2 = apps.get(holder.getAdapterPosition());
		if (apps2.viewType == 2) {
			if (apps2.category == 0 && apps2.section.start <= adapter.columnCount
					|| apps2.category == 1) {
				return true;
			}
		} else if (apps2.viewType == 8) {
			if (apps2.category == 0 && apps2.section.start <= 2) {
				return true;
			}
		}
		return false;
	}

}
