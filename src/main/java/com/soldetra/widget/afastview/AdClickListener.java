/*
 * Reports a click on the cloud ad shown by ClearAdDialogActivity, picking the event names from the
 * mode the activity was started in. The ad-only (pro popup) mode is checked before the charging
 * mode, and any other start counts as a boost popup. Each branch records one local event and sends
 * one report under that mode's placement name.
 */
package com.soldetra.widget.afastview;

import com.charging.model.MobiOfferService;
import com.charging.util.PrefUtil;
import com.cloudtech.ads.core.AdEventListener;
import com.lib.ch.ChargingVersionService;

final class AdClickListener extends AdEventListener {
    final ClearAdDialogActivity activity;

    AdClickListener(ClearAdDialogActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdClicked(com.cloudtech.ads.core.Ad ad) {
        super.onAdClicked(ad);
        if(activity.onlyAd){
            ChargingVersionService.recordProPopupClick(activity.getApplicationContext());
    		MobiOfferService.report(activity.getApplicationContext(), "", "pro_popup", "", "yeah_sdk", "yeah_sdk_click");
        }
        else if(activity.chargingAd){
        	PrefUtil.recordEvent(activity.getApplicationContext(), "ad_unlock_enter_launcher_click");
    		MobiOfferService.report(activity.getApplicationContext(), "", "charging_popup", "", "yeah_sdk", "yeah_sdk_click");
        }
        else{
        	PrefUtil.recordEvent(activity.getApplicationContext(), "ad_boost_click_para", "yeah");
    		MobiOfferService.report(activity.getApplicationContext(), "", "boost", "", "yeah_sdk", "yeah_sdk_click");
        }
    }
}
