package com.midelor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The drawer's horizontal style: pages of apps with the bar below them. */
public class AppsCustomizeLayout extends FrameLayout {
    public AppsCustomizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The pages, which carry the card backgrounds. */
    public View getContentView() {
        View pages = findViewById(Ids.pagedView);
        return pages != null ? pages : this;
    }
}
