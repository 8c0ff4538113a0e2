package com.midelor.allapps;

import android.view.View;

import com.midelor.SimpleSpinner;

/**
 * On a click, closes the container's menus and drops the sort spinner's list down from the clicked
 * view; unlike ActionClickListener, no opened callback is sent.
 */
final class SpinnerClickListener implements View.OnClickListener {
    final AppSearchController searchController;
    final SimpleSpinner spinner;

    SpinnerClickListener(AppSearchController controller, SimpleSpinner spinner) {
        searchController = controller;
        this.spinner = spinner;
    }

    @Override
    public final void onClick(View v) {
        searchController.container.closeMenus();
        spinner.showDropDown(v);
    }
}
