// Stand-in for the material library's floating action menu (com.rey.material.widget).
package com.rey.material.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A column of action buttons above a main button: a tap on the main button opens or closes the
 * menu (shows or hides the other children).
 */
public class FloatingActionMenu extends LinearLayout implements View.OnClickListener {
    private View mainButton;
    private boolean opened;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Sets the main button. */
    public void setMainButton(View button) {
        mainButton = button;
        button.setOnClickListener(this);
        showActions(false);
    }

    /** Sets the main button's icon. */
    public void setMainIcon(Drawable icon) {
        if (mainButton instanceof ImageView) {
            ((ImageView) mainButton).setImageDrawable(icon);
        }
    }

    /** Closes the menu. */
    public void close() {
        showActions(false);
    }

    /** Whether the menu is open. */
    public boolean isOpened() {
        return opened;
    }

    private void showActions(boolean open) {
        opened = open;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mainButton) {
                child.setVisibility(open ? VISIBLE : GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        showActions(!opened);
    }
}
