/*
 * Base class for a drawer panel. attach stores the model and callback before calling onAttach, so
 * subclasses can use both there; view creation and search handling are abstract.
 */
package com.midelor.allapps;

import android.view.View;
import android.view.ViewGroup;

public abstract class AppsPanel {

	protected AppsList model;
	protected AppsCallback listener;

	public abstract View createView(ViewGroup parent);

	protected abstract void onAttach();

	public final void attach(AppsList model,
			AppsCallback listener) {
		this.model = model;
		this.listener = listener;
		onAttach();
	}

	public abstract void openSearch();

	public abstract boolean isSearchFocused();

	public abstract void closeSearch();
}
