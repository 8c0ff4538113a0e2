/*
 * Page transition that scales each page by its distance from the center position. The zoom-in
 * variant shrinks pages as they move away; the zoom-out variant grows them and also shifts them
 * sideways.
 */
package com.midelor;

import android.view.View;

public final class ZoomPageTransformer extends PageTransitionEffect {
    private boolean zoomIn;

    public ZoomPageTransformer(PagedView pagedView, boolean zoomIn) {
        super(pagedView, zoomIn ? "zoom-in" : "zoom-out");
        this.zoomIn = zoomIn;
    }

    @Override
    public final void transformPage(View page, float position) {
        // For example, position 0.5 gives 1 - 0.2*0.5 = 0.9 when zooming in, and position 1 gives
        // 1.1 when zooming out; position 0 always gives 1.
        float scale = 1.0F + (this.zoomIn ? -0.2F : 0.1F) * Math.abs(position);
        if (!zoomIn) {
            // Shifts the page against its position by a tenth of its width per unit, so position 1
            // moves it left by 10% of its width.
            page.setTranslationX(0.1F * page.getMeasuredWidth() * -position);
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
