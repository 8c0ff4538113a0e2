/*
 * While the fast-scroll thumb is being dragged, reads the titles of the first and last visible
 * children, maps each to a section label with SectionConverter, and shows that pair highlighted on
 * the container's ruler view at full opacity. Scrolls with no children, no fast scroller, no
 * active drag or no ruler leave the ruler unchanged.
 */
package com.midelor.allapps;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kk.midelor.text.SectionConverter;
import com.midelor.BaseRecyclerView;
import com.midelor.BubbleTextView;

final class AppScrollListener extends RecyclerView.OnScrollListener {
    final AllAppsContainerView container;

    AppScrollListener(AllAppsContainerView container) {
        this.container = container;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // State changes only pass through to the base class.
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView listView, int deltaX, int deltaY) {
        super.onScrolled(listView, deltaX, deltaY);
        // A list with no children has nothing to label, so the ruler keeps its last highlight.
        if (container.recyclerView != null && container.recyclerView.getChildCount() > 0) {
            BaseRecyclerView drawerList = container.recyclerView;
            if (drawerList.fastScroller != null && drawerList.fastScroller.isDragging()) {
                if (this.container.rulerView != null) {
                    try {
                        String topLetter = "";
                        View child = listView.getChildAt(0);
                        // Children that are not BubbleTextView keep an empty letter, which is
                        // still passed to getSection.
                        if (child instanceof BubbleTextView) {
                            // The tag is cast to ItemInfo and its title to String; a different tag
                            // type throws ClassCastException, caught below.
                            topLetter = (String) ((com.soldetra.ItemInfo) child.getTag()).title;
                        }
                        String bottomLetter = "";
                        child = listView.getChildAt(listView.getChildCount() - 1);
                        if (child instanceof BubbleTextView) {
                            bottomLetter = (String) ((com.soldetra.ItemInfo) child.getTag()).title;
                        }
                        topLetter = SectionConverter.getInstance().getSection(topLetter);
                        bottomLetter = SectionConverter.getInstance().getSection(bottomLetter);
                        this.container.rulerView.setAlpha(1.0F);
                        this.container.rulerView.setHighlight(topLetter, bottomLetter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
