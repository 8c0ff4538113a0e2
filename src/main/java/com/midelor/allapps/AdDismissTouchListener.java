/*
 * Touch listener that removes the ad view from its parent when a touch falls outside the given
 * layout's hit rectangle.
 */
package com.midelor.allapps;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.charging.views.FacebookAdRecommendView;

final class AdDismissTouchListener implements View.OnTouchListener{
    final AllAppsContainerView container;
    final FacebookAdRecommendView adView;
    final LinearLayout layout;
    final ViewGroup parent;
    AdDismissTouchListener(AllAppsContainerView container,LinearLayout layout,ViewGroup parent,FacebookAdRecommendView adView){
        this.container = container;
        this.layout = layout;
        this.parent = parent;
        this.adView = adView;
    }
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        Rect rect = new Rect();
        // getHitRect gives bounds in the layout's parent coordinates, while the touch point is
        // relative to the view being touched, so the two must share an origin.
        layout.getHitRect(rect);
        if (!rect.contains(x, y)) {
            parent.removeView(adView);
        }
        // Every action, down and move included, is tested; returning false never consumes the
        // touch.
        return false;
    }
}
