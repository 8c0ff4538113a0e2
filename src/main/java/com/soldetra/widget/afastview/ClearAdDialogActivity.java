/*
 * Runs a popup activity in one of three modes set by intent extras: an ad-only pro popup, a
 * charging popup with a memory ring, or a boost result with a message and a ring. onCreate reads
 * the mode and picks the layout. onAttachedToWindow then tries ad sources in a rotation kept in
 * the static sequenceIndex across launches, and adds the first ad found to adContainer. It wires
 * the close button and the ad click listener, then starts the popup scale and ring animations.
 * Ad-only and charging popups finish at once when no ad is found, while a boost popup stays
 * without one.
 */
package com.soldetra.widget.afastview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.charging.ad.BoostPopupAd;
import com.charging.model.ConfigStore;
import com.charging.model.MobiOfferService;
import com.charging.util.PrefUtil;
import com.charging.views.FacebookAdRecommendView;
import com.soldetra.DeviceCheck;
import com.soldetra.R;
import com.soldetra.ad.ChargingPopupAd;
import com.soldetra.ad.ProPopupAd;
import com.soldetra.util.AppUtils;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.lib.ch.ChargingVersionService;
import com.lib.facebookad.FbAdCache;

public class ClearAdDialogActivity extends Activity{
    private FrameLayout popupRoot;
    /**
     * Ring angle in degrees; the charging mode sets it from memory use and the boost mode from the
     * intent.
     */
    private float startAngle = 270;
    private boolean autoShow = true ;
    ViewGroup adContainer;
    private View closeButton;
    TextView messageView;
    ClearAdCircle circleView;
    private View hintView;
    long availableMemory,totalMemory;
    /**
     * Mode flags read from the intent in onCreate; when both are clear the activity runs as the
     * boost popup.
     */
    boolean onlyAd,chargingAd;
    //current show ad index,start from 0.
    private static int sequenceIndex = 0;
    
    public static final String TAG = ClearAdDialogActivity.class.getName();

    //start the activity only for showing an ad.
    public static void startAdOnly(Context ctx){
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as a
        // service.
        Intent inte = new Intent();
        inte.setClass(ctx,ClearAdDialogActivity.class);
        inte.putExtra("extra_only_ad",true);
        inte.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(inte);
    }
    
    /**
     * Shows the boost result with a message, the circle starting at the given angle.
     */
    public static void startCenterMessage(Context ctx,float startAngle,String message){
        // Any exception from startActivity is caught and dropped, so a failed start shows nothing.
        // The "center" extra is always true here.
        Intent inte = new Intent(ctx,ClearAdDialogActivity.class);
        inte.putExtra("extra_message",message).putExtra("center",true).putExtra("extra_angle", startAngle);
        try{
            ctx.startActivity(inte);
        }
        catch (Exception e){
        }
    } 
    
    //show an ad container over this page,use ad as banner here.
    private boolean showFacebookAd(){
        // Picks the ad manager for the current mode, falls back to the shared cached one, and
        // takes its next native ad. It returns true only when a view for that ad was added to
        // adContainer.
        boolean hasFbAd = false ;
        NativeAdsManager theFbAd = null;
        if(onlyAd){
        	theFbAd = ProPopupAd.getInstance(getApplicationContext()).getAd();
        }
        else if(chargingAd){
        	theFbAd = ChargingPopupAd.getInstance(getApplicationContext()).getAd();
        } else {
        	theFbAd = BoostPopupAd.getInstance(getApplicationContext()).getAd();
        }
        if(theFbAd == null){
        	theFbAd = FbAdCache.getInstance(getApplicationContext()).getCachedAd();
        }
        NativeAd facebookAd = null;
        if (theFbAd != null) {
        	facebookAd = theFbAd.nextNativeAd();
        }
        if (facebookAd!=null){
            // Inflated with adContainer as the layout-params parent but not attached; addView
            // below attaches it.
            FacebookAdRecommendView recView = (FacebookAdRecommendView) LayoutInflater.from(this).inflate(R.layout.facebook_ad_layout2,adContainer,false);
            recView.setFacebookAd(facebookAd, this);
            recView.setStyle(1);
            recView.setSpacing(DeviceCheck.dpToPx(5.0F, getResources().getDisplayMetrics()));
            recView.displayFacebookAd();
            recView.setOfferClickListener(new OfferClickListener(this));
            adContainer.addView(recView);

            /*
            * Report facebook ad loaded...
            * */
            PrefUtil.recordEvent(getApplicationContext(), "boost_popup_for_fb_ad");
      	  	PrefUtil.recordEvent(getApplicationContext(), "fbad_booster_action_para", "show");
          // The boost-show event is recorded only in boost mode, while the report that follows
          // names the placement for each mode.
          if (!onlyAd && !chargingAd){
      	  	PrefUtil.recordEvent(getApplicationContext(), "ad_boost_show_para", "fb");        	  
          }
            if(onlyAd){
          	  	MobiOfferService.report(getApplicationContext(), "", "pro_popup", "", "fb");        	  
            }
            else if (chargingAd){
          	  	MobiOfferService.report(getApplicationContext(), "", "charging_popup", "", "fb");        	  
            }
            else{
          	  	MobiOfferService.report(getApplicationContext(), "", "boost", "", "fb");        	  
            }

            hasFbAd = true ;
        }
        return hasFbAd;
    }

    public static void startChargingAd(Context ctx){
        Intent inte = new Intent();
        inte.setClass(ctx,ClearAdDialogActivity.class);
        inte.putExtra("extra_charging_ad",true);
        inte.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(inte);
    }
    
    /**
     * Adds the cloud ad held by ConfigStore, if there is one, to adContainer and reports it under
     * the current mode. It returns whether an ad was added.
     */
    private boolean showYeahAd() {
        boolean hasAd = false ;
        com.cloudtech.ads.core.NativeAdView ad = ConfigStore.getInstance(getApplicationContext()).getCloudAd();
        if(ad!=null){
            FacebookAdRecommendView recView = (FacebookAdRecommendView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.facebook_ad_layout2,adContainer,false);
            recView.setCloudAd(ad, "boost");
            recView.setSpacing(DeviceCheck.dpToPx(5.0F,getResources().getDisplayMetrics()));
            adContainer.addView(recView);
            recView.displayCloudAd();
            if (!onlyAd && !chargingAd){
                PrefUtil.recordEvent(getApplicationContext(), "ad_boost_show_para", "yeah");
            }
            if(onlyAd) {
            	MobiOfferService.report(getApplicationContext(), "", "pro_popup", "", "yeah_sdk");        	  
            }
            else if(chargingAd){
            	MobiOfferService.report(getApplicationContext(), "", "charging_popup", "", "yeah_sdk");        	                	
            }
            else{
            	MobiOfferService.report(getApplicationContext(), "", "boost", "", "yeah_sdk");        	                
            }
            hasAd = true ;
        }
        return hasAd ;
    }

    //slides the ad container down into place
    static void slideInAdContainer(ClearAdDialogActivity activity) {
        // The container starts one full height above its place and drops in over 300 ms after a
        // 300 ms delay. A container not yet laid out has height 0 and so does not move.
        if (activity.adContainer != null) {
            Animator animator = ObjectAnimator.ofFloat(activity.adContainer, View.TRANSLATION_Y,
                    new float[]{-activity.adContainer.getHeight(), 0.0F});
            animator.addListener(new ShowViewAnimatorListener(activity));
            animator.setDuration(300L).setStartDelay(300L);
            animator.start();
        }
    }

    @Override
    public void onAttachedToWindow() {
        // While true, the Facebook branch is taken on every pass whatever sequenceIndex is, until
        // a Facebook attempt fails and sets it false.
        boolean isFbAdFirst = ChargingVersionService.isFacebookAdFirst(getApplicationContext());
        boolean hasAd = false ;
        if(onlyAd || chargingAd){
            String orderString = ChargingVersionService.getPopupAdOrder(getApplicationContext());
            //fb ad--yeah ad
            for(int i = 0; i < 2 && !hasAd; i++){
                if((sequenceIndex%2==0 || isFbAdFirst) && orderString.contains("fb")){
                    isFbAdFirst = showFacebookAd();
                    hasAd = isFbAdFirst;
                    if(!hasAd){
                        sequenceIndex = 0;
                    }
                }
                else if(sequenceIndex%2 == 1 && orderString.contains("yeah")){
                    hasAd = showYeahAd();
                    if(hasAd){
                        // Only the ad-only and charging modes set this showing flag; onDestroy
                        // clears it.
                        ConfigStore.getInstance(getApplicationContext()).setAdShowing(true);
                    }
                }
                sequenceIndex++;
            }
        }else{
            // The boost mode tries no ad at all when the premium key is present.
            if(!AppUtils.hasPremiumKey(getApplicationContext())){
                String orderString = ChargingVersionService.getBoostAdOrder(getApplicationContext());
                // Four-slot rotation, with index mod 4 as follows: 0 tries Facebook, 1 the cloud
                // ad, 2 shows nothing, 3 has no source. It makes up to four passes and stops at
                // the first success. Starting from index 2 with no Facebook ad, the passes go 2,
                // 3, then 4 (Facebook, which fails and resets), then 1 (cloud).
                for(int i = 0; i < 4 && !hasAd; i++){
                    if((sequenceIndex%4==0 || isFbAdFirst) && orderString.contains("fb")){
                        isFbAdFirst = showFacebookAd();
                        hasAd = isFbAdFirst;
                        if(!hasAd){
                            sequenceIndex = 0;
                        }
                    }
                    else if(sequenceIndex%4==1 && orderString.contains("yeah")){
                        hasAd = showYeahAd();
                    }
                    else if(sequenceIndex%4==2 && orderString.contains("mob")){
                        // no ad is shown for this slot
                    }
                    sequenceIndex++;
                }
            }
        }

        // With an ad shown, this records the pro or charging popup display and registers the click
        // listener in ConfigStore. It brings the close button above the ad, gives it
        // FinishClickListener, and shows the hint and the container.
        if(hasAd){
            if(onlyAd){
                ChargingVersionService.recordProPopup(getApplicationContext());
            }
            if (chargingAd){
            	ChargingVersionService.recordChargingPopup(getApplicationContext());
            }
            AdClickListener clickListener = new AdClickListener(this);
            ConfigStore.getInstance(getApplicationContext()).setAdListener(clickListener);
            if(closeButton != null){
                closeButton.bringToFront();
                closeButton.setOnClickListener(new FinishClickListener(this));
            }
            if(hintView != null)
                hintView.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.VISIBLE);
        }
        else if(closeButton != null){
            closeButton.setVisibility(View.GONE);
        }
        
        if(!hasAd && (onlyAd || chargingAd)){
            finish();
        }else{
            if(popupRoot != null){
                popupRoot.animate().scaleX(1).scaleY(1).setDuration(450).start();
            }

            // circleView stays null in the ad-only layout, so no ring animation runs there.
            if(circleView!=null) {
                // Charging mode drains the ring from its memory angle to 0: from 270 that takes
                // 1500 ms. It makes the ad container INVISIBLE, keeping its space, and runs
                // CleanMemoryTask on the thread pool. Boost mode grows the ring from 0 to the
                // intent's angle: 180 takes 1000 ms.
                if (chargingAd) {
                    circleView.animateTo(0);
                    adContainer.setVisibility(View.INVISIBLE);
                    new CleanMemoryTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    circleView.animateTo(startAngle);
                }
                circleView.startAnimation();
            }
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent inte = getIntent();
        // Only these two extras pick the mode; when neither is set the activity runs in boost
        // mode.
        onlyAd = inte.getBooleanExtra("extra_only_ad",false);
        chargingAd = inte.getBooleanExtra("extra_charging_ad",false);
        if(onlyAd){
            // The ad-only layout binds no ring, message, hint or popup root, so those fields stay
            // null.
            setContentView(R.layout.ewp_ad_layout);
        }
        else if (chargingAd){
            setContentView(R.layout.ewp_ad_enter_launcher_layout);
            hintView = findViewById(R.id.ewp_ad_ui);
            popupRoot = (FrameLayout) findViewById(R.id.root);
            messageView = (TextView) findViewById(R.id.ewp_clearad_message);
            circleView = (ClearAdCircle) findViewById(R.id.ewp_clearad_circle);
            circleView.setTextColor(getResources().getColor(R.color.greyl));
            availableMemory = MemoryUtils.getAvailableMemory(this);
            totalMemory = MemoryUtils.getTotalMemory();
            // The angle is the share of total not held in availableMemory: with totalMemory 4096 and
            // availableMemory 1024, (4096-1024)/4096*360 = 270 degrees. The float cast comes before the
            // division, so the share is not truncated to 0.
            startAngle = (float)(totalMemory-availableMemory)/(totalMemory)*360;
            // setProgress shows the angle at once, so animateTo(0) in onAttachedToWindow starts
            // from it. A totalMemory of 0 makes the float division give NaN.
            circleView.setProgress(startAngle);
        }else{
            setContentView(R.layout.ewp_clearad_dependent_layout);
            popupRoot = (FrameLayout) findViewById(R.id.root);
            messageView = (TextView) findViewById(R.id.ewp_clearad_message);
            // Defaults to 180 degrees when the extra is missing; startCenterMessage always
            // supplies it.
            startAngle = inte.getFloatExtra("extra_angle",180.0f);
            String message = inte.getStringExtra("extra_message");
            messageView.setText(message);
            circleView = (ClearAdCircle) findViewById(R.id.ewp_clearad_circle);
            circleView.setTextColor(getResources().getColor(R.color.greyl));

        }
        
        // The ad container is looked up here in all three layouts and used in every mode
        // afterwards.
        adContainer = (ViewGroup) findViewById(R.id.ewp_ad_container);

        DisplayMetrics dm = new DisplayMetrics();
        // Defaults to true, so the margins are also changed when the extra is absent.
        boolean isCenterScreen = inte.getBooleanExtra("center",true);
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //use the full screen width
        Window dialogWindow = getWindow();
            // The window is widened to the display width while its height stays as its attributes
            // give it.
            dialogWindow.setLayout(dm.widthPixels, dialogWindow.getAttributes().height);
        closeButton = findViewById(R.id.ewp_ad_close);
        if(isCenterScreen){
            ViewGroup.MarginLayoutParams rp = (ViewGroup.MarginLayoutParams) adContainer.getLayoutParams();
            // The right margin is halved and copied to the left, so the left margin's own value is
            // dropped: right 40 px with left 10 px becomes 20 and 20.
            rp.rightMargin = rp.rightMargin /2;
            rp.leftMargin = rp.rightMargin ;
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Ad-only popups are recorded here on destroy as well as on show. The showing flag and the
        // click listener in ConfigStore are reset in every mode.
        if(onlyAd){
            ChargingVersionService.recordProPopup(getApplicationContext());
        }
        ConfigStore.getInstance(getApplicationContext()).setAdShowing(false);
        ConfigStore.getInstance(getApplicationContext()).setAdListener(null);
    }
}
