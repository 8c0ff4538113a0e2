/*
 * Records an ad click under a category chosen by the popup the activity is showing: onlyAd is
 * checked first, then chargingAd, and otherwise it counts as the boost popup, which also stores a
 * preference.
 */
package com.soldetra.widget.afastview;

import android.view.View;

import com.charging.model.MobiOfferService;
import com.charging.util.PrefUtil;
import com.lib.ch.ChargingVersionService;

final class OfferClickListener implements View.OnClickListener
{
    final ClearAdDialogActivity activity;

     OfferClickListener(ClearAdDialogActivity clearAdDialogActivity)
    {
        activity = clearAdDialogActivity;
    }

    public final void onClick(View view)
    {
        // With both flags set, the click counts as the pro popup.
        if(activity.onlyAd)
        {
            ChargingVersionService.recordProAdClick(activity.getApplicationContext());
            MobiOfferService.trackEvent(activity.getApplicationContext(), "", "pro_popup", "", "fb", "fb_sdk_click");
        } else
        if(activity.chargingAd)
        {
            MobiOfferService.trackEvent(activity.getApplicationContext(), "", "charging_popup", "", "fb", "fb_sdk_click");
        } else
        {
            // The preference is written only in the boost case, before the event is tracked.
            PrefUtil.setPref(activity.getApplicationContext(), "ad_boost_click_para", "fb");
            MobiOfferService.trackEvent(activity.getApplicationContext(), "", "boost", "", "fb", "fb_sdk_click");
        }
    }
}
