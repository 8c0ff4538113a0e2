/*
 * Records a click with MobiOfferService, tagged "recent", "fb" and "fb_sdk_click"; the clicked
 * view itself is ignored.
 */
package com.midelor.allapps;

import android.view.View;

import com.charging.model.MobiOfferService;

final class FacebookClickListener implements View.OnClickListener{
    final AllAppsContainerView container;
    FacebookClickListener(AllAppsContainerView container){
        this.container = container;
    }
    @Override
    public void onClick(View v) {
            MobiOfferService.recordClick(container.appContext, "", "recent", "", "fb", "fb_sdk_click");
    }
}
