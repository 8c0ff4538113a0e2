/*
 * Pager adapter over a fixed list of page views: each page object is the view itself, added to the
 * pager when it is instantiated and removed when it is destroyed, and no state is saved or
 * restored.
 */
package com.soldetra.theme.store;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class ThemePagerAdapter extends PagerAdapter {
	List views = new ArrayList();
	
	public ThemePagerAdapter(ArrayList pages) {
		// Uses the caller's list directly; its order sets the page indexes.
		this.views = pages; 
	}
	
	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position));
	}

	@Override
	public final int getCount() {
		return views.size();
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) views.get(position));

		return views.get(position);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Identity works because instantiateItem returns the very view it added.
		return view == object; 
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	@Override
	public final Parcelable saveState() {
		return null;
	}

	@Override
	public final void startUpdate(View container) {
		
	}
}
