// Stand-in for the ad SDK's native-ad card: an empty frame; no ad reaches it in this build.
package com.charging.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cloudtech.ads.core.NativeAdView;
import com.facebook.ads.NativeAd;

public class FacebookAdRecommendView extends FrameLayout {
    public FacebookAdRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFacebookAd(NativeAd ad, Activity activity) {
    }

    public void setCloudAd(NativeAdView ad, String source) {
    }

    public void setStyle(int style) {
    }

    public void setSpacing(int spacing) {
    }

    public void displayFacebookAd() {
    }

    public void displayCloudAd() {
    }

    public void setOfferClickListener(View.OnClickListener listener) {
    }

    public void setNativeAd(NativeAd ad, Context context) {
    }

    public void setDisplayMode(int mode) {
    }

    public void show() {
    }

    public void setAdClickListener(View.OnClickListener listener) {
    }

    public void setAdView(NativeAdView ad, String source) {
    }
}
