package com.soldetra.theme.store;

import com.soldetra.theme.store.model.ThemeItem;

import java.util.Comparator;

/**
 * Sorts by lastModified in ascending order, oldest first. Equal times compare as 0, so a stable
 * sort keeps their order.
 */
final class ThemeOrderComparator implements Comparator {
	final ThemeInstalledView installedView;
	
	ThemeOrderComparator(ThemeInstalledView installedView) {
		this.installedView = installedView;
	}
	
	@Override
	public final int compare(Object o1, Object o2) {
		ThemeItem item1 = (ThemeItem) o1;
		ThemeItem item2 = (ThemeItem) o2;
		
		if (item1.lastModified > item2.lastModified) {
			return 1;
		} else if (item1.lastModified == item2.lastModified) {
			return 0;
		} else {
			return -1;
		}
	}
}
