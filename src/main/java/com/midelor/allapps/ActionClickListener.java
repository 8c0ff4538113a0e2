/*
 * On a click, closes the container's open menus, drops the spinner's list down from the clicked
 * view, then tells the callback handler it opened.
 */
package com.midelor.allapps;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final AllAppsContainerView container;
    ActionClickListener(AllAppsContainerView container){
        this.container = container;
    }
    @Override
    public void onClick(View v) {
        container.closeMenus();
        container.spinnerView.showDropDown(v);
        container.callbackHandler.onSpinnerOpened();
    }
}
