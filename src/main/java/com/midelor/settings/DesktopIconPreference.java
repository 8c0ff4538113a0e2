/*
 * A plain settings-list Preference that passes each constructor through to the framework
 * Preference and keeps the creating Context; it adds no behavior of its own.
 */
package com.midelor.settings;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

public class DesktopIconPreference extends Preference {

	public String tag = "DesktopIconPreference";

	//Context
	public Context context;

	/**
	 * Each constructor forwards its arguments unchanged to the matching Preference constructor and
	 * then stores the context in the public field. The four-argument form needs API 21 or later.
	 */
	public DesktopIconPreference(Context context) {
		super(context);
		this.context = context;
	}

	public DesktopIconPreference(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.context = context;
	}

	public DesktopIconPreference(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	public DesktopIconPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
}
