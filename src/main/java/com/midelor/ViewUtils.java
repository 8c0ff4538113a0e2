package com.midelor;

import android.animation.AnimatorInflater;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.TextView;

/**
 * The states of the drawer's items: dimmed (the items outside the section a fast scroll points
 * at), highlighted (the section's items, a little larger) and their touch feedback.
 */
public final class ViewUtils {
    /** applyStyle: the theme's selectable background. */
    public static final int STYLE_BACKGROUND = 1;
    /** applyStyle: shrinks a little while pressed. */
    public static final int STYLE_PRESS = 2;
    private static final float DIMMED_ALPHA = 0.3f;
    private static final float HIGHLIGHT_SCALE = 1.1f;
    private static final int DURATION = 150;

    private ViewUtils() {
    }

    public static void applyStyle(View view, int style) {
        if ((style & STYLE_BACKGROUND) != 0) {
            TypedArray a = view.getContext().obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
            view.setBackground(a.getDrawable(0));
            a.recycle();
        }
        if ((style & STYLE_PRESS) != 0) {
            view.setStateListAnimator(AnimatorInflater.loadStateListAnimator(view.getContext(), R.animator.drawer_press));
        }
    }

    public static void setDimmed(View view, boolean dimmed, boolean animate) {
        float alpha = dimmed ? DIMMED_ALPHA : 1f;
        if (animate) {
            view.animate().alpha(alpha).setDuration(DURATION);
        } else {
            view.animate().cancel();
            view.setAlpha(alpha);
        }
    }

    /** Dims (true) or lights (false) an item of a fast-scroll section; as setDimmed. */
    public static void setSelected(View view, boolean dimmed, boolean animate) {
        setDimmed(view, dimmed, animate);
    }

    public static void setHighlighted(View view, boolean highlighted, boolean animate) {
        float scale = highlighted ? HIGHLIGHT_SCALE : 1f;
        if (animate) {
            view.animate().scaleX(scale).scaleY(scale).setDuration(DURATION);
        } else {
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    public static void applyTextColor(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }
}
