/*
 * Callback that receives the SpinnerItem picked in a spinner popup.
 */
package com.midelor;

public interface OnSpinnerItemSelectedListener {
    void onItemSelected(SpinnerItem item);
}
