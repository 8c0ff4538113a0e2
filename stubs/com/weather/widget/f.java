// Stand-in for the weather widget library's weather view (obfuscated com.weather.widget.f): it
// fetches no weather and shows a plain label.
package com.weather.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class f extends TextView {
    public f(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("Weather");
    }
}
