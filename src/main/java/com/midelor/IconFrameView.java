package com.midelor;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** The frame drawn around the focused icon of a list: hidden until an icon takes focus. */
public class IconFrameView extends View {
    private final int inset;

    public IconFrameView(Context context) {
        super(context);
        inset = (int) (4 * getResources().getDisplayMetrics().density);
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(inset * 2);
        frame.setStroke(inset / 2, 0xFF1976D2);
        setBackground(frame);
        setVisibility(INVISIBLE);
    }

    /** What the frame adds to an icon's size: an inset on each side. */
    public int getExtraSize() {
        return inset * 2;
    }
}
