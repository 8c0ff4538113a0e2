package com.midelor.allapps;

import com.charging.model.MobiOfferService;
import com.cloudtech.ads.core.j;
import com.cloudtech.ads.core.r;

final class YeahAdListener extends r {
    final AllAppsContainerView container;

    YeahAdListener(AllAppsContainerView container) {
        this.container = container;
    }

    @Override
    public final void b(j ad) {
        super.b(ad);
        MobiOfferService.recordClick(container.appContext, "", "recent", "", "yeah_sdk", "yeah_sdk_click");
    }
}
