/*
 * Ad event listener that keeps the base onAdClicked handling, then records the click with
 * MobiOfferService, tagged "recent", "yeah_sdk" and "yeah_sdk_click".
 */
package com.midelor.allapps;

import com.charging.model.MobiOfferService;
import com.cloudtech.ads.core.Ad;
import com.cloudtech.ads.core.AdEventListener;

final class YeahAdListener extends AdEventListener {
    final AllAppsContainerView container;

    YeahAdListener(AllAppsContainerView container) {
        this.container = container;
    }

    @Override
    public final void onAdClicked(Ad ad) {
        super.onAdClicked(ad);
        MobiOfferService.recordClick(container.appContext, "", "recent", "", "yeah_sdk", "yeah_sdk_click");
    }
}
