package com.midelor.allapps;

import java.util.Comparator;

import com.midelor.ItemInfo;

/**
 * Orders items by ascending first install time.
 */
final class InstallTimeComparator implements Comparator {

	/**
	 * Compares rather than subtracts, so times far apart cannot overflow the int result.
	 */
	@Override
	public int compare(Object object1, Object object2) {
		ItemInfo itemInfo1 = (ItemInfo) object1;
		ItemInfo itemInfo2 = (ItemInfo) object2;
		return itemInfo1.firstInstallTime == itemInfo2.firstInstallTime ? 0 : itemInfo1.firstInstallTime > itemInfo2.firstInstallTime ? 1
				: -1;
	}

}
