/*
 * Test screen that inflates a layout and adds a WeatherView created in code to its RelativeLayout
 * container, at full width and content height.
 */
package com.weather.widget.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.a.a.R;
import com.weather.widget.WeatherView;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_widget_test);
		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.weather_widget);
		View weatherView = new WeatherView(getApplicationContext());
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Set before addView so that the container sizes the view by this width and height rather
		// than by its default params.
		weatherView.setLayoutParams(layoutParam);
		relativeLayout.addView(weatherView);
	}
}
