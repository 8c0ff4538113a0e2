// Stand-in for the weather widget library's base desktop widget view: a frame that holds the widget's
// views.
package com.weather.widget;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseWidgetView extends FrameLayout {
    public BaseWidgetView(Context context) {
        super(context);
    }
}
