/*
 * Consumes a finger lift outside the given layout's hit rectangle; every other event, and any lift
 * inside, passes on.
 */
package com.midelor.allapps;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

final class OutsideTouchListener implements View.OnTouchListener {
    final AllAppsContainerView container;
    final LinearLayout layout;

    OutsideTouchListener(AllAppsContainerView container, LinearLayout layout) {
        this.container = container;
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        Rect rect = new Rect();
        this.layout.getHitRect(rect);
        // With the layout at 0,0 to 100,200, an ACTION_UP at 150,50 returns true; one at 50,50
        // returns false.
        if (event.getAction() != MotionEvent.ACTION_UP || rect.contains(x, y)) {
            return false;
        }
        return true;
    }
}
