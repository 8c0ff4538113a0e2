/*
 * Receives the SpinnerItem picked from a floating spinner's popup list.
 */
package com.midelor;

public interface SelectionListener {

	void onFloatingItemSelected(SpinnerItem item);
}
