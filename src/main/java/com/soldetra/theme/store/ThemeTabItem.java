/*
 * One tab of the bar: it inflates tab_layout, shows the title, reports the given id from getId
 * and, on selection, changes the label colour and tints the icon's background.
 */
package com.soldetra.theme.store;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetra.R;

public class ThemeTabItem extends FrameLayout {
	private Context context;
	private TextView label;
	private ImageView icon;
	private int tabId;
	private String title;

	public ThemeTabItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.initViews();
	}
	
	public ThemeTabItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.initViews();
	}
	
	/**
	 * Only this constructor sets the id and the title; the two layout constructors leave getId at
	 * 0 and set the label to a null title.
	 */
	public ThemeTabItem(Context context, int id, String title) {
		super(context);
		this.context = context;
		this.tabId = id;
		this.title = title;
		this.initViews();
	}
	
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(this.context);
		inflater.inflate(R.layout.tab_layout, this, true);
		
		this.label = (TextView) findViewById(R.id.tab_text);
		label.setText(title);
		this.icon = (ImageView) findViewById(R.id.tab_icon);
	}

	@Override
	public int getId() {
		return tabId;
	}
	
	@Override
	public void setSelected(boolean selected) {
		if (selected) {
			label.setTextColor(0xFF88B500);
			// The background is set again before tinting, so the filter applies to the drawable
			// that is now in place.
			icon.setBackgroundResource(R.drawable.space);
			tintIcon(icon, 0xFF8DBC00);
		} else {
			label.setTextColor(0xFF9A9A9A);
			icon.setBackgroundResource(R.drawable.space);
			tintIcon(icon, 0xFFD7D7D7);
		}
	}
	
	private static void tintIcon(ImageView icon, int colour) {
		Drawable drawable = icon.getBackground();
		// Clearing first keeps an earlier tint from lingering, and MULTIPLY scales the drawable's
		// colours by the given colour.
		drawable.clearColorFilter();
		drawable.setColorFilter(colour, PorterDuff.Mode.MULTIPLY);
	}
}
