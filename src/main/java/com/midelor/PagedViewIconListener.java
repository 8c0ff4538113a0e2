/*
 * Single-method callback handed the PagedViewIcon reported as pressed.
 */
package com.midelor;

public interface PagedViewIconListener {
    void onIconPressed(PagedViewIcon icon);
}
