/*
 * Horizontal bar of ThemeTabItem tabs, added in order, where selectTab marks one child by index as
 * selected and all the others as unselected.
 */
package com.soldetra.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.soldetra.R;

public class ThemeTab extends LinearLayout {
	private Context context;

	public ThemeTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setOrientation(ThemeTab.HORIZONTAL);
	}

	public ThemeTab(Context context) {
		super(context);
		this.context = context;
		this.setOrientation(ThemeTab.HORIZONTAL);
	}
	
	public final void selectTab(int idx) {
		for (int i = 0; i < this.getChildCount(); i ++) {
			View view = this.getChildAt(i);
			
			// An index outside the children leaves every tab unselected.
			if (i == idx) {
				view.setSelected(true);
			} else {
				view.setSelected(false);
			}
		}
	}
	
	public final void addTab(int id, String title, View.OnClickListener listener) {
		// The id given here becomes the value the tab returns from getId.
		ThemeTabItem tabItem = new ThemeTabItem(context, id, title);
		tabItem.setOnClickListener(listener);
		
		// Each tab gets a fixed width from a dimension resource and wraps its content height.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.theme_tab_width), ViewGroup.LayoutParams.WRAP_CONTENT);
		
		this.addView(tabItem, layoutParams);
	}
}
