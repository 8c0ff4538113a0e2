// Stand-in for the material library's floating action button (com.rey.material.widget).
package com.rey.material.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** A round button with an icon. */
public class FloatingActionButton extends ImageButton {
    /** The radius in pixels. */
    public int radius;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFF1976D2);
        setBackground(circle);
    }

    /** The shadow's size in pixels, drawn as elevation. */
    public void setShadowSize(int shadow) {
        setElevation(shadow);
    }

    /** Sets the icon. */
    public void setIcon(Drawable icon, boolean animate) {
        setImageDrawable(icon);
    }
}
