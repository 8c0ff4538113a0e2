package com.soldetra.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The widgets panel: a card (its first child) that the state controller reveals and hides. */
public class WidgetsContainerView extends FrameLayout {
    public WidgetsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getContentView() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }

    public void setContentVisibility(int visibility) {
        getContentView().setVisibility(visibility);
    }
}
