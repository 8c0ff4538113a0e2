/*
 * Supplies a list of action labels to an AdapterView, inflating a theme_item row for each label,
 * showing its text and storing the label as the row's tag so a click listener can tell which
 * action was chosen.
 */
package com.soldetra.theme.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldetra.R;

import java.util.List;

/**
 * The action labels of a theme's menu. Every item has to be a String; getView casts each one.
 */
public final class ThemeActionAdapter extends BaseAdapter {
	private List items;
	private Context context; 

	public ThemeActionAdapter(Context context, List items) {
		this.items = items;
		this.context = context;
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		// A row is inflated only when no recycled view is passed in; a reused row just gets new
		// text and a new tag.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.theme_item, null);
		}
		
		String item = (String) items.get(position);
		
		((TextView) view.findViewById(R.id.theme_text)).setText(item);
		// The tag is the label string itself, which ThemeActionClickListener reads back to pick
		// the action.
		view.setTag(item);
		
		return view;
	}
}
