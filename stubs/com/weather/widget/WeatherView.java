// Stand-in for the weather widget library's weather view: it fetches no weather and shows a plain label.
package com.weather.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class WeatherView extends TextView {
    public WeatherView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("Weather");
    }
}
